// Stand-in for the ironSource LevelPlay SDK (not served): plain, no network.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

/** Static state, as in the real SDK: one interstitial listener and one ready flag. */
public abstract class IronSource {
    private static LevelPlayInterstitialListener interstitialListener;
    private static boolean interstitialReady;

    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL, BANNER
    }

    /**
     * The app key and ad units are ignored; this stub does no setup.
     */
    public static void init(Context context, String appKey, AD_UNIT... adUnits) {
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    /**
     * Always becomes ready; onAdLoadFailed is never called in this stub.
     */
    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            interstitialReady = true;
            if (interstitialListener != null) interstitialListener.onAdReady(new AdInfo());
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /** Does nothing unless ready. */
    public static void showInterstitial(Activity activity) {
        if (!interstitialReady) return;
        interstitialReady = false;
        AdInfo adInfo = new AdInfo();
        // Only opened and closed are posted; onAdShowSucceeded and onAdClicked are never called.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (interstitialListener != null) interstitialListener.onAdOpened(adInfo);
        });
        handler.post(() -> {
            if (interstitialListener != null) interstitialListener.onAdClosed(adInfo);
        });
    }
}
