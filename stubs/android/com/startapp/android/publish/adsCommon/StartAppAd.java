// Stand-in for the StartApp ad SDK: every load succeeds at once (on the main looper) and showing
// a loaded rewarded video reports it as watched; no ad is fetched or displayed.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    public enum AdMode { AUTOMATIC, REWARDED_VIDEO }

    private static final String TAG = "StartAppAd";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VideoListener videoListener;
    private AdMode loadedMode;

    public StartAppAd(Context context) {
    }

    public void loadAd(AdEventListener listener) {
        loadAd(AdMode.AUTOMATIC, listener);
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        mainHandler.post(() -> {
            loadedMode = mode;
            if (listener != null) {
                listener.onReceiveAd(this);
            }
        });
    }

    public boolean isReady() {
        return loadedMode != null;
    }

    public boolean showAd() {
        if (loadedMode == null) {
            return false;
        }
        if (loadedMode == AdMode.REWARDED_VIDEO && videoListener != null) {
            mainHandler.post(videoListener::onVideoCompleted);
        }
        loadedMode = null;
        return true;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public static void disableAutoInterstitial() {
        // there are no automatic interstitials to disable
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
        Log.d(TAG, "splash ad skipped");
    }
}
