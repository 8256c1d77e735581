/*
 * Base class for the app's screens. It gives each screen one lazily created database helper and a
 * way to fill a container with an AdMob banner, when the user and the install qualify for ads.
 */
package com.prisatra.exercises.fitness.Activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.prisatra.exercises.fitness.MyApplication;

import app.ui.AppUtils;
import config.AdConfig;
import progress.DayProgressTracker;

/**
 * Base of the app's screens: the database and the banner ad.
 */
public class LocalizedActivity extends AppCompatActivity {
    private DayProgressTracker dbHelper;

    public DayProgressTracker getDbHelper() {
        // Created on first use and then reused, so each activity instance keeps a single helper.
        if (dbHelper == null) dbHelper = new DayProgressTracker(this, 6);
        return dbHelper;
    }

    /** Hidden for pro users, non-store installs and without a banner unit id. */
    public void loadBannerAd(FrameLayout container) {
        String adUnitId = AdConfig.getInstance(this).getString("admob_banner_id");
        // Any one of these conditions hides the container and loads no ad.
        if (MyApplication.instance.isPro() || !AppUtils.isInstalledFromStore(this) || TextUtils.isEmpty(adUnitId)) {
            container.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        // Clears the container first, so calling this again replaces the banner instead of adding
        // a second one.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
