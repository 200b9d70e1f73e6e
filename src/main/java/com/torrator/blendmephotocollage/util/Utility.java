/*
 * Static ad and network helpers built on shared fields. fullScreenAd creates the single static
 * interstitial and sets a listener that shows it once loaded. It then requests an ad through
 * requestNewInterstitial, which needs that field already set. bannerAd builds a banner into a
 * given layout and starts loading it. isOnline reports whether a connection is active.
 */
package com.torrator.blendmephotocollage.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Utility {

    public static final String str_banner = "YOUR_BANNER_AD_UNIT_ID";
    public static final String str_full_screen_ad_id="YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String str_file_path;
    public static Bitmap sticker = null;
    public static Bitmap image_editing_bitmap;
    public static Uri gallery_uri;
    public static Bitmap gallery_bitmap;
    public static final int REQ_CODE_STICKER = 555;
    public static final int PICK_IMAGE_REQUEST = 110;
    public static int Splash_Effect = 101;
    public static InterstitialAd mInterstitialAd;
    public static void fullScreenAd(final Context mcontext)
    {
        // Each call replaces the static interstitial, so any ad loaded earlier is dropped.
        mInterstitialAd = new InterstitialAd(mcontext);
        mInterstitialAd.setAdUnitId(str_full_screen_ad_id);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Utility.requestNewInterstitial();
            }
        });
        // Replaces the listener set above; the ad is shown as soon as it loads
        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();

                // Guards the show call so it runs only on a fully loaded ad.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });

        // Loading starts here; the ad appears later from onAdLoaded, not during this call.
        requestNewInterstitial();
    }
    private static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Reads the static field, so fullScreenAd must run first or this throws a
        // NullPointerException.
        mInterstitialAd.loadAd(adRequest);
    }
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network gives null and therefore false; a connection that is still connecting
        // counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    public static void bannerAd(Context context,RelativeLayout relative_banner_ad) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(str_banner);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading begins before the view is attached, and each call adds one more banner to the
        // layout.
        adView.loadAd(adRequest);

        relative_banner_ad.addView(adView);
    }
}
