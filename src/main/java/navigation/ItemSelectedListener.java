/*
 * Maps bottom-navigation taps onto MainActivity: each of the three tab items sets
 * activity.currentTab, swaps in a new fragment and returns true so the bar marks it selected. Any
 * other item goes through MyApplication.showInterstitialOrLaunch to open ReminderActivity and
 * returns false, so the selection stays on the current tab.
 */
package navigation;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import com.prisatra.exercises.fitness.Activity.MainActivity;
import com.prisatra.exercises.fitness.Activity.ReminderActivity;
import com.prisatra.exercises.fitness.MyApplication;
import com.prisatra.exercises.fitness.R;

import app.insight.HistoryFragment;
import app.insight.InsightFragment;
import fragments.PlanFragment;

/**
 * MainActivity's bottom navigation: Plan (tab 0), Insight and History show their tab; Reminder
 * opens its own screen.
 */
public final class ItemSelectedListener implements NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    public ItemSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_plan) {
            activity.currentTab = MainActivity.DEFAULT_TAB;
            // A new fragment is built on every selection, so choosing Plan again makes
            // PlanFragment re-read both plans from the database.
            activity.showFragment(new PlanFragment());
        } else if (id == R.id.menu_insight) {
            activity.currentTab = 1;
            activity.showFragment(new InsightFragment());
        } else if (id == R.id.menu_history) {
            activity.currentTab = 2;
            activity.showFragment(new HistoryFragment());
        } else {
            MyApplication.instance.showInterstitialOrLaunch(activity, new Intent(activity, ReminderActivity.class), false, false, false);
            return false;
        }
        return true;
    }
}
