package com.prisatra.exercises.fitness.Activity;

import android.content.Intent;
import android.os.Bundle;

import com.prisatra.exercises.fitness.AppOpenManager;
import com.prisatra.exercises.fitness.MyApplication;
import com.prisatra.exercises.fitness.R;

import app.ui.AdCallback;

/**
 * The launcher: starts the ad SDKs, shows the app-open ad when one loads, then opens MainActivity.
 */
public class SplashScreenActivity extends LocalizedActivity implements AdCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MyApplication.instance.initAdSdks();
        AppOpenManager appOpenManager = MyApplication.appOpenManager;
        appOpenManager.listener = this;
        appOpenManager.loadAd();
        // No request in flight means no callback will come (not a store install, pro, no unit).
        if (!appOpenManager.isLoading) openMain();
    }

    public void openMain() {
        if (isFinishing()) return;
        MyApplication.appOpenManager.listener = null;
        MyApplication.instance.splashAdPending = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onAdLoaded() {
        MyApplication.appOpenManager.showAdIfAvailable();
    }

    @Override
    public void onAdFailedToLoad() {
        openMain();
    }

    @Override
    public void onAdClosed() {
        openMain();
    }
}
