// Stand-in for the AppLovin MAX SDK (not served): plain, no network.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MaxAd ad = new MaxAd() {
    };
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Any non-empty unit id succeeds without network, unlike MAX, which fetches an ad.
     */
    public void loadAd() {
        boolean ok = adUnitId != null && !adUnitId.isEmpty();
        handler.post(() -> {
            ready = ok;
            if (listener == null) return;
            if (ok) {
                listener.onAdLoaded(ad);
            } else {
                listener.onAdLoadFailed(adUnitId, new MaxError() {
                    @Override
                    public int getCode() {
                        return -1;
                    }

                    @Override
                    public String getMessage() {
                        return "Missing ad unit id";
                    }
                });
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Does nothing unless ready. */
    public void showAd() {
        if (!ready) return;
        ready = false;
        // Hidden follows displayed at once; in MAX the user closes it.
        handler.post(() -> {
            if (listener != null) listener.onAdDisplayed(ad);
        });
        handler.post(() -> {
            if (listener != null) listener.onAdHidden(ad);
        });
    }
}
