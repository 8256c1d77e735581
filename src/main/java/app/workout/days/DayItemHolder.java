/*
 * Holds the views of one child row in the weeks list. They are found once by id from the inflated
 * item_days_child layout, so binding does not search the view tree again. A row has two parts that
 * WeekDaysAdapter shows in turn: the day part (container, progress ring and percentage, completed
 * icon, day and start texts) and the native ad part (shimmer, template, rect layout and
 * placeholder).
 */
package app.workout.days;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.prisatra.exercises.fitness.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import expandable.ChildViewHolder;

public final class DayItemHolder extends ChildViewHolder {

    /**
     * Ring whose maximum is set to the day's total workouts and whose progress is set to the
     * completed count.
     */
    public final CircularProgressBar progressBar;
    public final LinearLayout container;
    public final FrameLayout progressLayout;
    /**
     * Shown for completed days, and at first for every day of a completed week.
     */
    public final AppCompatImageView completedIcon;
    public final TextView dayText, percentageText, startText;

    /**
     * Shimmer placeholder shown while the ad row has no ad set. It is hidden once the template
     * receives one.
     */
    public final ShimmerFrameLayout shimmerLayout;
    public final TemplateView adTemplate;
    public final LinearLayout adRectLayout;
    /**
     * Kept hidden until an ad is set on the template. It becomes visible together with the shimmer
     * being hidden.
     */
    public final FrameLayout adPlaceholder;

    public DayItemHolder(View itemView) {
        super(itemView);
        progressBar = itemView.findViewById(R.id.circularProgressBar);
        container = itemView.findViewById(R.id.container);
        progressLayout = itemView.findViewById(R.id.flProgress);
        completedIcon = itemView.findViewById(R.id.imgCompleted);
        dayText = itemView.findViewById(R.id.tvDay);
        percentageText = itemView.findViewById(R.id.tvPercentage);
        startText = itemView.findViewById(R.id.tvStart);

        shimmerLayout = itemView.findViewById(R.id.view_shimmer_native);
        adTemplate = itemView.findViewById(R.id.my_template);
        adRectLayout = itemView.findViewById(R.id.ll_rect_ad);
        adPlaceholder = itemView.findViewById(R.id.fl_adplaceholder);
    }
}
