/*
 * Feeds an expandable list in which each group is a week (PWeeklyDayData) and each child is a day
 * (PWeekDayData). bindGroup shows the week title with a completed-day count or a well-done layout.
 * bindChild draws each day as completed, current or upcoming, using progress from
 * DayProgressTracker. A child whose day id is "-10" is a native ad row, which setWeeks inserts
 * into the first week and removeAdRow takes out again. countedWeek and each week's flagPrevDay
 * carry state from one bind to the next, so what is drawn depends on the order rows are bound. Day
 * taps go to childTarget through a type-2 DayClickListener.
 */
package app.workout.days;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.prisatra.exercises.fitness.MyApplication;
import com.prisatra.exercises.fitness.R;
import com.prisatra.exercises.fitness.objects.PWeekDayData;
import com.prisatra.exercises.fitness.objects.PWeeklyDayData;

import java.util.ArrayList;

import config.AdConfig;
import expandable.ChildViewHolder;
import expandable.ExpandableAdapter;
import expandable.GroupViewHolder;
import formatting.PercentFormatter;
import groups.ExpandableGroup;
import kotlin.text.StringsKt;
import progress.DayProgressTracker;
import app.ui.AppUtils;

public final class WeekDaysAdapter extends ExpandableAdapter {

    public final Context context;
    /**
     * Provides admob_native_id, which setWeeks checks before adding an ad row.
     */
    public final AdConfig adConfig;
    /**
     * Returns the completed-exercise count for a day id, used to fill the progress ring.
     */
    public final DayProgressTracker progressTracker;
    /**
     * Only the first incomplete week that is bound shows its completed-day count, also when it is
     * bound again. Later incomplete weeks keep the default "0"; setWeeks starts the count afresh.
     */
    public PWeeklyDayData countedWeek;

    public WeekDaysAdapter(FragmentActivity context, ArrayList weeks) {
        super(weeks);
        this.context = context;
        adConfig = AdConfig.getInstance(context);
        // The superclass has already received weeks, and this clear-and-copy leaves items holding
        // exactly those weeks.
        items.clear();
        items.addAll(weeks);
        progressTracker = new DayProgressTracker(context, 6);
    }

    @Override
    public final void bindGroup(GroupViewHolder h, ExpandableGroup g) {

        WeekHeaderHolder holder = (WeekHeaderHolder) h;
        PWeeklyDayData Weekdata = (PWeeklyDayData) g;

        String strWeek = context.getResources().getString(R.string.week);
        // Every "0" is removed from the week name, so "01" becomes "1" and the title reads "Week
        // 1".
        String week_name = StringsKt.replace(Weekdata.getWeek_name(), "0", "", false);
        holder.weekNameText.setText(strWeek + " " + week_name);

        // Defaults are restored on each bind because headers are recycled. Otherwise a well-done
        // layout from another week could remain visible.
        holder.currentDayText.setText("0");
        holder.currentDayText.setVisibility(View.VISIBLE);
        holder.weekDaysText.setVisibility(View.VISIBLE);
        holder.wellDoneLayout.setVisibility(View.GONE);

        // Example: if week 1 is complete and weeks 2 and 3 are not, week 1 shows well done, week 2
        // becomes countedWeek and shows its count of days whose is_completed is "1", and week 3
        // keeps "0".
        if ((countedWeek == null || countedWeek == Weekdata) && Weekdata.getIs_completed().equalsIgnoreCase("0")) {
            countedWeek = Weekdata;
            int count = 0;
            for (int i = 0; i < Weekdata.getArrWeekDayData().size(); i++) {
                if (((PWeekDayData) Weekdata.getArrWeekDayData().get(i)).getIs_completed().equalsIgnoreCase("1")) {
                    count++;
                }
            }
            holder.currentDayText.setText(String.valueOf(count));
        } else if (Weekdata.getIs_completed().equalsIgnoreCase("1")) {
            holder.currentDayText.setVisibility(View.GONE);
            holder.weekDaysText.setVisibility(View.GONE);
            holder.wellDoneLayout.setVisibility(View.VISIBLE);
        }

        holder.containerLayout.setOnClickListener(v -> {

        });
    }

    @Override
    public final void bindChild(ChildViewHolder h, int gPos, int cPos, Object c) {

        DayItemHolder holder = (DayItemHolder) h;
        PWeekDayData weekDay = (PWeekDayData) c;

        // A day id of "-10" marks the native ad row
        if (weekDay.getDay_id().equalsIgnoreCase("-10")) {

            // Start with only the shimmer visible. The placeholder is shown only after an ad is
            // actually set.
            holder.container.setVisibility(View.GONE);
            holder.adRectLayout.setVisibility(View.VISIBLE);
            holder.shimmerLayout.setVisibility(View.VISIBLE);
            holder.adPlaceholder.setVisibility(View.GONE);

            try {
                // Only the first loaded native ad is shown. If setting it throws, the exception is
                // caught below and leaves the row on the shimmer.
                if (MyApplication.instance.nativeAds != null && MyApplication.instance.nativeAds.size() > 0) {
                    // A transparent background, so the template has no background of its own.
                    ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(background).build();

                    TemplateView adTemplate = holder.adTemplate;
                    adTemplate.setStyles(styles);
                    adTemplate.setNativeAd(MyApplication.instance.nativeAds.get(0));
                    holder.shimmerLayout.setVisibility(View.GONE);
                    holder.adPlaceholder.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            //region Show day item data
            holder.container.setVisibility(View.VISIBLE);
            holder.adRectLayout.setVisibility(View.GONE);

            // Day names are parsed as integers, so "03" is shown as "Day 3". A non-numeric name
            // makes parseInt throw NumberFormatException.
            String day = "Day " + Integer.parseInt(weekDay.getDay_name());
            holder.dayText.setText(day);

            String workouts = weekDay.getWorkouts();

            // flagPrevDay carries state from one bound child to the next within a week. At a week's
            // first day, and while set, it is re-derived: true for the first week, else whether the
            // previous week is complete.
            if (cPos == 0 || ((PWeeklyDayData) items.get(gPos)).getFlagPrevDay()) {
                ((PWeeklyDayData) items.get(gPos)).setFlagPrevDay(gPos == 0 || ((PWeeklyDayData) items.get(gPos - 1)).getIs_completed().equalsIgnoreCase("1"));
            }

            // A completed week first gets the completed look. The per-day branches below still
            // hide the icon for any of its days that are not complete.
            if (((PWeeklyDayData) items.get(gPos)).getIs_completed().equalsIgnoreCase("1")) {
                holder.completedIcon.setVisibility(View.VISIBLE);
                holder.progressLayout.setVisibility(View.GONE);
                holder.startText.setVisibility(View.GONE);
            }

            Log.e("adapter", "getDay_name:" + weekDay.getDay_name() + "Weekname:" + ((PWeeklyDayData) items.get(gPos)).getWeek_name());

            // A completed day sets flagPrevDay to true, which makes the next incomplete day in the
            // week the current day.
            if (weekDay.getIs_completed().equalsIgnoreCase("1")) {
                holder.completedIcon.setVisibility(View.VISIBLE);
                holder.progressLayout.setVisibility(View.GONE);
                holder.startText.setVisibility(View.GONE);
                holder.container.setBackground(context.getDrawable(R.drawable.bg_corner_radius));
                holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.main_theme_color));
                ((PWeeklyDayData) items.get(gPos)).setFlagPrevDay(true);
            } else {

                Log.e("adapter", "getFlagPrevDay:" + ((PWeeklyDayData) items.get(gPos)).getFlagPrevDay());

                // Example: day 1 is done, so the flag is true and day 2, which is incomplete, is
                // drawn as current. Day 2 then clears the flag, so day 3 is drawn as an upcoming
                // day.
                if (((PWeeklyDayData) items.get(gPos)).getFlagPrevDay()) {
                    //region Current day
                    holder.completedIcon.setVisibility(View.GONE);
                    holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.white));
                    holder.container.setBackground(context.getDrawable(R.drawable.bg_selected_corner_radius));

                    // The progress count comes from the tracker, looked up by day id, not from the
                    // day object itself.
                    int completed = progressTracker.getCompletedCount(weekDay.getDay_id());

                    Log.e("adapter", "completed:" + completed);
                    Log.e("adapter", "workouts:" + workouts);

                    if (completed > 0) {
                        // Null workouts counts as 0, as for the next days.
                        if (workouts != null && Float.parseFloat(workouts) > 0) {
                            holder.progressLayout.setVisibility(View.VISIBLE);
                            holder.startText.setVisibility(View.GONE);

                            float totalWorkout = Float.parseFloat(workouts);
                            holder.progressBar.setProgressMax(totalWorkout);
                            holder.progressBar.setProgress(completed);

                            // The integer product is divided by a float. For example, 2 completed
                            // of "5" workouts gives 200 / 5.0 = 40.0 before formatting.
                            float percentage = (completed * 100) / totalWorkout;

                            String percentageFloat = PercentFormatter.format(percentage) + "%";
                            holder.percentageText.setText(percentageFloat);

                            holder.percentageText.setTextColor(ContextCompat.getColor(context, R.color.white));
                            holder.progressBar.setBackgroundProgressBarColor(ContextCompat.getColor(context, R.color.white_transparent));
                            holder.progressBar.setProgressBarColor(ContextCompat.getColor(context, R.color.white));

                        } else {
                            // Progress exists but there are no workouts, so neither the ring nor
                            // the start text is shown.
                            holder.progressLayout.setVisibility(View.GONE);
                            holder.startText.setVisibility(View.GONE);
                        }

                    } else {
                        // With no progress yet, the current day shows the start prompt only if it
                        // has workouts.
                        if (workouts != null && Float.parseFloat(workouts) > 0) {
                            holder.progressLayout.setVisibility(View.GONE);
                            holder.startText.setVisibility(View.VISIBLE);
                        } else {
                            holder.progressLayout.setVisibility(View.GONE);
                            holder.startText.setVisibility(View.GONE);
                        }
                    }
                    ((PWeeklyDayData) items.get(gPos)).setFlagPrevDay(false);
                    //endregion
                } else {
                    //region Next days
                    int completed = progressTracker.getCompletedCount(weekDay.getDay_id());

                    Log.e("adapter", "completed2:" + completed);
                    Log.e("adapter", "workouts:" + workouts);

                    // Progress, start text and the completed icon are all hidden first. The ring
                    // is turned back on below only when there is progress.
                    holder.progressLayout.setVisibility(View.GONE);
                    holder.startText.setVisibility(View.GONE);
                    holder.completedIcon.setVisibility(View.GONE);

                    float totalWorkout = 0;
                    if (workouts != null) {
                        totalWorkout = Float.parseFloat(workouts);
                    }

                    if (totalWorkout > 0) {

                        // Upcoming days still show partial progress if any exercises were already
                        // recorded for them.
                        if (completed != 0) {
                            float percentage = (completed * 100) / totalWorkout;

                            holder.progressLayout.setVisibility(View.VISIBLE);
                            String percentageFloat = PercentFormatter.format(percentage) + "%";
                            holder.percentageText.setText(percentageFloat);
                            holder.progressBar.setProgressMax(totalWorkout);
                            holder.progressBar.setProgress(completed);
                        } else {
                            holder.progressLayout.setVisibility(View.GONE);
                        }

                    } else {
                        holder.progressLayout.setVisibility(View.GONE);
                    }

                    // Colors and background are set on every bind so that a row reused from a
                    // highlighted current day loses its white styling.
                    holder.container.setBackground(context.getDrawable(R.drawable.bg_corner_radius));
                    holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.main_theme_color));
                    holder.percentageText.setTextColor(ContextCompat.getColor(context, R.color.col_999));
                    holder.progressBar.setBackgroundProgressBarColor(ContextCompat.getColor(context, R.color.gray_light_12));
                    holder.progressBar.setProgressBarColor(ContextCompat.getColor(context, R.color.primary));
                    ((PWeeklyDayData) items.get(gPos)).setFlagPrevDay(false);
                    //endregion
                }
            }

            // Type 2 sends the tap to DayClickListener's default branch, which opens the day
            // through childTarget. A new listener is made on every bind so that it carries the
            // row's current positions.
            holder.container.setOnClickListener(new DayClickListener(this, gPos, cPos, 2));
            //endregion
        }
    }

    @Override
    public final GroupViewHolder createGroupViewHolder(ViewGroup parent) {
        // Group rows use the item_days_parent layout, and the header views are looked up in
        // WeekHeaderHolder.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_days_parent, parent, false);
        return new WeekHeaderHolder(v);
    }

    @Override
    public final ChildViewHolder createChildViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_days_child, parent, false);
        return new DayItemHolder(v);
    }

    @Override
    public final int getItemCount() {
        // Counts the inherited groups collection, not items.
        return groups.size();
    }

    @Override
    public final long getItemId(int position) {
        // RecyclerView.NO_ID means rows have no stable ids.
        return RecyclerView.NO_ID;
    }

    public final void setWeeks(ArrayList arrayList) {
        items.clear();
        // Resetting countedWeek lets bindGroup pick the first incomplete week again for the new
        // data.
        countedWeek = null;

        try {
            // An ad row is added only when the user is not pro, the app was installed from the
            // store, the native ad has not failed, and an ad unit id is configured.
            if (!MyApplication.instance.isPro() && AppUtils.isInstalledFromStore(context) && !MyApplication.instance.nativeAdFailed) {
                if (!TextUtils.isEmpty(adConfig.getString("admob_native_id"))) {

                    PWeekDayData obj = new PWeekDayData();
                    obj.setDay_id("-10");

                    // An empty list makes get(0) throw. The catch below handles it, and items then
                    // simply stays empty.
                    PWeeklyDayData groupItem = (PWeeklyDayData) arrayList.get(0);
                    // The ad row is appended to the passed-in first week's own child list, so it
                    // appears at the end of that week.
                    groupItem.getChildList().add(obj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        items.addAll(arrayList);
        // The list is redrawn only after items holds the new weeks, including any ad row.
        notifyDataChanged();
    }

    /**
     * Removes only the first "-10" child it finds, breaking out of both loops, and then redraws.
     * An empty or ad-free list is redrawn unchanged.
     */
    public final void removeAdRow() {
        try {
            if (items != null && items.size() > 0) {
                boolean isExist = false;
                for (int i = 0; i < items.size(); i++) {
                    for (int j = 0; j < ((PWeeklyDayData) items.get(i)).getChildList().size(); j++) {
                        if (((PWeekDayData) ((PWeeklyDayData) items.get(i)).getChildList().get(j)).getDay_id().equalsIgnoreCase("-10")) {
                            isExist = true;
                            ((PWeeklyDayData) items.get(i)).getChildList().remove(j);
                            break;
                        }
                    }
                    if (isExist) {
                        break;
                    }
                }
            }
            notifyDataChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read by DayClickListener on day taps. While it is null, those taps are ignored.
     */
    public PlanDayClickListener childTarget;
}
