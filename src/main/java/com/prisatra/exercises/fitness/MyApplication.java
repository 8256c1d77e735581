/*
 * Application subclass holding process-wide ad and navigation state in public fields reached
 * through the static instance. onCreate publishes that instance, wires an AppOpenManager into the
 * activity and process lifecycles, and starts TextToSpeech. Interstitial loading is a fallback
 * chain: AdMob, then IronSource when enabled by config, then Ad Manager, then AppLovin; when
 * AppLovin cannot load, the most recently added AdCallback is told it failed.
 * showInterstitialOrLaunch stores a pending navigation, then either performs it at once through
 * startPendingActivity or shows the first ready interstitial, depending on readiness and a
 * frequency counter.
 */
package com.prisatra.exercises.fitness;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;

import config.AdConfig;

import listeners.IronSourceListener;

import java.util.ArrayList;

import init.SdkInitializer;

import ads.AudienceNetworkInitListener;
import ads.AppLovinInitListener;
import ads.MobileAdsInitListener;
import ads.InterstitialLoadCallback;
import ads.AdManagerInterstitialLoadCallback;
import ads.MaxInterstitialListener;
import ads.NativeAdLoadCallback;
import ads.NativeAdListener;
import ads.TextToSpeechInitListener;

import app.ui.AdCallback;
import app.ui.AppUtils;

import events.PlanUpdateNotifier;

public final class MyApplication extends Application {
    public static MyApplication instance;

    /**
     * Together with the next three fields, the navigation stored by showInterstitialOrLaunch and
     * carried out by startPendingActivity.
     */
    public Intent pendingIntent;
    public Activity launchActivity;
    public boolean startForResult;
    public boolean finishLaunchActivity;
    /**
     * AppOpenManager shows no app-open ad while this is true; loadAdmobInterstitial clears it.
     */
    public boolean interstitialLoading;
    /**
     * Read and reset by AppOpenManager.showAdIfAvailable to skip one app-open ad.
     */
    public boolean skipNextAd;
    /**
     * MaxInterstitialAd needs an activity; while this is null, loadApplovinInterstitial reports
     * failure instead of loading.
     */
    public Activity currentActivity;

    /**
     * Set on the first loadNativeAd call and never cleared in this class, so that method's body
     * runs at most once while it stays true.
     */
    public boolean nativeAdLoading;

    public boolean nativeAdEnabled;
    public boolean splashAdPending;
    public boolean nativeAdFailed;
    public AdLoader nativeAdLoader;

    /**
     * The three interstitial fields are checked in the same order by isAnyInterstitialReady and
     * showInterstitial.
     */
    public AdManagerInterstitialAd adManagerInterstitial;
    public InterstitialAd admobInterstitial;

    public MaxInterstitialAd applovinInterstitial;

    public static TextToSpeech textToSpeech;
    public FirebaseAnalytics firebaseAnalytics;
    public static AppOpenManager appOpenManager;

    /**
     * Counts navigations made without an ad; compared with the configured frequency in
     * showInterstitialOrLaunch.
     */
    public int adCounter;

    /**
     * Only the last element, the most recently added one, is notified of failures.
     */
    public final ArrayList<AdCallback> fallbackCallbacks = new ArrayList<>();
    public final ArrayList<NativeAd> nativeAds = new ArrayList<>();

    static {
        // Runs once when the class is loaded, before onCreate.
        new SdkInitializer();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Published first so AppOpenManager and other code reading MyApplication.instance see a
        // set value.
        instance = this;
        appOpenManager = new AppOpenManager(this);
        // Registered twice: as activity callbacks to track the current activity, and as a process
        // observer so its onStart runs on foregrounding.
        registerActivityLifecycleCallbacks(appOpenManager);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenManager);

        textToSpeech = new TextToSpeech(this, new TextToSpeechInitListener());
    }

    public final void loadNativeAd() {
        if (nativeAdLoading) return;

        nativeAdLoading = true;
        // The store check can only switch native ads on; a non-store build returns here with
        // nativeAdLoading left true.
        if (AppUtils.isInstalledFromStore(this)) nativeAdEnabled = true;
        if (!nativeAdEnabled) return;

        AdConfig clsConfig = AdConfig.getInstance(this);

        String adUnitId = clsConfig.getString("am_native_id");
        // An empty unit ID marks native ads disabled and failed and posts code 2 to
        // PlanUpdateNotifier instead of loading.
        if (TextUtils.isEmpty(adUnitId)) {
            nativeAdEnabled = false;
            nativeAdFailed = true;

            PlanUpdateNotifier.getInstance().post(2);

        } else {

            AdLoader adLoader = new AdLoader.Builder(this, adUnitId)
                    .forNativeAd(new NativeAdLoadCallback(this))
                    .withAdListener(new NativeAdListener(this)).build();

            nativeAdLoader = adLoader;
            adLoader.loadAd(new AdManagerAdRequest.Builder().build());
        }
    }

    /**
     * @param reload reload Admob Interstitial
     */
    public final void startPendingActivity(boolean reload) {
        // Reloading first lets the next interstitial load while navigation proceeds; request code
        // 7979 is used for result starts; any exception, such as a null launchActivity with a
        // pending intent, is caught and printed.
        try {
            if (reload) loadAdmobInterstitial();
            if (pendingIntent != null) {
                if (startForResult)
                    startActivityForResultSafe(launchActivity, pendingIntent, 7979);
                else
                    startActivitySafe(launchActivity, pendingIntent);
            }
            if (finishLaunchActivity) {
                if (launchActivity != null && !launchActivity.isFinishing())
                    launchActivity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 for an empty list, which is not a valid index, so callers check the size first.
     */
    public final int lastListenerIndex() {
        if (fallbackCallbacks != null && fallbackCallbacks.size() > 0)
            return fallbackCallbacks.size() - 1;
        else
            return 0;
    }

    /**
     * One try covers every SDK, so an exception from one skips the initialization of all that
     * follow it.
     */
    public final void initAdSdks() {
        try {
            //Init FAN
            if (!AudienceNetworkAds.isInitialized(this)) {
                AudienceNetworkAds
                        .buildInitSettings(this)
                        .withInitListener(new AudienceNetworkInitListener())
                        .initialize();
            }

            //init lovin//
            AppLovinSdk.getInstance(this).setMediationProvider("max");

            AppLovinSdk.initializeSdk(this, new AppLovinInitListener());


            //init ironsource
            IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.BANNER);

            //init admob
            MobileAds.initialize(this, new MobileAdsInitListener());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * AdMob and Ad Manager count as ready just by being non-null; AppLovin must also report
     * isReady.
     */
    public final boolean isAnyInterstitialReady() {

        //check admob
        if (admobInterstitial != null) return true;

        //check ironsrc
        if (IronSource.isInterstitialReady()) return true;

        //am
        if (adManagerInterstitial != null) return true;

        //applovin
        if (applovinInterstitial != null && applovinInterstitial.isReady()) return true;

        return false;
    }

    /**
     * False when the config is null or the is_pro preference is absent.
     */
    public final boolean isPro() {
        AdConfig clsConfig = AdConfig.getInstance(this);
        return clsConfig != null && clsConfig.preferences.getBoolean("is_pro", false);
    }

    /**
     * An empty Ad Manager ID moves on to AppLovin, the last step of the chain.
     */
    public final void loadAdManagerInterstitial() {
        AdConfig clsConfig = AdConfig.getInstance(this);
        String adUnitId = clsConfig.getString("am_interstitial_id");

        if (TextUtils.isEmpty(adUnitId)) {
            loadApplovinInterstitial();
            return;
        }

        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this, adUnitId, adRequest, new AdManagerInterstitialLoadCallback(this));
    }

    /**
     * Both failure cases notify only the latest fallback callback, without removing it from the
     * list.
     */
    public final void loadApplovinInterstitial() {

        AdConfig clsConfig = AdConfig.getInstance(this);
        String lovinAdUnitId = clsConfig.getString("applovin_interstitial_id");

        if (TextUtils.isEmpty(lovinAdUnitId)) {
            if (fallbackCallbacks != null && fallbackCallbacks.size() > 0) {
                AdCallback clsAdCallback = fallbackCallbacks.get(lastListenerIndex());
                clsAdCallback.onAdFailedToLoad();
            }
            return;
        }
        if (currentActivity == null) {
            if (fallbackCallbacks != null && fallbackCallbacks.size() > 0) {
                AdCallback clsAdCallback = fallbackCallbacks.get(lastListenerIndex());
                clsAdCallback.onAdFailedToLoad();
            }
            return;
        }

        // Each load creates a new instance, replacing any previous AppLovin interstitial.
        applovinInterstitial = new MaxInterstitialAd(lovinAdUnitId, currentActivity);
        applovinInterstitial.setListener(new MaxInterstitialListener(this));
        applovinInterstitial.loadAd();
    }

    public final void loadIronSourceInterstitial() {
        AdConfig clsConfig = AdConfig.getInstance(this);

        //check enabled in remote config
        boolean enabled = clsConfig.preferences.getBoolean("ironsrc_enable", false);
        if (!enabled) {
            loadAdManagerInterstitial();
            return;
        }

        IronSource.setLevelPlayInterstitialListener(new IronSourceListener(this));
        IronSource.loadInterstitial();
    }

    /**
     * @param activity       can be null
     * @param intent         can be null
     * @param finishActivity whether finish launch activity or not
     */
    public final void showInterstitialOrLaunch(Activity activity, Intent intent, boolean finishActivity, boolean loadMore, boolean startForResult) {

        // Stored before any branch so startPendingActivity can carry out the navigation later,
        // whether or not an ad is shown.
        this.pendingIntent = intent;
        this.launchActivity = activity;
        this.startForResult = startForResult;
        this.finishLaunchActivity = finishActivity;

        if (isAnyInterstitialReady()) {

            //check ad frequency
            if (!loadMore) {
                // A missing or non-numeric ad_frequency_count makes parseInt throw, leaving the
                // default of 5.
                AdConfig clsConfig = AdConfig.getInstance(this);
                boolean max = false;
                int ad_frequency_count = 5;
                String ad_frequency = "5";
                try {
                    ad_frequency = clsConfig.getString("ad_frequency_count");
                    ad_frequency_count = Integer.parseInt(ad_frequency);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
                // With frequency 5 and adCounter 0, calls one to five raise the counter to 1..5
                // and navigate directly; the sixth finds 5 >= 5, resets it to 0 and shows an ad.
                if (adCounter >= ad_frequency_count) {
                    max = true;
                    adCounter = 0;
                }

                if (!max) {
                    adCounter++;
                    startPendingActivity(false);
                    return;
                }
            }

            // loadMore skips the frequency check and restarts the count after showing.
            if (loadMore) adCounter = 0;

            // Apart from the pro path, showInterstitial does not start the stored intent; the
            // pending fields stay set for startPendingActivity.
            showInterstitial(activity, intent, finishActivity);
        } else {
            // Navigations made while no ad is ready also advance the counter, so an ad can show on
            // the first ready navigation after that.
            adCounter++;
            startPendingActivity(false);
        }
    }

    public final void loadAdmobInterstitial() {
        if (isPro()) return;
        if (!AppUtils.isInstalledFromStore(this)) return;

        AdConfig clsConfig = AdConfig.getInstance(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        String adUnitId = clsConfig.getString("admob_interstitial_id");

        // An empty AdMob ID starts the fallback chain at IronSource.
        if (TextUtils.isEmpty(adUnitId)) {
            loadIronSourceInterstitial();
            return;
        }


        // Cleared before the request is issued, so AppOpenManager is not held back by this flag
        // during the AdMob load.
        interstitialLoading = false;
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialLoadCallback(this));
    }

    public final void showInterstitial(Activity activity, Intent intent, boolean finishActivity) {

        // Pro users skip ads and navigate at once, finishing the activity when asked and not
        // already finishing.
        if (isPro()) {
            if (intent != null) startActivitySafe(activity, intent);
            if (finishActivity && activity != null && !activity.isFinishing())
                activity.finish();
            return;
        }
        try {
            // When no ad is ready, nothing is shown and no navigation happens here.
            if (admobInterstitial != null) {
                admobInterstitial.show(activity);
            } else if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial(activity);
            } else if (adManagerInterstitial != null) {
                adManagerInterstitial.show(activity);
            } else if (applovinInterstitial != null && applovinInterstitial.isReady()) {
                applovinInterstitial.showAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startActivityForResultSafe(Activity activity, Intent intent, int requestCode) {
        // A null intent is silently ignored; the activity must be non-null.
        if (intent == null) return;
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivitySafe(Activity activity, Intent intent) {
        // Same contract: null intent ignored, non-null activity required.
        if (intent == null) return;
        activity.startActivity(intent);
    }


}
