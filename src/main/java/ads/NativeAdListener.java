package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.prisatra.exercises.fitness.MyApplication;

import events.PlanUpdateNotifier;

/**
 * A native ad that fails to load marks native ads failed, and the plan tabs hear 2.
 */
public final class NativeAdListener extends AdListener {
    public final MyApplication application;

    public NativeAdListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        application.nativeAdFailed = true;
        PlanUpdateNotifier.getInstance().post(2);
    }
}
