package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.prisatra.exercises.fitness.MyApplication;

/**
 * An AdMob or Ad Manager interstitial on screen: once it closes (or cannot show) it is used up,
 * and the pending navigation runs, loading the next ad.
 */
public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final MyApplication application;

    public InterstitialContentCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        application.admobInterstitial = null;
        application.adManagerInterstitial = null;
        application.startPendingActivity(true);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        onAdDismissedFullScreenContent();
    }
}
