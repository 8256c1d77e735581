package com.prisatra.exercises.fitness.Activity;

import android.os.Bundle;

import com.prisatra.exercises.fitness.MyApplication;

/**
 * MainActivity's step 2 s after onCreate: on a fresh start (no saved state) it preloads the
 * app-open ad for the next return to the foreground.
 */
public final class SavedStateRunnable implements Runnable {
    public final MainActivity activity;
    public final Bundle savedInstanceState;

    public SavedStateRunnable(MainActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void run() {
        if (savedInstanceState == null && !activity.isFinishing()) {
            MyApplication.appOpenManager.loadAd();
        }
    }
}
