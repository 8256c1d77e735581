/*
 * Once the update dialog is shown, sets the text of its positive and negative buttons to the app's
 * main theme colour.
 */
package com.prisatra.exercises.fitness.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.prisatra.exercises.fitness.R;

/**
 * Colours the update dialog's buttons in the app's theme colour once it shows.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {

    @Override
    public void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = (AlertDialog) dialogInterface;
        int color = ContextCompat.getColor(dialog.getContext(), R.color.main_theme_color);
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            // getButton returns null for a button the dialog does not have, so a dialog with one
            // button still works.
            if (button != null) button.setTextColor(color);
        }
    }
}
