/*
 * Supplies a view pager with two exercise tabs for a plan screen, choosing each tab's title and
 * fragment by position. Each fragment is built new with one plan string from the owning
 * PlanFragment placed in its arguments. Positions other than 0 and 1 give a null title and a null
 * fragment, so only those two positions are filled.
 */
package app.insight;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.prisatra.exercises.fitness.ChildFrags.DoubleChinFragment;
import com.prisatra.exercises.fitness.ChildFrags.SharpenedJawFragment;

import fragments.PlanFragment;

public final class ExercisePagerAdapter extends FragmentPagerAdapter {
    public final PlanFragment owner;
    public final int count;

    /**
     * count is returned unchanged by getCount, so it sets how many positions the pager will
     * request.
     */
    public ExercisePagerAdapter(PlanFragment owner, FragmentManager fragmentManager, int count) {
        super(fragmentManager);
        this.owner = owner;
        this.count = count;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        String title;
        // Titles line up with getItem: position 0 is the sharpened-jaw tab and 1 is the
        // double-chin tab.
        switch (position) {
            case 0: {
                title = "Sharpened";
                break;
            }
            case 1: {
                title = "Double Chin";
                break;
            }
            default: {
                title = null;
            }
        }
        return title;
    }

    @Override
    public final ToastFragment getItem(int position) {
        // Both concrete fragments are returned as ToastFragment, so each gets the dbHelper set up
        // in ToastFragment.onAttach.
        ToastFragment fragment;
        Bundle bundle;
        switch (position) {
            case 0: {
                bundle = new Bundle();
                // The owner's plan field is read each time getItem runs rather than at
                // construction, and each tab stores it under its own argument key.
                bundle.putString("workoutPlanDataStr", owner.workoutPlan);
                SharpenedJawFragment sharpenedJawFragment = new SharpenedJawFragment();
                sharpenedJawFragment.setArguments(bundle);
                fragment = sharpenedJawFragment;
                break;
            }
            case 1: {
                bundle = new Bundle();
                bundle.putString("doubleChinPlanDataStr", owner.doubleChinPlan);
                DoubleChinFragment doubleChinFragment = new DoubleChinFragment();
                doubleChinFragment.setArguments(bundle);
                fragment = doubleChinFragment;
                break;
            }
            default: {
                fragment = null;
            }
        }
        return fragment;
    }
}
