/*
 * Robolectric tests of CreationActivity, the launcher screen. They write real PNG files into the
 * MultiplePhoto folder of external storage, start the activity from the package's launch intent,
 * and check four things: the creations grid, its banner, the back control, and the tap that opens
 * DirectShareActivity for result. The other activity tests also call writeImage and waitForImages.
 */
package com.torrator.blendmephotocollage.BlendActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.torrator.blendmephotocollage.R;
import com.torrator.blendmephotocollage.util.TextConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationActivityTest {

    /** Writes a small real PNG to MultiplePhoto/name and returns its path. */
    static String writeImage(String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "MultiplePhoto/" + name);
        // mkdirs creates MultiplePhoto if it is absent and leaves an existing folder as it is.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 6 blank bitmap is enough for Glide to decode, and because PNG is lossless
            // the quality of 100 has no effect.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Glide decodes on its own threads: waits until each image view has its drawable. */
    static void waitForImages(ImageView... views) throws InterruptedException {
        // Runs at most 100 rounds of 50 ms, about 5 seconds, while any view still lacks a
        // drawable. Idling the main looper each round delivers the results Glide posts back to it.
        for (int i = 0; i < 100 && Arrays.stream(views).anyMatch(v -> v.getDrawable() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (ImageView view : views) {
            assertNotNull("image shown", view.getDrawable());
        }
    }

    private static CreationActivity startFromLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(CreationActivity.class.getName(), launch.getComponent().getClassName());
        CreationActivity activity = Robolectric.buildActivity(CreationActivity.class, launch).setup().get();
        // Runs work posted to the main thread during setup, so the test sees the state after it
        // settles.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherShowsEachCreationInTwoColumnsWithBannerAndBack() throws Exception {
        writeImage("a.png");
        writeImage("b.png");
        CreationActivity activity = startFromLauncher();

        RecyclerView grid = activity.findViewById(R.id.recyler_view_);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(2, grid.getChildCount());
        waitForImages((ImageView) grid.getChildAt(0), (ImageView) grid.getChildAt(1));
        // Equal tops put the two cells in one row, and with two items that means two columns.
        assertEquals("two columns, one row", grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
        ViewGroup banner = activity.findViewById(R.id.relative_banner_ad);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        activity.findViewById(R.id.txt_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingFolderShowsNoGrid() {
        // No image is written in this test, and the static list is emptied so that entries left by
        // earlier tests do not count.
        CreationActivity.arrayList_file_path.clear(); // as in a new process

        RecyclerView grid = startFromLauncher().findViewById(R.id.recyler_view_);
        assertNull(grid.getAdapter());
        assertEquals(0, grid.getChildCount());
    }

    @Test
    public void tapOnCellStoresItsPathAndOpensDirectShare() throws Exception {
        String first = writeImage("a.png");
        String second = writeImage("b.png");
        CreationActivity activity = startFromLauncher();
        RecyclerView grid = activity.findViewById(R.id.recyler_view_);

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The stored path must be entry 1 of the activity's list. The test does not assume which
        // written file lands at index 1, only that it is one of the two.
        assertEquals(CreationActivity.arrayList_file_path.get(1), TextConstants.str_file_path);
        assertTrue(Arrays.asList(first, second).contains(TextConstants.str_file_path));
        ShadowActivity.IntentForResult started = shadowOf((Activity) activity).getNextStartedActivityForResult();
        assertEquals(DirectShareActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);
    }
}
