/*
 * Runs when OK is pressed in the reminder days dialog. It joins the checked days and either
 * updates the edited reminder's days or adds a new reminder at the chosen time. It then reloads
 * the reminder list in the activity.
 */
package com.prisatra.exercises.fitness.Activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.prisatra.exercises.fitness.objects.ReminderTableClass;

import java.util.ArrayList;

/**
 * The days dialog's OK: saves a new reminder at the picked time, or the edited reminder's days,
 * then reloads the list.
 */
public final class DaySelectionListener implements DialogInterface.OnClickListener {
    public final ReminderActivity activity;
    public final boolean edit;
    public final ArrayList<String> days;
    public final ReminderTableClass reminder;
    /**
     * hours and minutes are read only when adding a new reminder, and reminder only when editing,
     * so the unused ones may be null.
     */
    public final Integer hours;
    public final Integer minutes;

    public DaySelectionListener(ReminderActivity activity, boolean edit, ArrayList<String> days, ReminderTableClass reminder, Integer hours, Integer minutes) {
        this.activity = activity;
        this.edit = edit;
        this.days = days;
        this.reminder = reminder;
        this.hours = hours;
        this.minutes = minutes;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Days are stored comma-joined, such as "1,3,5", the same form that ReminderAdapter splits
        // on commas.
        String selectedDays = TextUtils.join(",", days);
        if (edit) {
            activity.getDbHelper().updateReminderDays(reminder.getId(), selectedDays);
        } else {
            // Zero-padded 24-hour text: hours 7 and minutes 5 become "07:05".
            activity.getDbHelper().addReminder(String.format("%02d:%02d", hours, minutes), selectedDays);
        }
        // Reloads after either branch, so the list shows the saved change.
        activity.loadReminders();
    }
}
