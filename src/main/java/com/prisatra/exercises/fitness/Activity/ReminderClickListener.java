/*
 * Handles ReminderActivity's buttons by the tag fixed at construction: 0 calls onBackPressed, and
 * any other value opens a time picker preset to now and hands the chosen hour and minute to
 * ReminderActivity.showDaySelectionDialog.
 */
package com.prisatra.exercises.fitness.Activity;

import android.app.TimePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * ReminderActivity's buttons: tag 0 goes back, 1 asks a time and then the reminder's days.
 */
public final class ReminderClickListener implements View.OnClickListener {
    public final ReminderActivity activity;
    public final int tag;

    public ReminderClickListener(ReminderActivity activity, int tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        if (tag == 0) {
            activity.onBackPressed();
            return;
        }
        Calendar now = Calendar.getInstance();
        // The picker shows a 12-hour clock (false), yet hourOfDay still arrives as 0 to 23.
        new TimePickerDialog(activity, (picker, hourOfDay, minute) -> ReminderActivity.showDaySelectionDialog(activity, null, false, hourOfDay, minute),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show();
    }
}
