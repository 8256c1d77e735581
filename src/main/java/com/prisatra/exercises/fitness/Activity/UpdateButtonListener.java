package com.prisatra.exercises.fitness.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The update dialog's Update button: opens the update link; on a forced update this version closes,
 * so the next start asks again.
 */
public final class UpdateButtonListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String updateRedirectUrl;
    public final boolean forceUpdate;

    public UpdateButtonListener(MainActivity activity, String updateRedirectUrl, boolean forceUpdate) {
        this.activity = activity;
        this.updateRedirectUrl = updateRedirectUrl;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateRedirectUrl)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (forceUpdate) activity.finish();
    }
}
