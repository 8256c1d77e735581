/*
 * Handles taps on child rows of the expandable lists, and type picks the action. Type 0 opens a
 * history entry in ExercisesListActivity, type 1 shows a one-item delete popup for that entry, and
 * any other value (WeekDaysAdapter passes 2) opens a plan day. Each branch reads a target object
 * from the adapter and casts it. Its tag or kind then decides whether the host is a
 * DoubleChinFragment or SharpenedJawFragment, or a HistoryActivity or HistoryFragment. Every
 * launch goes through MyApplication.instance.showInterstitialOrLaunch rather than startActivity.
 */
package app.workout.days;

import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import app.insight.DeleteMenuListener;
import app.insight.HistoryFragment;

import com.google.gson.Gson;
import com.prisatra.exercises.fitness.Activity.ExercisesListActivity;
import com.prisatra.exercises.fitness.Activity.HistoryActivity;
import com.prisatra.exercises.fitness.Activity.HistoryDeleteCallback;
import com.prisatra.exercises.fitness.ChildFrags.DoubleChinFragment;
import com.prisatra.exercises.fitness.ChildFrags.PlanDayListener;
import com.prisatra.exercises.fitness.ChildFrags.SharpenedJawFragment;
import com.prisatra.exercises.fitness.MyApplication;
import com.prisatra.exercises.fitness.R;
import com.prisatra.exercises.fitness.objects.HistoryDetailsClass;
import com.prisatra.exercises.fitness.objects.PWeekDayData;
import com.prisatra.exercises.fitness.objects.PWeeklyDayData;

import expandable.ExpandableAdapter;
import targets.ClickTarget;

public final class DayClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick. It must agree with the adapter's class, because each branch
     * casts the adapter before doing anything else.
     */
    public final int type;
    /**
     * Cast to WeekDaysAdapter for the default type and to ListItemRef for types 0 and 1. A
     * mismatched type and adapter throws ClassCastException on the first tap.
     */
    public final ExpandableAdapter adapter;
    /**
     * Group and child positions are fixed when the listener is built during binding. They are used
     * unchanged when the tap happens.
     */
    public final int childPos;
    public final int groupPos;

    public DayClickListener(ExpandableAdapter adapter, int groupPos, int childPos, int type) {
        this.type = type;
        this.adapter = adapter;
        this.groupPos = groupPos;
        this.childPos = childPos;
    }

    @Override
    public final void onClick(View view) {
        // The default branch is written first, but Java matches cases by value, so it runs only
        // when type is neither 0 nor 1.
        switch (this.type) {
            default:
                // childTarget is a public field that is set from outside. While it is null, taps
                // on day rows do nothing.
                PlanDayClickListener mPlanDayClickListener = ((WeekDaysAdapter) this.adapter).childTarget;
                if (mPlanDayClickListener != null) {
                    // The tag on the listener says which fragment owns the list and therefore
                    // which owner cast is valid.
                    PlanDayListener listener = (PlanDayListener) mPlanDayClickListener;
                    // Tag 0 means the owner is a DoubleChinFragment. Any other value is
                    // treated as a SharpenedJawFragment.
                    switch (listener.tag) {
                        case 0:
                            DoubleChinFragment owner = (DoubleChinFragment) listener.owner;
                            // The day is looked up through the owner fragment's own adapter items,
                            // not through this.adapter. groupPos picks the week and childPos picks
                            // the day in that week's day list.
                            PWeeklyDayData weeklyDay = ((PWeeklyDayData) owner.adapter.items.get(groupPos));
                            PWeekDayData weekDay = (PWeekDayData) weeklyDay.getArrWeekDayData().get(childPos);

                            // A null workouts string counts as zero, so the tap is ignored. A
                            // non-numeric string makes parseFloat throw NumberFormatException.
                            String workouts = weekDay.getWorkouts();
                            float totalWorkout = 0;
                            if (workouts != null) {
                                totalWorkout = Float.parseFloat(workouts);
                            }

                            // Only days with workouts open the exercise list. For example, "3"
                            // parses to 3.0 and launches, while "0" parses to 0.0 and the tap does
                            // nothing.
                            if (totalWorkout > 0) {
                                // The day's minutes and workouts are copied into the shared plan
                                // before it is serialized. Moving these calls below toJson would
                                // send the plan's old values.
                                owner.plan.setPlanMinutes(weekDay.getMinutes());
                                owner.plan.setPlanWorkouts(weekDay.getWorkouts());

                                Intent mExercisesListIntent = new Intent(owner.getContext(), ExercisesListActivity.class);
                                // The whole plan travels as JSON under "workoutPlanData". The day
                                // id, day name and week name go as separate string extras.
                                mExercisesListIntent.putExtra("workoutPlanData", new Gson().toJson(owner.plan));
                                mExercisesListIntent.putExtra("extra_day_id", weekDay.getDay_id());
                                Log.e("TAG", "startWorkOut: getDay_id1 -- > " + weekDay.getDay_id());
                                mExercisesListIntent.putExtra("day_name", weekDay.getDay_name());
                                mExercisesListIntent.putExtra("Week_name", weeklyDay.getWeek_name());
                                MyApplication.instance.showInterstitialOrLaunch(owner.getActivity(), mExercisesListIntent, false, false, false);
                            }
                            break;
                        default:
                            // The same steps as the tag-0 branch, with the owner cast to
                            // SharpenedJawFragment.
                            SharpenedJawFragment owner2 = (SharpenedJawFragment) listener.owner;
                            PWeeklyDayData weeklyDay2 = ((PWeeklyDayData) owner2.adapter.items.get(groupPos));
                            PWeekDayData weekDay2 = (PWeekDayData) weeklyDay2.getArrWeekDayData().get(childPos);

                            String workouts2 = weekDay2.getWorkouts();
                            float totalWorkout2 = 0;
                            if (workouts2 != null) {
                                totalWorkout2 = Float.parseFloat(workouts2);
                            }

                            if (totalWorkout2 > 0) {
                                owner2.plan.setPlanMinutes(weekDay2.getMinutes());
                                owner2.plan.setPlanWorkouts(weekDay2.getWorkouts());

                                Intent mExercisesListIntent2 = new Intent(owner2.getContext(), ExercisesListActivity.class);
                                mExercisesListIntent2.putExtra("workoutPlanData", new Gson().toJson(owner2.plan));
                                mExercisesListIntent2.putExtra("extra_day_id", weekDay2.getDay_id());
                                Log.e("TAG", "startWorkOut: getDay_id1 -- > " + weekDay2.getDay_id());
                                mExercisesListIntent2.putExtra("day_name", weekDay2.getDay_name());
                                mExercisesListIntent2.putExtra("Week_name", weeklyDay2.getWeek_name());
                                MyApplication.instance.showInterstitialOrLaunch(owner2.getActivity(), mExercisesListIntent2, false, false, false);
                            }
                            break;
                    }
                }
                break;
            case 0:
                // For types 0 and 1 the adapter must be a ListItemRef. A null target leaves the
                // tap without effect.
                ClickTargetHolder mClickTargetHolder = ((ListItemRef) this.adapter).target;
                if (mClickTargetHolder != null) {
                    ClickTarget mClickTarget = (ClickTarget) mClickTargetHolder;
                    // Kind 16 means the host is a HistoryActivity. Every other kind is treated as
                    // a HistoryFragment.
                    switch (mClickTarget.kind) {
                        case 16:
                            HistoryDetailsClass mHistoryDetailsClass = ((HistoryActivity) mClickTarget.host).historyAdapter.getHistoryDetails(groupPos, childPos);
                            // The comparison ignores case, so "yes" and "Yes" also match. Plans
                            // with days also get the "Week_name" extra, and the other branch sends
                            // the same extras without it.
                            if (mHistoryDetailsClass.getPlanDetail().getPlanDays().equalsIgnoreCase("YES")) {
                                Intent mExercisesListIntent3 = new Intent((HistoryActivity) mClickTarget.host, ExercisesListActivity.class);
                                mExercisesListIntent3.putExtra("workoutPlanData", new Gson().toJson(mHistoryDetailsClass.getPlanDetail()));
                                mExercisesListIntent3.putExtra("extra_day_id", mHistoryDetailsClass.getDayId());
                                mExercisesListIntent3.putExtra("day_name", mHistoryDetailsClass.getDayName());
                                mExercisesListIntent3.putExtra("Week_name", mHistoryDetailsClass.getWeekName());
                                // The activity itself is both the Intent's context and the host
                                // passed to showInterstitialOrLaunch.
                                MyApplication.instance.showInterstitialOrLaunch((HistoryActivity) mClickTarget.host, mExercisesListIntent3, false, false, false);
                            } else {
                                Intent mExercisesListIntent4 = new Intent((HistoryActivity) mClickTarget.host, ExercisesListActivity.class);
                                mExercisesListIntent4.putExtra("workoutPlanData", new Gson().toJson(mHistoryDetailsClass.getPlanDetail()));
                                mExercisesListIntent4.putExtra("extra_day_id", mHistoryDetailsClass.getDayId());
                                mExercisesListIntent4.putExtra("day_name", mHistoryDetailsClass.getDayName());
                                MyApplication.instance.showInterstitialOrLaunch((HistoryActivity) mClickTarget.host, mExercisesListIntent4, false, false, false);
                            }
                            break;
                        default:
                            // The same lookup as kind 16, but through the fragment's history
                            // adapter. The fragment's context and activity are used to build and
                            // launch the Intent.
                            HistoryDetailsClass mHistoryDetailsClass2 = ((HistoryFragment) mClickTarget.host).historyAdapter.getHistoryDetails(groupPos, childPos);
                            if (mHistoryDetailsClass2.getPlanDetail().getPlanDays().equalsIgnoreCase("YES")) {
                                Intent mExercisesListIntent5 = new Intent(((HistoryFragment) mClickTarget.host).getContext(), ExercisesListActivity.class);
                                mExercisesListIntent5.putExtra("workoutPlanData", new Gson().toJson(mHistoryDetailsClass2.getPlanDetail()));
                                mExercisesListIntent5.putExtra("extra_day_id", mHistoryDetailsClass2.getDayId());
                                mExercisesListIntent5.putExtra("day_name", mHistoryDetailsClass2.getDayName());
                                mExercisesListIntent5.putExtra("Week_name", mHistoryDetailsClass2.getWeekName());
                                MyApplication.instance.showInterstitialOrLaunch(((HistoryFragment) mClickTarget.host).getActivity(), mExercisesListIntent5, false, false, false);
                            } else {
                                Intent mExercisesListIntent6 = new Intent(((HistoryFragment) mClickTarget.host).getContext(), ExercisesListActivity.class);
                                mExercisesListIntent6.putExtra("workoutPlanData", new Gson().toJson(mHistoryDetailsClass2.getPlanDetail()));

                                mExercisesListIntent6.putExtra("extra_day_id", mHistoryDetailsClass2.getDayId());
                                mExercisesListIntent6.putExtra("day_name", mHistoryDetailsClass2.getDayName());

                                MyApplication.instance.showInterstitialOrLaunch(((HistoryFragment) mClickTarget.host).getActivity(), mExercisesListIntent6, false, false, false);
                            }
                            break;
                    }
                    // Returning here or falling through to the break has the same effect, since
                    // nothing follows the switch.
                    return;
                }
                break;
            case 1: {
                ClickTargetHolder menuTargetHolder = ((ListItemRef) this.adapter).target;
                if (menuTargetHolder != null) {
                    ClickTarget menuTarget = (ClickTarget) menuTargetHolder;
                    switch (menuTarget.kind) {
                        case 16: {
                            HistoryDetailsClass historyDetails = ((HistoryActivity) menuTarget.host).historyAdapter.getHistoryDetails(groupPos, childPos);
                            HistoryActivity activity = (HistoryActivity) menuTarget.host;
                            // The popup is anchored to the tapped view, so it opens next to the
                            // row that was pressed.
                            PopupMenu popupMenu = new PopupMenu(activity, view);
                            SpannableString deleteText = new SpannableString(activity.getString(R.string.delete));
                            // The span covers the whole label, from 0 to its length, and colours
                            // it red in the activity. The fragment branch uses black instead.
                            deleteText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.md_red_500)), 0,
                                    deleteText.length(), 0);
                            popupMenu.getMenu().add(deleteText);
                            // The menu holds a single item, and any tap on the popup menu goes to
                            // HistoryDeleteCallback with the activity and the chosen entry.
                            popupMenu.setOnMenuItemClickListener(new HistoryDeleteCallback(activity, historyDetails));
                            popupMenu.show();
                            break;
                        }
                        default: {
                            HistoryDetailsClass historyDetails = ((HistoryFragment) menuTarget.host).historyAdapter.getHistoryDetails(groupPos, childPos);
                            HistoryFragment fragment = (HistoryFragment) menuTarget.host;
                            PopupMenu popupMenu = new PopupMenu(fragment.getContext(), view);
                            SpannableString deleteText = new SpannableString(fragment.getString(R.string.delete));
                            deleteText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(fragment.getContext(), R.color.black)), 0,
                                    deleteText.length(), 0);
                            popupMenu.getMenu().add(deleteText);
                            // The fragment variant hands the fragment and the entry to
                            // DeleteMenuListener.
                            popupMenu.setOnMenuItemClickListener(new DeleteMenuListener(fragment, historyDetails));
                            popupMenu.show();
                            break;
                        }
                    }
                }
                return;
            }
        }
    }
}
