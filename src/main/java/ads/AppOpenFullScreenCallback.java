package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.prisatra.exercises.fitness.Activity.SplashScreenActivity;
import com.prisatra.exercises.fitness.AppOpenManager;

/**
 * The app-open ad on screen: while shown no other shows; once closed (or unable to show) it is
 * used up, the next one loads and the splash goes on.
 */
public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenFullScreenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.showingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.showingAd = false;
        if (manager.currentActivity instanceof SplashScreenActivity && manager.listener != null) {
            manager.listener.onAdClosed();
        }
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        onAdDismissedFullScreenContent();
    }
}
