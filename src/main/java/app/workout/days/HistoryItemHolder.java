/*
 * Holds the views of one history entry row: date and time, duration, name, plan-type icon, more
 * icon and container. Each is found by id once, in the constructor.
 */
package app.workout.days;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prisatra.exercises.fitness.R;

import expandable.ChildViewHolder;

public final class HistoryItemHolder extends ChildViewHolder {

    /**
     * The lookups happen once per holder so that rebinding a recycled row reuses these references.
     */
    public final TextView dateTimeText, durationText;
    public final TextView nameText;
    public final ImageView planTypeIcon;
    public final AppCompatImageView moreIcon;
    public final LinearLayout container;

    public HistoryItemHolder(View itemView) {
        super(itemView);
        dateTimeText = itemView.findViewById(R.id.tvDateTime);
        durationText = itemView.findViewById(R.id.tvDuration);
        nameText = itemView.findViewById(R.id.tvName);
        planTypeIcon = itemView.findViewById(R.id.imgPlanType);
        moreIcon = itemView.findViewById(R.id.imgMore);
        container = itemView.findViewById(R.id.container);
    }
}
