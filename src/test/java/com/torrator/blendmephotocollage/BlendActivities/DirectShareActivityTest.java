/*
 * Robolectric tests of DirectShareActivity, which shows the image at TextConstants.str_file_path
 * and shares it. They cover the two direct-send buttons, the case where no app handles the send,
 * and the case with no stored path. ShareActivityTest also uses assertSentTo and assertOpensTo.
 */
package com.torrator.blendmephotocollage.BlendActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.torrator.blendmephotocollage.R;
import com.torrator.blendmephotocollage.util.TextConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DirectShareActivityTest {

    /** FileProvider caches the storage root of the first test that used it; each test has its own. */
    @Before
    public void setUp() throws Exception {
        forgetFileProviderRoots();
    }

    static void forgetFileProviderRoots() throws Exception {
        // Reaches the private static sCache map of the support library's FileProvider by
        // reflection, which depends on that field name. Because the field is static, get(null)
        // reads it, and clearing it makes the next Uri lookup rebuild its roots from the current
        // test's storage.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static DirectShareActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectShareActivity.class);
        return Robolectric.buildActivity(DirectShareActivity.class, intent).setup().get();
    }

    /** Checks the intent that Facebook or WhatsApp was sent. */
    static void assertSentTo(String packageName, String path, Intent sent) throws Exception {
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        // The intent names the target package, so it goes to that app rather than through a
        // chooser.
        assertEquals(packageName, sent.getPackage());
        assertOpensTo(path, (Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Checks that another app reading the shared Uri gets the image at path. */
    static void assertOpensTo(String path, Uri stream) throws Exception {
        InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(stream);
        // Reads the Uri through the content resolver as a receiving app would. sameAs compares the
        // dimensions, config and every pixel of the file's decode and the stream's decode.
        assertTrue(BitmapFactory.decodeFile(path).sameAs(BitmapFactory.decodeStream(in)));
    }

    @Test
    public void showsStoredImageAndSendsItToFacebookAndWhatsApp() throws Exception {
        TextConstants.str_file_path = CreationActivityTest.writeImage("a.png");
        DirectShareActivity activity = start();
        CreationActivityTest.waitForImages((ImageView) activity.findViewById(R.id.img_share));

        activity.findViewById(R.id.rl_fb).performClick();
        // By default Robolectric does not check that any installed activity handles a started
        // intent, so the send is recorded even though the target app is absent.
        assertSentTo("com.facebook.katana", TextConstants.str_file_path, shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.rl_whatsapp).performClick();
        assertSentTo("com.whatsapp", TextConstants.str_file_path, shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appNotInstalledShowsToast() throws Exception {
        TextConstants.str_file_path = CreationActivityTest.writeImage("a.png");
        // With activity checking on, starting an intent that no installed activity handles throws
        // ActivityNotFoundException. The test expects a toast naming each app instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        DirectShareActivity activity = start();

        activity.findViewById(R.id.rl_fb).performClick();
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.rl_whatsapp).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noStoredPathShowsNoImageToastOnEachButton() {
        TextConstants.str_file_path = null;
        DirectShareActivity activity = start();

        for (int id : new int[]{R.id.rl_fb, R.id.rl_whatsapp, R.id.rl_more}) {
            activity.findViewById(id).performClick();
            // The same message is expected for each of the three buttons, including rl_more.
            assertEquals("No Image Sourch Found..", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(3, ShadowToast.shownToastCount());
        // A null result means none of the three clicks started an intent.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
