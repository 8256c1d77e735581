/*
 * Turns ironSource LevelPlay interstitial events into MyApplication calls: a failed load falls
 * back to loadAdManagerInterstitial, and both a failed show and a close call
 * startPendingActivity(true). The ready, opened, show-succeeded and clicked events do nothing.
 */
package listeners;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.prisatra.exercises.fitness.MyApplication;

/**
 * The ironSource interstitial: a failure moves on to Ad Manager; a closed ad runs the pending
 * navigation.
 */
public final class IronSourceListener implements LevelPlayInterstitialListener {
    public final MyApplication application;

    public IronSourceListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onAdReady(AdInfo adInfo) {
    }

    @Override
    public void onAdLoadFailed(IronSourceError error) {
        application.loadAdManagerInterstitial();
    }

    @Override
    public void onAdOpened(AdInfo adInfo) {
    }

    @Override
    public void onAdShowSucceeded(AdInfo adInfo) {
    }

    @Override
    public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
        // A failed show is handled like a close, so the pending navigation still runs when no ad
        // appears.
        application.startPendingActivity(true);
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        application.startPendingActivity(true);
    }
}
