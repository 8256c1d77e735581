/*
 * Shows reminders in a RecyclerView, one row each with the time and the days. Each row's Edit and
 * Delete route to the shared ActionCallback. The caller fills items and sets listener before rows
 * can be tapped, and then triggers a refresh.
 */
package app.workout.days;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisatra.exercises.fitness.R;
import com.prisatra.exercises.fitness.objects.ReminderTableClass;

import java.util.ArrayList;

import app.ui.AppUtils;
import callbacks.ActionCallback;

/**
 * The reminders: time and days, with Edit (days) and Delete on each row.
 */
public final class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ReminderHolder> {
    /**
     * Owned by the adapter and filled in place by the caller; getItemCount reads its size
     * directly.
     */
    public final ArrayList<ReminderTableClass> items = new ArrayList<>();
    /**
     * Must be set before any Edit or Delete is tapped, since both click handlers call it with no
     * null check.
     */
    public ActionCallback listener;

    @Override
    public ReminderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReminderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reminder, parent, false));
    }

    @Override
    public void onBindViewHolder(ReminderHolder holder, int position) {
        ReminderTableClass reminder = items.get(position);
        StringBuilder days = new StringBuilder();
        // The stored days are a comma-separated string such as "1,3"; each code is turned into a
        // name with AppUtils.getDayName, so "1,3" shows as the two names joined by ", ".
        for (String day : reminder.getDays().split(",")) {
            // The separator goes only between names, so there is no leading or trailing comma.
            if (days.length() > 0) days.append(", ");
            days.append(AppUtils.getDayName(day));
        }
        holder.timeText.setText(reminder.getTime());
        holder.daysText.setText(days);
        holder.editText.setOnClickListener(v -> listener.onEdit(reminder));
        holder.deleteText.setOnClickListener(v -> listener.onDelete(reminder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ReminderHolder extends RecyclerView.ViewHolder {
        public final TextView timeText, daysText, editText, deleteText;

        public ReminderHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tvTime);
            daysText = itemView.findViewById(R.id.tvDays);
            editText = itemView.findViewById(R.id.tvEdit);
            deleteText = itemView.findViewById(R.id.tvDelete);
        }
    }
}
