package com.prisatra.exercises.fitness.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

/**
 * Tag 0 is Later on the update dialog; 1 is Allow on the permission guide (asks again); 2 is Go
 * to settings (opens the app's settings). showAlert gives both buttons this listener, so only the
 * positive one acts.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int tag;

    public DialogButtonListener(MainActivity activity, int tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (tag == 0 || which != DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        } else if (tag == 1) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1075);
        } else {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
        }
    }
}
