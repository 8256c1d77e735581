/*
 * Builds the Plan tab: it reads plans 1 and 2 through DayProgressTracker, keeps each as a JSON
 * string in a public field, and attaches a two-page pager to the tab strip.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.prisatra.exercises.fitness.R;

import app.insight.ExercisePagerAdapter;
import progress.DayProgressTracker;

/**
 * The Plan tab: the Sharpened Jaw and Double Chin plans, one page each.
 */
public class PlanFragment extends Fragment {
    public String workoutPlan;
    public String doubleChinPlan;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_plan, container, false);
        // Opening with a version higher than the stored one runs onUpgrade, which drops every
        // table and reseeds, erasing progress, reminders and history.
        DayProgressTracker dbHelper = new DayProgressTracker(getContext(), 6);
        // getPlan returns null when the plan row is missing, and Gson then writes the string
        // "null".
        workoutPlan = new Gson().toJson(dbHelper.getPlan("1"));
        doubleChinPlan = new Gson().toJson(dbHelper.getPlan("2"));
        ViewPager viewPager = rootView.findViewById(R.id.viewPager);
        viewPager.setAdapter(new ExercisePagerAdapter(this, getChildFragmentManager(), 2));
        ((TabLayout) rootView.findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
        return rootView;
    }
}
