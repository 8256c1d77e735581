/*
 * Holds the views of a week summary group row: duration, total workouts, week text and container.
 * All of them are found by id once, in the constructor.
 */
package app.workout.days;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatra.exercises.fitness.R;

import expandable.GroupViewHolder;

public final class WeekSummaryHolder extends GroupViewHolder {

    public final TextView durationText, totalWorkoutText;
    public final TextView weekText;
    /**
     * The row's outer layout, found by the id container.
     */
    public final LinearLayout container;

    public WeekSummaryHolder(View itemView) {
        super(itemView);
        durationText = itemView.findViewById(R.id.tvDuration);
        totalWorkoutText = itemView.findViewById(R.id.tvTotalWorkout);
        weekText = itemView.findViewById(R.id.tvWeek);
        container = itemView.findViewById(R.id.container);
    }
}
