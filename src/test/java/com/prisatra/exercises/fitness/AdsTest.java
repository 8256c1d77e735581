/*
 * Robolectric tests of the app's ad flow: how often an interstitial appears before navigation, the
 * chain of interstitial networks tried when a unit id is missing or a load fails, and the rules
 * that let or stop an app-open ad. Each test marks a store install and sets unit ids through
 * TestApp.config. Each then drains the main looper with idle so that posted load, show and close
 * callbacks run. The assertions read state kept on MyApplication.instance and on the static
 * AppOpenManager, and the tests also write those fields directly to force each branch.
 */
package com.prisatra.exercises.fitness;

import static com.prisatra.exercises.fitness.TestApp.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.LoadAdError;
import com.ironsource.mediationsdk.IronSource;
import com.prisatra.exercises.fitness.Activity.ExercisesListActivity;
import com.prisatra.exercises.fitness.Activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ads.InterstitialLoadCallback;
import app.ui.AdCallback;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Counts onAdFailedToLoad calls on the fallback callback, which the chain test registers in
     * fallbackCallbacks and the app-open test sets as the listener; JUnit builds a new instance
     * per test method, so it starts at zero in each.
     */
    private int failures;
    private final AdCallback fallback = new AdCallback() {
        public void onAdFailedToLoad() { failures++; }
        public void onAdLoaded() { }
        public void onAdClosed() { }
    };

    /**
     * setup() runs the whole create-to-resume lifecycle, so the returned list screen can act as a
     * host that starts activities.
     */
    private static Activity screen() {
        return Robolectric.buildActivity(ExercisesListActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the starts made
     * since the previous call; that is why assertFalse right after a shown ad holds.
     */
    private static boolean navigated(Activity host) {
        return started(host) != null;
    }

    /**
     * commit writes synchronously, so the next show call already reads the new is_pro value.
     */
    private static void setPro(boolean pro) {
        config.AdConfig.getInstance(app()).preferences.edit().putBoolean("is_pro", pro).commit();
    }

    @Test
    public void interstitialShowsAfterFrequencyCountThenNavigatesWhenClosed() {
        MyApplication app = MyApplication.instance;
        Activity host = screen();
        Intent target = new Intent(host, ExercisesListActivity.class);
        // With no ad loaded yet, the call launches the target at once and still counts itself,
        // leaving adCounter at 1.
        app.showInterstitialOrLaunch(host, target, false, false, false);
        assertTrue(navigated(host));
        assertEquals(1, app.adCounter);

        storeInstall();
        config("admob_interstitial_id", "interstitial-unit");
        app.loadAdmobInterstitial();
        idle(10);
        assertNotNull(app.admobInterstitial);
        // Four more calls take adCounter from 2 to 5, and each navigates without showing the
        // loaded ad.
        for (int i = 1; i < 5; i++) {
            app.showInterstitialOrLaunch(host, target, false, false, false);
            assertTrue(navigated(host));
        }
        // The sixth call shows the ad instead: nothing is started yet and the counter resets to 0,
        // while idle lets the ad close, which navigates and reloads.
        app.showInterstitialOrLaunch(host, target, false, false, false);
        assertFalse(navigated(host));
        assertEquals(0, app.adCounter);
        idle(10);
        assertTrue(navigated(host));
        assertNotNull("closing reloads", app.admobInterstitial);

        // With is_pro set and the first two flags true, the call navigates and finishes the host
        // activity.
        setPro(true);
        app.showInterstitialOrLaunch(host, target, true, true, false);
        assertTrue(navigated(host));
        assertTrue(host.isFinishing());
    }

    @Test
    public void loadChainMovesOnWhenAUnitIsMissingOrALoadFails() {
        MyApplication app = MyApplication.instance;
        storeInstall();
        app.fallbackCallbacks.add(fallback);
        // No interstitial unit is configured yet, so once the posted work runs the chain ends in
        // exactly one fallback failure.
        app.loadAdmobInterstitial();
        idle(10);
        assertEquals(1, failures);

        config("applovin_interstitial_id", "max-unit");
        // No idle runs between the load and the check, so with a MAX unit but no currentActivity
        // the second failure is reported synchronously.
        app.loadAdmobInterstitial();
        assertEquals("no activity for AppLovin", 2, failures);
        app.currentActivity = screen();
        app.loadAdmobInterstitial();
        idle(10);
        assertTrue(app.applovinInterstitial.isReady());

        config("am_interstitial_id", "am-unit");
        // Calling the AdMob load callback's failure directly, with an Ad Manager unit now set,
        // moves the chain on to Ad Manager.
        new InterstitialLoadCallback(app).onAdFailedToLoad(new LoadAdError(3, "no fill", "test"));
        idle(10);
        assertNotNull(app.adManagerInterstitial);

        // Clearing all three cached interstitials and enabling ironsrc_enable makes the next load
        // reach IronSource.
        app.admobInterstitial = null;
        app.adManagerInterstitial = null;
        app.applovinInterstitial = null;
        config.AdConfig.getInstance(app).preferences.edit().putBoolean("ironsrc_enable", true).commit();
        app.loadAdmobInterstitial();
        idle(10);
        assertTrue(IronSource.isInterstitialReady());
        // The show uses the IronSource ad that is already ready even though the flag is off again;
        // afterwards an Ad Manager ad is cached and no further failure has reached the fallback.
        config.AdConfig.getInstance(app).preferences.edit().putBoolean("ironsrc_enable", false).commit();
        app.showInterstitialOrLaunch(app.currentActivity, new Intent(app, ExercisesListActivity.class), false, true, false);
        idle(10);
        assertFalse(IronSource.isInterstitialReady());
        assertTrue("a closed ad navigates", navigated(app.currentActivity));
        assertNotNull(app.adManagerInterstitial);
        assertEquals(2, failures);
    }

    @Test
    public void appOpenAdShowsOnReturnToTheForegroundWhenFresh() {
        // Sets up androidx startup's provider, which runs its declared initializers; only this
        // test in the file does so before building a screen.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.prisatra.exercises.fitness.androidx-startup");
        storeInstall();
        config("admob_open_ad_id", "open-unit");
        ActivityController<ExercisesListActivity> screen = Robolectric.buildActivity(ExercisesListActivity.class).setup();
        AppOpenManager manager = MyApplication.appOpenManager;
        manager.loadAd();
        idle(10);
        assertNotNull(manager.appOpenAd);
        // Pausing and stopping the only screen and then idling puts the app in the background;
        // starting and resuming it again is the return to the foreground.
        screen.pause().stop();
        idle(1000);
        screen.start().resume();
        idle(10);
        // After the return, one show happened, showingAd is clear again because the ad finished,
        // and a new ad is already cached.
        assertEquals(1, manager.showCount);
        assertFalse(AppOpenManager.showingAd);
        assertNotNull("the next one is cached", manager.appOpenAd);
    }

    @Test
    public void appOpenRulesSkipStaleBusyAndCappedShows() {
        storeInstall();
        // Only the Ad Manager open unit is set, so the load has to fall back from AdMob to Ad
        // Manager.
        config("am_open_id", "am-open-unit");
        screen();
        AppOpenManager manager = MyApplication.appOpenManager;
        manager.loadAd();
        idle(10);
        assertNotNull("falls back to Ad Manager", manager.appOpenAd);

        // skipNextAd, interstitialLoading and showingAd each block a show on their own; the
        // attempt also consumes skipNextAd, resetting it to false.
        MyApplication.instance.skipNextAd = true;
        manager.showAdIfAvailable();
        assertFalse(MyApplication.instance.skipNextAd);
        MyApplication.instance.interstitialLoading = true;
        manager.showAdIfAvailable();
        MyApplication.instance.interstitialLoading = false;
        AppOpenManager.showingAd = true;
        manager.showAdIfAvailable();
        AppOpenManager.showingAd = false;
        assertEquals(0, manager.showCount);

        // Ageing loadTime by 5 × 60 × 60 × 1000 = 18,000,000 ms makes the cached ad stale, so it
        // is not shown and a replacement is loaded, whose loadTime is under a second old after
        // idle.
        manager.loadTime -= 5 * 60 * 60 * 1000;
        manager.showAdIfAvailable();
        assertEquals(0, manager.showCount);
        idle(10);
        assertTrue("a stale ad is replaced", System.currentTimeMillis() - manager.loadTime < 1000);

        // At showCount 5 with no cached ad, loadAd starts no load, so isLoading stays false.
        manager.showCount = 5;
        manager.appOpenAd = null;
        manager.loadAd();
        assertFalse(manager.isLoading);

        // With the Ad Manager unit emptied, the counter back at 0 and a splash screen as
        // currentActivity, loadAd reports the missing unit to the listener without any idle.
        config("am_open_id", "");
        manager.showCount = 0;
        manager.currentActivity = Robolectric.buildActivity(SplashScreenActivity.class).create().get();
        manager.listener = fallback;
        manager.loadAd();
        assertEquals("the splash hears that no unit is set", 1, failures);
    }
}
