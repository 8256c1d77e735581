/*
 * Shows the double chin plan as a list of days with a progress bar and a days-left label. Loading
 * starts when the tab becomes visible: setUserVisibleHint posts a DoubleChinTask that either reads
 * the plan from the fragment arguments and reveals the data layout, or reloads only after a
 * resume. Both paths end in loadPlan, which builds the adapter on first use, prefers the plan
 * saved under PREF_GOAL2 and asks DayProgressTracker for the days. Plan updates arrive in
 * onPlanStatus and go back to the UI thread as tasks that refresh the adapter or remove its ad
 * row.
 */
package com.prisatra.exercises.fitness.ChildFrags;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.insight.ToastFragment;
import progress.DayProgressTracker;
import app.ui.AppUtils;
import app.workout.days.WeekDaysAdapter;

import com.google.gson.Gson;
import com.prisatra.exercises.fitness.R;
import com.prisatra.exercises.fitness.objects.HomePlanTableClass;

import java.util.ArrayList;

import events.PlanUpdateListener;
import events.PlanUpdateNotifier;

/**
 * Tab listing the double chin plan's days with progress. It is registered for plan updates from onCreate
 * until onDestroy.
 */
public class DoubleChinFragment extends ToastFragment implements PlanUpdateListener {
    /**
     * Set by onResume and cleared by onPause when no resume is pending, or by tasks 1 and 2 after
     * they test it, so one resume causes at most one visibility reload.
     */
    public boolean isResumed = false;
    /**
     * Static, so it is shared by every instance. onPause consumes it once and clears it.
     */
    public static boolean resumePending;
    /**
     * Last value given to setUserVisibleHint; onPause schedules a reload only while this is true.
     */
    public boolean visibleToUser;

    /**
     * Found in onCreateView; loadPlan fills recyclerView and hands progressBar and daysLeftView to
     * AppUtils.updateProgress.
     */
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public TextView daysLeftView;

    // Adapter
    public WeekDaysAdapter adapter;

    /**
     * Days from the last loadPlan; null or empty steers setUserVisibleHint to the full load with
     * action 0.
     */
    public ArrayList planDays;
    /**
     * Set from the arguments by task 0, then replaced in loadPlan whenever the saved preference
     * string is non-empty.
     */
    public HomePlanTableClass plan;

    /**
     * Non-null from onCreateView until onDestroy; delayed tasks test it before touching views or
     * calling loadPlan.
     */
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy.
        PlanUpdateNotifier.getInstance().register(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_double_chin, container, false);
        final NestedScrollView nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
        progressBar = rootView.findViewById(R.id.pbDay);
        recyclerView = rootView.findViewById(R.id.rvDays);
        daysLeftView = rootView.findViewById(R.id.tvDaysLeft);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further onPlanStatus calls, which would otherwise post tasks against a fragment
        // whose fields are nulled below.
        PlanUpdateNotifier.getInstance().unregister(this);

        // Nulling these makes late tasks see the fragment as gone: actions 0 to 2 stop on the null
        // rootView, actions 3 and 4 on the null adapter.
        progressBar = null;
        recyclerView = null;
        daysLeftView = null;

        adapter = null;

        planDays = null;
        plan = null;

        rootView = null;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pending resume reloads only a visible tab, 300 ms later. Otherwise the flag set by onResume
        // is cleared, so a later visibility change does not reload.
        if (resumePending) {
            resumePending = false;
            if (visibleToUser) {
                new Handler().postDelayed(new DoubleChinTask(this, 2), 300L);
            }
        } else {
            isResumed = false;
        }
    }

    // Update Tab
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;

        if (isVisibleToUser) {
            // No days yet means nothing has loaded, so take the full load path. Otherwise reload
            // only if onResume ran.
            if (planDays == null || planDays.size() == 0) {
                // Action 0 reads the plan from the arguments and shows the data layout; action 1
                // reloads only if isResumed is still set when it runs.
                new Handler().postDelayed(new DoubleChinTask(this, 0), 200L);
            } else {
                new Handler().postDelayed(new DoubleChinTask(this, 1), 300L);
            }
        }
    }

    /**
     * Needs recyclerView from onCreateView, so callers check rootView first. The adapter and its
     * layout manager are made once; later calls only push new days. Example: if PREF_GOAL2 is
     * empty, plan stays as task 0 parsed it from the arguments; if it holds a saved plan, that
     * plan wins.
     */
    public void loadPlan() {
        if (adapter == null) {
            adapter = new WeekDaysAdapter(getActivity(), new ArrayList());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            adapter.childTarget = new PlanDayListener(this, 0);
        }
        Context context = getContext();
        // An absent key gives the empty default, which the next check treats as no saved plan.
        String planStr = PreferenceManager.getDefaultSharedPreferences(context).getString("PREF_GOAL2", "");
        if (planStr != null && planStr.length() != 0) {
            plan = new Gson().fromJson(planStr, new DoubleChinGoalToken().getType());
        }


        // With no plan from either source the list and progress views are left as they were.
        if (plan != null) {
            DayProgressTracker progressTracker = new DayProgressTracker(getContext(), 6);
            planDays = progressTracker.getDays(plan.getPlanName(), plan.getPlanId());
            // The adapter is reused, so this replaces its rows instead of creating a new list.
            adapter.setWeeks(planDays);
            AppUtils.updateProgress(
                    getContext(),
                    plan,
                    daysLeftView,
                    progressBar
            );
        }
    }

    /**
     * Adapter work goes through runOnUiThread so it runs on the main thread whatever thread
     * delivers the status. Status 1 refreshes the whole list and status 2 removes the ad row; both
     * return 2 whether or not an activity is attached, and any other status returns 3 with no UI
     * work.
     */
    @Override
    public int onPlanStatus(int status) {
        switch (status) {
            case 1:
                // With no activity the fragment is not attached, so the update is dropped.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new DoubleChinTask(this, 3));
                } else {
                    return 2;
                }
                return 2;
            case 2:
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new DoubleChinTask(this, 4));
                } else {
                    return 2;
                }
                return 2;
        }
        return 3;
    }

}
