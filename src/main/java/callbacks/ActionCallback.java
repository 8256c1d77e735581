/*
 * Carries out the Edit and Delete actions of a reminder row for ReminderActivity, given to
 * ReminderAdapter as its listener.
 */
package callbacks;

import com.prisatra.exercises.fitness.Activity.ReminderActivity;
import com.prisatra.exercises.fitness.objects.ReminderTableClass;

/**
 * A reminder row's actions: edit its days, or delete it.
 */
public final class ActionCallback {
    public final ReminderActivity activity;

    public ActionCallback(ReminderActivity activity) {
        this.activity = activity;
    }

    public void onEdit(ReminderTableClass reminder) {
        // Opens the days dialog in edit mode with no hours or minutes, since an edit changes only
        // the reminder's days.
        ReminderActivity.showDaySelectionDialog(activity, reminder, true, null, null);
    }

    public void onDelete(ReminderTableClass reminder) {
        // Deletes the reminder and then reloads the list, so the removed row disappears at once.
        activity.getDbHelper().deleteReminder(reminder.getId());
        activity.loadReminders();
    }
}
