/*
 * Handles the result of an AdMob interstitial load for the application. A loaded ad is kept in
 * admobInterstitial with an InterstitialContentCallback, so its dismissal runs the pending
 * navigation. A failure clears that slot and asks the application to try the ironSource
 * interstitial instead.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.prisatra.exercises.fitness.MyApplication;

/**
 * The AdMob interstitial, first in the chain; a failure moves on to ironSource.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MyApplication application;

    public InterstitialLoadCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        application.admobInterstitial = ad;
        ad.setFullScreenContentCallback(new InterstitialContentCallback(application));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        application.admobInterstitial = null;
        application.loadIronSourceInterstitial();
    }
}
