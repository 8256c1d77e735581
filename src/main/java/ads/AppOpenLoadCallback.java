package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.prisatra.exercises.fitness.Activity.SplashScreenActivity;
import com.prisatra.exercises.fitness.AppOpenManager;

/**
 * The AdMob app-open ad: a loaded ad is cached with its load time and the splash hears of it; a
 * failure falls back to the Ad Manager unit.
 */
public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        manager.appOpenAd = ad;
        manager.loadTime = System.currentTimeMillis();
        manager.isLoading = false;
        if (manager.currentActivity instanceof SplashScreenActivity && manager.listener != null) {
            manager.listener.onAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        manager.isLoading = false;
        manager.fetchAdManagerAd();
    }
}
