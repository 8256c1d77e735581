package com.prisatra.exercises.fitness.Activity;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Keeps the list of checked days ("1" = Sunday .. "7" = Saturday) in step with the dialog's boxes.
 */
public final class DayCheckListener implements DialogInterface.OnMultiChoiceClickListener {
    public final ArrayList<String> days;

    public DayCheckListener(ArrayList<String> days) {
        this.days = days;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        String day = String.valueOf(which + 1);
        days.remove(day);
        if (isChecked) {
            days.add(day);
            Collections.sort(days);
        }
    }
}
