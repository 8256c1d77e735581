package ads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.prisatra.exercises.fitness.MyApplication;

import events.PlanUpdateNotifier;

/**
 * A loaded native ad joins the application's list, which the plan list shows from, and the plan
 * tabs hear 1.
 */
public final class NativeAdLoadCallback implements NativeAd.OnNativeAdLoadedListener {
    public final MyApplication application;

    public NativeAdLoadCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        application.nativeAds.add(ad);
        PlanUpdateNotifier.getInstance().post(1);
    }
}
