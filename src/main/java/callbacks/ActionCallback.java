package callbacks;

import com.prisatra.exercises.fitness.Activity.ReminderActivity;
import com.prisatra.exercises.fitness.objects.ReminderTableClass;

/**
 * A reminder row's actions: edit its days, or delete it.
 */
public final class ActionCallback {
    public final ReminderActivity activity;
    public final int tag;

    public ActionCallback(ReminderActivity activity, int tag) {
        this.activity = activity;
        this.tag = tag;
    }

    public void onEdit(ReminderTableClass reminder) {
        ReminderActivity.showDaySelectionDialog(activity, reminder, true, null, null);
    }

    public void onDelete(ReminderTableClass reminder) {
        activity.getDbHelper().deleteReminder(reminder.getId());
        activity.loadReminders();
    }
}
