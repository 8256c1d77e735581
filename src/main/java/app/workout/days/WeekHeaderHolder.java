/*
 * Holds the views of a week header row inflated from item_days_parent. WeekDaysAdapter.bindGroup
 * sets the week title and switches between the day-count texts and the well-done layout.
 */
package app.workout.days;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.exercises.fitness.R;

import expandable.GroupViewHolder;

public final class WeekHeaderHolder extends GroupViewHolder {

    public final LinearLayout containerLayout;
    public final TextView weekDaysText, currentDayText;
    public final TextView weekNameText;
    /**
     * Shown instead of the day-count texts once the week's is_completed is "1".
     */
    public final LinearLayout wellDoneLayout;

    public WeekHeaderHolder(View itemView) {
        super(itemView);
        containerLayout = itemView.findViewById(R.id.llContainer);
        wellDoneLayout = itemView.findViewById(R.id.llWellDone);
        weekDaysText = itemView.findViewById(R.id.tvWeekDays);
        currentDayText = itemView.findViewById(R.id.tvCurrentDay);
        weekNameText = itemView.findViewById(R.id.tvWeekName);
    }
}
