/*
 * Runs MainActivity's delayed steps, chosen by tag: 0 checks the notification permission, 1 loads
 * the native ad, 2 shows the purchase prompt and any other tag shows the rate prompt. The same
 * object is the prompt's button listener. Its tag then decides whether a positive press starts the
 * purchase or opens the app's store page.
 */
package com.prisatra.exercises.fitness.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.prisatra.exercises.fitness.MyApplication;
import com.prisatra.exercises.fitness.R;

import app.ui.AppUtils;
import billing.BillingClient;
import config.AdConfig;

/**
 * MainActivity's delayed steps. Tag 0 checks the notification permission, 1 loads the native ad,
 * 2 shows the in-app purchase prompt and 3 the rate-app prompt; the prompts' buttons come back
 * to onClick.
 */
public final class MainActivityRunnable implements Runnable, DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int tag;

    public MainActivityRunnable(MainActivity activity, int tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void run() {
        switch (tag) {
            case 0:
                MainActivity.checkNotificationPermission(activity);
                break;
            case 1:
                MyApplication.instance.loadNativeAd();
                break;
            case 2:
                AppUtils.showAlert(activity, activity.getString(R.string.go_pro), activity.getString(R.string.buy), activity.getString(R.string.go_pro_msg), this);
                break;
            default:
                // Covers tag 3 and any other value not matched above.
                AppUtils.showAlert(activity, activity.getString(R.string.rate_app), activity.getString(R.string.rate_now), activity.getString(R.string.rate_app_msg), this);
                break;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button acts; any other button returns without doing anything.
        if (which != DialogInterface.BUTTON_POSITIVE) return;
        if (tag == 2) {
            new BillingClient(activity).purchase(AdConfig.getValue("inapp_purchase_id"), purchased -> {
                // The pro flag is written only when the purchase reports success; a failed or
                // cancelled purchase leaves preferences unchanged.
                if (purchased) AdConfig.getInstance(activity).preferences.edit().putBoolean("is_pro", true).apply();
            });
        } else {
            // Every tag except 2 lands here, opening the app's store listing built from its
            // package name.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
