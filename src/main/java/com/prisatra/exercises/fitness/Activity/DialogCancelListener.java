package com.prisatra.exercises.fitness.Activity;

import android.content.DialogInterface;

/**
 * Cancel on the reminder days dialog: closes it without saving.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
