/*
 * Shared request codes, store links, colors and static bitmap slots, plus helpers that open a
 * store listing and share the app. shareAppUrl builds a plain-text send intent whose body comes
 * from getShareAppText. getShareAppText picks an adjective through getRandomShareText, which
 * relies on random. Both launchers start activities for result with DEFAULT_INTENT and print,
 * rather than rethrow, any exception they catch.
 */
package com.torrator.blendmephotocollage.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.torrator.blendmephotocollage.R;

public class TextConstants {
    public static int READ_WRITE_PERMISSION = 121;
    public static String pub_id = "Example Studio";
    public static final int REQ_CODE_TEXT = 444;
    public static final int REQ_CODE_STICKER = 555;
    public static final String play_store = "Google Play Store";
    public static final String text_path = "text_path";
    public static final int DEFAULT_INTENT = 108;
    public static final String tiny_url = "https://play.google.com/store/apps/details?id=com.example.photoapp";
    public static final String tiny_url1 = "https://play.google.com/store/apps/developer?id=Example+Studio";

    /**
     * Static, process-wide slots: a bitmap stored here stays referenced until it is set back to
     * null.
     */
    public static String str_file_path;
    public static Bitmap gallery_bitmap = null;
    public static Bitmap sticker = null;

    public static void openMarketLink(Activity activity) {

        // The URI scheme is chosen by comparing play_store, ignoring case, with the Amazon store
        // name; any other value takes the market scheme branch.
        if (TextConstants.play_store.equalsIgnoreCase("Amazon App Store")) {
            try {
                activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p="
                        + "com.example.frames")), DEFAULT_INTENT);
            } catch (Exception e) {
                // If no app can handle the store scheme, starting the activity throws, and the
                // same listing is then opened as an https web page; a second failure is only
                // printed.
                e.printStackTrace();
                try {
                    activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                            + "com.example.frames")), DEFAULT_INTENT);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            // Same two-step pattern as above: store-app URI first, then the https listing if that
            // start throws.
            try {
                activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                        + "com.example.frames")), DEFAULT_INTENT);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                            + "com.example.frames")), DEFAULT_INTENT);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public static String getRandomShareText() {
        String randomAdjective = null;
        try {
            String[] adjectives = {"beautiful", "cool", "awesome", "best"};
            // Bounds 0 and length - 1, here 0 and 3, cover every index of the four-word array,
            // because random never returns more than its upper bound.
            randomAdjective = adjectives[TextConstants.random(0, adjectives.length - 1)];
        } catch (Exception e) {
            e.printStackTrace();
            // This fallback carries its own article, unlike the bare adjective returned on
            // success.
            return "A beautiful";
        }
        return randomAdjective;
    }

    public static void shareAppUrl(final Activity activity) {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, TextConstants.getShareAppText(activity));
            // The chooser is started for result with DEFAULT_INTENT, so the calling activity's
            // result callback receives 108 when it returns.
            activity.startActivityForResult(Intent.createChooser(sendIntent, "Share App on..."), DEFAULT_INTENT);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Rounding can reach to + 1, so the result is clamped to the upper bound
    public static int random(int from, int to) {
        // For random(0, 3) the float lies in [0, 4) and rounds to 0..4; for example, 3.7 rounds to
        // 4 and is clamped to 3. This makes 3 come up with a chance of 1.5/4, 0 with 0.5/4, and 1
        // and 2 with 1/4 each.
        int random = Math.round((float) (from + Math.random() * ((to - from) + 1)));
        return (random < to) ? random : to;
    }

    public static String getShareAppText(Context context) {
        // Example result: "Download the cool " + app name + " from the following link: \n" +
        // tiny_url.
        return "Download the " + getRandomShareText() + " " + context.getString(R.string.app_name) + " from the following link: \n"
                + TextConstants.tiny_url;
    }

    public static final String APP_COLOR_BG_THEME = "#616161";
    public static final String COLOR_DEFAULT_LOADER = "#D32F2F";
    public static final int PICK_IMAGE_REQUEST = 120;

}
