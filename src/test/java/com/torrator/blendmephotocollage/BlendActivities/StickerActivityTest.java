/*
 * Robolectric tests of StickerActivity. Tabs swap the sticker set shown in one four-column grid, a
 * tapped cell's drawable is decoded into Utility.sticker and returned with RESULT_OK, and both the
 * back control and the back key cancel without touching Utility.sticker. The show method clicks a
 * tab and idles the main looper so the grid reflects the new set.
 */
package com.torrator.blendmephotocollage.BlendActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.torrator.blendmephotocollage.R;
import com.torrator.blendmephotocollage.util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerActivityTest {

    private static StickerActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerActivity.class);
        return Robolectric.buildActivity(StickerActivity.class, intent).setup().get();
    }

    private static RecyclerView show(StickerActivity activity, int tab) {
        activity.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.recyler_view_sticker);
    }

    @Test
    public void eachSetShowsItsStickersAndTapReturnsTheTappedOne() {
        StickerActivity activity = start();
        RecyclerView grid = activity.findViewById(R.id.recyler_view_sticker);
        assertEquals(24, grid.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Clearing the ad first lets the next assertion see whether the tab tap created one.
        Utility.mInterstitialAd = null;
        assertEquals(22, show(activity, R.id.rl_sticker_love).getAdapter().getItemCount());
        assertNotNull("first tap online requests the full-screen ad", Utility.mInterstitialAd);
        assertEquals(20, show(activity, R.id.rl_sticker_birth).getAdapter().getItemCount());

        Utility.sticker = null;
        // grid is the same view that show returned, now holding the birthday set, so position 10
        // is in that set.
        grid.findViewHolderForAdapterPosition(10).itemView.performClick();

        Bitmap birth14 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.birth14);
        // sameAs compares pixels, so the sticker must be the decode of the birth14 drawable, the
        // one bound at position 10.
        assertTrue(birth14.sameAs(Utility.sticker));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backControlAndBackKeyCancelAndKeepSticker() {
        Bitmap chosen = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Setting a sticker beforehand shows that cancelling leaves it in place, which is checked
        // by identity at the end.
        Utility.sticker = chosen;

        StickerActivity activity = start();
        activity.findViewById(R.id.rl_back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        activity = start();
        // The back key must give the same result as the rl_back control.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertSame(chosen, Utility.sticker);
    }
}
