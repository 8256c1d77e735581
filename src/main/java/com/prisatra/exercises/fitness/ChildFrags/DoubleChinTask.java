/*
 * Runs one deferred step for a DoubleChinFragment, chosen by its action code. Action 0 parses the
 * plan from the argument doubleChinPlanDataStr, reveals the data layout and loads; actions 1 and 2
 * reload only after a resume; action 3 refreshes the adapter; any other code removes the adapter's
 * ad row. The fragment posts these through a Handler or runOnUiThread, so run happens on the main
 * thread.
 */
package com.prisatra.exercises.fitness.ChildFrags;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.workout.days.WeekDaysAdapter;

import com.google.gson.Gson;
import com.prisatra.exercises.fitness.R;

public final class DoubleChinTask implements Runnable {
    /**
     * 0 comes from first visibility, 1 from later visibility, 2 from onPause, 3 and 4 from
     * onPlanStatus.
     */
    public final int action;
    /**
     * Fields of this fragment are read and written directly, so their lifecycle resets decide what
     * each action does.
     */
    public final DoubleChinFragment fragment;

    public DoubleChinTask(DoubleChinFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                Bundle args = fragment.getArguments();
                String currentPlanDataStr = null;
                if (args != null) {
                    currentPlanDataStr = args.getString("doubleChinPlanDataStr");
                }
                // Without arguments the string is null and Gson returns null, leaving plan null
                // unless loadPlan finds a saved one.
                fragment.plan = new Gson().fromJson(currentPlanDataStr, new DoubleChinPlanToken().getType());
                Log.e("TAG", "onCreateView: " + fragment.plan);
                // onDestroy nulls rootView, and this task is posted with a delay, so it may run after the
                // view is gone; UI work is skipped then.
                if (fragment.rootView != null) {
                    // Swaps the loading layout for the data layout before the list is filled.
                    fragment.rootView.findViewById(R.id.ll_data).setVisibility(View.VISIBLE);
                    fragment.rootView.findViewById(R.id.loading_lyt).setVisibility(View.GONE);
                    fragment.loadPlan();
                    return;
                }

                return;
            }
            case 1: {
                // Reload only if onResume ran since the last check. Clearing the flag stops one resume
                // from reloading twice.
                if (fragment.rootView != null && fragment.isResumed) {
                    fragment.loadPlan();
                }
                fragment.isResumed = false;
            }
            break;
            // Same test as action 1, reached from onPause when a resume was pending.
            case 2: {
                if (fragment.rootView != null && fragment.isResumed) {
                    fragment.loadPlan();
                }
                fragment.isResumed = false;
            }
            break;
            case 3: {
                // Rebinds every row from the adapter's current days without reloading the plan.
                RecyclerView.Adapter pdadapter = fragment.adapter;
                if (pdadapter != null) {
                    pdadapter.notifyDataSetChanged();
                }
            }
            break;
            // Reached for action 4 and any code not listed above.
            default: {
                WeekDaysAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.removeAdRow();
                }
            }
            break;
        }
    }
}
