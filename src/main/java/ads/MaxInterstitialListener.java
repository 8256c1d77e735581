/*
 * Listens to the AppLovin MAX interstitial on behalf of the application. Hiding the ad, or failing
 * to display it, both run the pending navigation so the user is never left waiting. Load, display
 * and click events are ignored.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.prisatra.exercises.fitness.MyApplication;

/**
 * The AppLovin interstitial, last in the chain: a failure goes to the last fallback callback; a
 * hidden ad runs the pending navigation.
 */
public final class MaxInterstitialListener implements MaxAdListener {
    public final MyApplication application;

    public MaxInterstitialListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        application.startPendingActivity(true);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        application.applovinInterstitial = null;
        // The size check means nothing is notified when no fallback callback is registered;
        // otherwise only the one at lastListenerIndex() hears the failure.
        if (application.fallbackCallbacks.size() > 0) {
            application.fallbackCallbacks.get(application.lastListenerIndex()).onAdFailedToLoad();
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        application.startPendingActivity(true);
    }
}
