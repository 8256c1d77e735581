/*
 * Turns the stored workout history into an expandable list: each group is one week of
 * HistoryDetailsClass entries. A week header shows its label, the number of workouts and their
 * summed duration. Each entry row shows the plan name with its day, the completion date and time,
 * and the duration. Taps on a row or its more icon go to DayClickListener, which carries the row's
 * group and child positions.
 */
package app.workout.days;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisatra.exercises.fitness.R;
import com.prisatra.exercises.fitness.objects.HistoryDetailsClass;

import java.util.List;

import app.ui.AppUtils;
import expandable.ChildViewHolder;
import expandable.ExpandableAdapter;
import expandable.GroupViewHolder;
import groups.ExpandableGroup;

/**
 * The history list: one group a week, with its entries under it.
 */
public final class ListItemRef extends ExpandableAdapter {
    public ClickTargetHolder target;

    public ListItemRef(List weeks) {
        super(weeks);
    }

    /** Shows this list in the screen's rvHistory, or its llPlaceHolder when there is no history. */
    public void show(View root) {
        RecyclerView recyclerView = root.findViewById(R.id.rvHistory);
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        recyclerView.setAdapter(this);
        // The empty-state placeholder shows only when the adapter has no items at all; otherwise
        // it is hidden.
        root.findViewById(R.id.llPlaceHolder).setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps a group and child position back to its history entry, for the positions that
     * DayClickListener carries.
     */
    public HistoryDetailsClass getHistoryDetails(int groupPos, int childPos) {
        return (HistoryDetailsClass) ((ExpandableGroup) items.get(groupPos)).getChildList().get(childPos);
    }

    @Override
    public void bindGroup(GroupViewHolder h, ExpandableGroup group) {
        WeekSummaryHolder holder = (WeekSummaryHolder) h;
        List entries = group.getChildList();
        // Sums every entry's duration in the week; for example, entries of 300 and 420 give 720,
        // shown next to "2 Workouts".
        int duration = 0;
        for (Object entry : entries) {
            duration += ((HistoryDetailsClass) entry).getDuration();
        }
        // The week label comes from the first entry's completion time, so each group must contain
        // at least one entry.
        holder.weekText.setText(AppUtils.formatDate(((HistoryDetailsClass) entries.get(0)).getCompletedAt(), "'Week' w, YYYY"));
        holder.totalWorkoutText.setText(entries.size() + " Workouts");
        holder.durationText.setText(AppUtils.formatDuration(duration));
    }

    @Override
    public void bindChild(ChildViewHolder h, int groupPos, int childPos, Object child) {
        HistoryItemHolder holder = (HistoryItemHolder) h;
        HistoryDetailsClass entry = (HistoryDetailsClass) child;
        // The day name is parsed as an integer, so "03" shows as "Day 3"; a non-numeric day name
        // throws NumberFormatException.
        holder.nameText.setText(entry.getPlanDetail().getPlanName() + " - Day " + Integer.parseInt(entry.getDayName()));
        holder.dateTimeText.setText(AppUtils.formatDate(entry.getCompletedAt(), "dd MMM yyyy, hh:mm a"));
        holder.durationText.setText(AppUtils.formatDuration(entry.getDuration()));
        // Tag 0 is for a tap on the whole row and tag 1 for the more icon; both carry the row's
        // group and child positions.
        holder.container.setOnClickListener(new DayClickListener(this, groupPos, childPos, 0));
        holder.moreIcon.setOnClickListener(new DayClickListener(this, groupPos, childPos, 1));
    }

    @Override
    public GroupViewHolder createGroupViewHolder(ViewGroup parent) {
        return new WeekSummaryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_week, parent, false));
    }

    @Override
    public ChildViewHolder createChildViewHolder(ViewGroup parent) {
        return new HistoryItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
    }
}
