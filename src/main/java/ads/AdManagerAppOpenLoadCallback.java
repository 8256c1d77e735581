package ads;

import com.google.android.gms.ads.LoadAdError;
import com.prisatra.exercises.fitness.Activity.SplashScreenActivity;
import com.prisatra.exercises.fitness.AppOpenManager;

/**
 * The Ad Manager app-open ad, the last fallback: a failure goes to the splash.
 */
public final class AdManagerAppOpenLoadCallback extends AppOpenLoadCallback {

    public AdManagerAppOpenLoadCallback(AppOpenManager manager) {
        super(manager);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        manager.isLoading = false;
        if (manager.currentActivity instanceof SplashScreenActivity && manager.listener != null) {
            manager.listener.onAdFailedToLoad();
        }
    }
}
