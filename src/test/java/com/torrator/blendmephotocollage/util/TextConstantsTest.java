/*
 * Robolectric tests of TextConstants' static helpers, run against a plain started Activity.
 * shareAppUrl must start a chooser for a plain-text share whose text uses one of four words.
 * openMarketLink must open the store page through the market scheme, or through https when no
 * activity handles that scheme. Each test gets a fresh activity because JUnit builds a new test
 * instance for each method.
 */
package com.torrator.blendmephotocollage.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TextConstantsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void shareAppUrlStartsChooserWithNameAndShareText() {
        TextConstants.shareAppUrl(activity);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Both helpers start their intent for result with DEFAULT_INTENT as the request code.
        assertEquals(TextConstants.DEFAULT_INTENT, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        assertEquals("Share App on...", started.intent.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Photo Collage", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The regex pins the wording, the line break before the link and the app id, so only the
        // adjective may vary.
        assertTrue(text, text.matches("Download the (beautiful|cool|awesome|best) Photo Collage from the following link: \n"
                + "https://play\\.google\\.com/store/apps/details\\?id=com\\.example\\.photoapp"));
    }

    @Test
    public void shareTextUsesEachOfTheFourWordsAndNoOther() {
        Set<String> seen = new HashSet<>();
        // Suppose each word had a one-in-four chance per draw. Some word would then be missing
        // from 400 draws with a chance of about 3 × 0.75^400, near 10^-50, so a failure means a
        // word is never chosen or a fifth one appears.
        for (int i = 0; i < 400; i++) {
            seen.add(TextConstants.getRandomShareText());
        }
        assertEquals(new HashSet<>(Arrays.asList("beautiful", "cool", "awesome", "best")), seen);
    }

    @Test
    public void openMarketLinkStartsMarketPage() {
        TextConstants.openMarketLink(activity);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TextConstants.DEFAULT_INTENT, started.requestCode);
        assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.frames"), started.intent.getData());
    }

    @Test
    public void openMarketLinkFallsBackToWebPageWithoutStoreApp() throws Exception {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        // Registers a browser-like activity that accepts VIEW with https data in the default
        // category, so only the web fallback can resolve.
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        packageManager.addIntentFilterForActivity(browser, web);
        // With activity checking on, the market-scheme intent resolves to nothing and its start
        // throws. The test then expects openMarketLink to have started the https page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        TextConstants.openMarketLink(activity);

        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.frames"), started.getData());
    }
}
