/*
 * Wraps the StartApp SDK for the screens. initAds starts the SDK and loads a first interstitial.
 * showInterstitialAd shows that ad when it is ready and then always loads the next one. The
 * show*Ad methods fill a LinearLayout slot with a Banner of a chosen height. The only shared state
 * is interstitialAd, which every load replaces, and readiness is checked with isReady rather than
 * tracked in the listener. initAds is the only call that starts the SDK, so it has to run first.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.earnmoney.video.earn.earnvideo.watchvideos.R;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * The app's ads over the StartApp SDK: an interstitial that is loaded ahead and shown on demand,
 * and banners put into each screen's ad slot.
 */
public class AdManager {
    private static final int BANNER_HEIGHT = 150;
    private Context context;
    private StartAppAd interstitialAd;

    public AdManager(Context context) {
        this.context = context;
    }

    public void initAds() {
        StartAppSDK.init(context, context.getString(R.string.StartApp), false);
        loadAds();
    }

    public void loadAds() {
        loadInterstitialAd();
    }

    public void loadInterstitialAd() {
        // A fresh StartAppAd is made on each load, so an earlier ad that was loaded but never
        // shown is dropped.
        interstitialAd = new StartAppAd(context);
        interstitialAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.e("AdManager", "Interstitial failed: " + ad.getErrorMessage());
            }
        });
    }

    /**
     * Loads a new interstitial unless one is already waiting.
     */
    public void refreshAds() {
        // The field is null before the first load. A load that is still pending or has failed also
        // counts as not ready, so it starts another load.
        if (interstitialAd == null || !interstitialAd.isReady()) {
            loadInterstitialAd();
        }
    }

    /**
     * Shows the waiting interstitial, if any, and loads the next one.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
        loadInterstitialAd();
    }

    public void showAds() {
        showInterstitialAd();
    }

    public void showAd(Activity activity, LinearLayout layout) {
        showSizedAd(activity, layout, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void showBannerAd(Activity activity, LinearLayout layout) {
        showSizedAd(activity, layout, BANNER_HEIGHT);
    }

    public void showNativeAd(Activity activity, LinearLayout layout, int height) {
        showSizedAd(activity, layout, height);
    }

    /**
     * Puts one ad of the given height in pixels into the slot, replacing what it held.
     */
    public void showSizedAd(Activity activity, LinearLayout layout, int height) {
        // Clearing the slot first keeps repeated calls from stacking banners. The width always
        // fills the slot, and the height is either pixels or WRAP_CONTENT (-2) when it comes from
        // showAd.
        layout.removeAllViews();
        layout.addView(new Banner(activity), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }
}
