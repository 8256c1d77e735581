package com.prisatra.exercises.fitness.Activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * The exit dialog's banner. Tag 1 is the AdMob banner, which falls back to the Ad Manager banner;
 * tag 2 is the Ad Manager banner, which hides the ad space when it fails.
 */
public final class AdLoadListener extends AdListener {
    public final MainActivity activity;
    public final int tag;

    public AdLoadListener(MainActivity activity, int tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onAdLoaded() {
        activity.shimmerView.setVisibility(View.GONE);
        activity.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (tag == 1) {
            activity.loadExitBannerAd();
        } else {
            activity.shimmerView.setVisibility(View.GONE);
            activity.adContainer.setVisibility(View.GONE);
        }
    }
}
