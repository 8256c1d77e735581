/*
 * Handles the result of an Ad Manager interstitial load for the application. A loaded ad is stored
 * on the application and given the shared full-screen callback, so dismissing it runs the pending
 * navigation. A failed load clears the slot and hands over to the AppLovin interstitial.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.prisatra.exercises.fitness.MyApplication;

/**
 * The Ad Manager interstitial; a failure moves on to AppLovin.
 */
public final class AdManagerInterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public final MyApplication application;

    public AdManagerInterstitialLoadCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onAdLoaded(AdManagerInterstitialAd ad) {
        application.adManagerInterstitial = ad;
        ad.setFullScreenContentCallback(new InterstitialContentCallback(application));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        application.adManagerInterstitial = null;
        application.loadApplovinInterstitial();
    }
}
