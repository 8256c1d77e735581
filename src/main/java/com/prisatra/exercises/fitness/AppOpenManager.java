/*
 * Requests and shows app-open ads, tracking which activity is in front through activity lifecycle
 * callbacks and trying to show an ad whenever the process returns to the foreground. loadAd tries
 * the AdMob unit ID from AdConfig first and hands over to fetchAdManagerAd when that ID is empty;
 * each request passes a callback object built around this manager. showAdIfAvailable checks flags
 * on MyApplication.instance, shows a cached ad under four hours old, and otherwise starts a new
 * load. MyApplication.onCreate registers the same instance as both process lifecycle observer and
 * activity callbacks, which is what keeps currentActivity set and makes onStart fire.
 */
package com.prisatra.exercises.fitness;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.prisatra.exercises.fitness.Activity.SplashScreenActivity;

import config.AdConfig;

import ads.AppOpenFullScreenCallback;
import ads.AppOpenLoadCallback;
import ads.AdManagerAppOpenLoadCallback;

import app.ui.AdCallback;
import app.ui.AppUtils;

/**
 * Loads and shows App Open Ads.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppOpenManager";

    public final MyApplication application;
    /**
     * Paired with loadTime, and usable only while isAdAvailable holds, meaning non-null and loaded
     * less than four hours ago.
     */
    public AppOpenAd appOpenAd = null;

    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public Activity currentActivity;
    /**
     * Static, so it is shared by every manager; showAdIfAvailable never shows while it is true,
     * and this class only reads it.
     */
    public static boolean showingAd = false;
    /**
     * Raised once per show call; from 5 on, loadAd and fetchAdManagerAd refuse new requests,
     * though an ad already cached can still be shown.
     */
    public int showCount = 0;
    /**
     * Told of failure only when the Ad Manager ID is empty while the splash screen is the current
     * activity.
     */
    public AdCallback listener;

    public long loadTime = 0;
    /**
     * loadAd checks this to avoid stacking requests; fetchAdManagerAd does not check it.
     */
    public boolean isLoading = false;

    /**
     * Constructor.
     */
    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
    }

    /**
     * Request an ad
     */
    public final void loadAd() {

        // Returns while a request is in flight or a fresh ad is cached, so repeated foreground
        // events do not start duplicate loads.
        if (isLoading || isAdAvailable()) {
            Log.e(LOG_TAG, "isAdAvailable()");
            return;
        }

        // Builds not installed from the store and pro users never request app-open ads.
        if (!AppUtils.isInstalledFromStore(application)) return;

        if (MyApplication.instance.isPro()) return;

        if (showCount >= 5) {
            Log.e(LOG_TAG, "MAX_ADS_SHOW");
            return;
        }

        AdConfig clsConfig = AdConfig.getInstance(application);
        String openAppAdUnitId = clsConfig.getString("admob_open_ad_id");
        // An empty AdMob ID hands over to the Ad Manager unit, which repeats the eligibility
        // checks itself.
        if (TextUtils.isEmpty(openAppAdUnitId)) {
            fetchAdManagerAd();
        } else {
            // Set before the asynchronous load so a call made meanwhile returns at the first
            // check.
            isLoading = true;

            Log.e(LOG_TAG, "Ad request");

            loadCallback =
                    new AppOpenLoadCallback(this);

            AppOpenAd.load(application,
                    openAppAdUnitId,
                    new AdRequest.Builder().build(),
                    loadCallback);
        }
    }

    /**
     * Utility method to check if an ad is loaded and was loaded less than 4 hours ago.
     */
    public final boolean isAdAvailable() {
        // The window is 4*60*60*1000 = 14,400,000 ms, which fits in an int; an ad loaded at time t
        // is still available at t+14,399,999 and not at t+14,400,000.
        return appOpenAd != null && (System.currentTimeMillis() - loadTime < (4 * 60 * 60 * 1000));
    }

    public final void fetchAdManagerAd() {

        if (isAdAvailable()) return;
        if (!AppUtils.isInstalledFromStore(application)) return;

        if (MyApplication.instance.isPro()) return;
        if (showCount >= 5) return;


        AdConfig clsConfig = AdConfig.getInstance(application);
        String openAppAdUnitId = clsConfig.getString("am_open_id");

        // With neither unit ID configured, a waiting splash screen is told the load failed, and
        // isLoading is cleared so later calls are not blocked.
        if (TextUtils.isEmpty(openAppAdUnitId)) {
            if (currentActivity instanceof SplashScreenActivity) {
                if (listener != null) listener.onAdFailedToLoad();
            }
            isLoading = false;
        } else {
            isLoading = true;

            Log.e(LOG_TAG, "fetchAdAdManger:" + openAppAdUnitId);

            loadCallback =
                    new AdManagerAppOpenLoadCallback(this);

            AppOpenAd.load(application,
                    openAppAdUnitId,
                    new AdManagerAdRequest.Builder().build(),
                    loadCallback);
        }
    }


    /**
     * Shows the ad if one isn't already showing.
     */
    public final void showAdIfAvailable() {

        Log.e(LOG_TAG, "showAdIfAvailable:" + MyApplication.instance.interstitialLoading);

        // skipNextAd is reset before returning, so it suppresses exactly one show request.
        if (MyApplication.instance.skipNextAd) {
            MyApplication.instance.skipNextAd = false;
            return;
        }
        if (MyApplication.instance.isPro()) return;
        // No app-open ad is shown while an interstitial load is flagged.
        if (MyApplication.instance.interstitialLoading) return;

        Log.e(LOG_TAG, "isAdAvailable." + isAdAvailable());

        // If the app open ad is already showing, do not show the ad again.
        if (!showingAd && isAdAvailable()) {
            // The full-screen callback is attached before show so it receives this ad's display
            // events.
            Log.d(LOG_TAG, "Will show ad." + currentActivity);
            AppOpenFullScreenCallback fullScreenContentCallback =
                    new AppOpenFullScreenCallback(this);

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
            // Counts show calls, not completed displays.
            showCount++;
        } else {
            Log.d(LOG_TAG, "Can not show ad." + showingAd + " :isAdAvailable:" + isAdAvailable());
            // When nothing can be shown, a new load is started so a later foreground event may
            // find an ad.
            loadAd();
        }
    }


    // ------Activity Lifecycle methods------------------------------------------------
    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Fires when the whole process moves to the foreground; no ad is shown from here while the
        // splash screen is the current activity.
        Log.d(LOG_TAG, "onStart:" + currentActivity);
        // Show the ad (if available) when the app moves to foreground.
        if (!(currentActivity instanceof SplashScreenActivity)) showAdIfAvailable();


    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Log.d(LOG_TAG, "onActivityCreated");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Both started and resumed record the activity, so an ad is shown over whichever activity
        // reached the front last.
        currentActivity = activity;
        Log.d(LOG_TAG, "onActivityStarted:" + currentActivity);

    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
        Log.d(LOG_TAG, "onActivityResumed:" + currentActivity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Log.d(LOG_TAG, "onActivityStopped");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Log.d(LOG_TAG, "onActivityPaused");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Cleared on any destroy, even of an activity other than the current one; it stays null
        // until another activity starts or resumes.
        currentActivity = null;
        Log.d(LOG_TAG, "onActivityDestroyed");
    }

}
