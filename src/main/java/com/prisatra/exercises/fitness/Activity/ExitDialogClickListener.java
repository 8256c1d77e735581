/*
 * Handles the exit sheet's buttons: both close the sheet, and tag 1 also finishes the whole task
 * with finishAffinity.
 */
package com.prisatra.exercises.fitness.Activity;

import android.view.View;

/**
 * The exit sheet's buttons: tag 0 cancels, 1 leaves the app.
 */
public final class ExitDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int tag;

    public ExitDialogClickListener(MainActivity activity, int tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
        if (tag == 1) activity.finishAffinity();
    }
}
