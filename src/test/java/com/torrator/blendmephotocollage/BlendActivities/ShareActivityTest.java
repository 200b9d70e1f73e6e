/*
 * Robolectric test of ShareActivity, which shows Utility.image_editing_bitmap and saves it as a
 * PNG into the MultiplePhoto folder. The save stores that path in TextConstants.str_file_path, and
 * the file is then shared through a chooser or directly to one app. The steps run in that order
 * because the share assertions compare against the path the save stored.
 */
package com.torrator.blendmephotocollage.BlendActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.torrator.blendmephotocollage.R;
import com.torrator.blendmephotocollage.util.TextConstants;
import com.torrator.blendmephotocollage.util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    @Test
    public void saveWritesPngAndSharesTheSavedFile() throws Exception {
        // This class has no @Before, so the FileProvider roots cached by earlier tests are cleared
        // here.
        DirectShareActivityTest.forgetFileProviderRoots();
        Utility.image_editing_bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // A null path ensures that the path read later comes from this save.
        TextConstants.str_file_path = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        ImageView shown = activity.findViewById(R.id.img_share);
        // assertSame checks that the activity shows the very bitmap object, not a copy.
        assertSame(Utility.image_editing_bitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());

        // The seconds before and after the click bound the timestamp in the file name. With before
        // at 1000 and after at 1001, IMG_1000.png and IMG_1001.png pass and IMG_999.png fails.
        long before = System.currentTimeMillis() / 1000;
        activity.findViewById(R.id.rl_save).performClick();
        long after = System.currentTimeMillis() / 1000;

        String path = TextConstants.str_file_path;
        File folder = new File(Environment.getExternalStorageDirectory(), "MultiplePhoto");
        String name = new File(path).getName();
        assertEquals(folder, new File(path).getParentFile());
        assertTrue(name, name.matches("IMG_\\d+\\.png"));
        // Removing every non-digit from IMG_1000.png leaves 1000.
        long seconds = Long.parseLong(name.replaceAll("\\D", ""));
        assertTrue(seconds >= before && seconds <= after);
        assertEquals("Successfully Saved Image..", ShadowToast.getTextOfLatestToast());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the header, filling in the mime type and size without
        // allocating pixels.
        BitmapFactory.decodeFile(path, size);
        assertEquals("image/png", size.outMimeType);
        assertEquals(30, size.outWidth);
        assertEquals(20, size.outHeight);

        activity.findViewById(R.id.rl_more).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", shared.getType());
        DirectShareActivityTest.assertOpensTo(path, (Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.rl_fb).performClick();
        DirectShareActivityTest.assertSentTo("com.facebook.katana", path, shadowOf(activity).getNextStartedActivity());
    }
}
