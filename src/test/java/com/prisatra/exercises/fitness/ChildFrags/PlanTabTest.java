/*
 * Robolectric tests of the plan page inside MainActivity: the PlanFragment's ViewPager tabs, the
 * week rows of the Sharpened Jaw list with their days, progress and well-done state, taps on day
 * cells, a goal kept in preferences, and the native ad cell that can join a week row. Some tests
 * shape the data first, with SQL against the DayProgressTracker database or a preference, and then
 * build MainActivity so that the tab reads that data. Each week row is a ViewGroup whose child 0
 * is the week header and whose child n is day n of that week; for the second week, child 1 is day
 * 8.
 */
package com.prisatra.exercises.fitness.ChildFrags;

import static com.prisatra.exercises.fitness.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.prisatra.exercises.fitness.Activity.MainActivity;
import com.prisatra.exercises.fitness.MyApplication;
import com.prisatra.exercises.fitness.R;
import com.prisatra.exercises.fitness.objects.PWeeklyDayData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fragments.PlanFragment;
import progress.DayProgressTracker;

@RunWith(RobolectricTestRunner.class)
public class PlanTabTest {

    /**
     * idle(500) lets the work posted during setup run before the tests read the tab's views.
     */
    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        return main;
    }

    /**
     * Returns the first child fragment of the PlanFragment in frameContainer that has the
     * requested type, or null when no such tab is attached.
     */
    private static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        PlanFragment plan = (PlanFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        for (Fragment fragment : plan.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    /**
     * RecyclerView.getChildAt counts only the rows that are laid out, so week is an index among
     * those rows, and it matches the week number while the list sits at its top.
     */
    private static ViewGroup weekRow(SharpenedJawFragment tab, int week) {
        return (ViewGroup) tab.recyclerView.getChildAt(week);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Each statement runs on its own helper, which try-with-resources closes; execSQL outside a
     * transaction commits at once, so the activity built afterwards sees the change.
     */
    private static void sql(String statement) {
        try (DayProgressTracker db = new DayProgressTracker(app(), 6)) {
            db.getWritableDatabase().execSQL(statement);
        }
    }

    @Test
    public void planTabsListWeeksAndDaysWithProgress() {
        MainActivity main = start();
        ViewPager pager = ((PlanFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameContainer)).getView().findViewById(R.id.viewPager);
        assertEquals("Sharpened", pager.getAdapter().getPageTitle(0));
        assertEquals("Double Chin", pager.getAdapter().getPageTitle(1));

        SharpenedJawFragment sharpened = tab(main, SharpenedJawFragment.class);
        assertEquals("Sharpened Jaw", sharpened.plan.getPlanName());
        // Four week rows hold the 28 days, and the header counts finished days out of 28.
        assertEquals(4, sharpened.adapter.getItemCount());
        assertEquals("0/28 Days Finished", sharpened.daysLeftView.getText().toString());
        ViewGroup week1 = weekRow(sharpened, 0);
        // Week one has a header plus seven day cells, so 8 children, and with nothing done day 1
        // shows its start label.
        assertEquals(8, week1.getChildCount());
        assertEquals("Week 1", text(week1.getChildAt(0), R.id.tvWeekName));
        assertEquals("Day 1", text(week1.getChildAt(1), R.id.tvDay));
        assertEquals(View.VISIBLE, week1.getChildAt(1).findViewById(R.id.tvStart).getVisibility());

        // Switching to page 1 and idling lets the Double Chin fragment be created and bound before
        // it is looked up.
        pager.setCurrentItem(1);
        idle(500);
        DoubleChinFragment doubleChin = tab(main, DoubleChinFragment.class);
        assertEquals("Double Chin", doubleChin.plan.getPlanName());
        assertEquals(4, doubleChin.planDays.size());
    }

    @Test
    public void completedWeekShowsWellDoneAndTheCurrentDayItsProgress() {
        // Marks days 1 to 9 of plan 1 as done and gives day 10 a completed count of 2.
        sql("UPDATE plan_days SET is_completed = '1' WHERE plan_id = 1 AND day_id <= 9");
        sql("UPDATE plan_days SET completed_count = 2 WHERE day_id = 10");
        SharpenedJawFragment sharpened = tab(start(), SharpenedJawFragment.class);
        assertEquals("9/28 Days Finished", sharpened.daysLeftView.getText().toString());
        // 9 of 28 days is 32.1%, which the progress bar shows as 32.
        assertEquals(32, sharpened.progressBar.getProgress());

        // Every day of week one is done, so its header shows the well-done block and hides the
        // current-day count.
        View week1Header = weekRow(sharpened, 0).getChildAt(0);
        assertEquals(View.VISIBLE, week1Header.findViewById(R.id.llWellDone).getVisibility());
        assertEquals(View.GONE, week1Header.findViewById(R.id.tvCurrentDay).getVisibility());
        ViewGroup week2 = weekRow(sharpened, 1);
        // Week two's header counts its 2 finished days, 8 and 9; day 10, at child 3, is current
        // and shows 25% for its count of 2, while day 11 shows no progress.
        assertEquals("2", text(week2.getChildAt(0), R.id.tvCurrentDay));
        View day10 = week2.getChildAt(3);
        assertEquals(View.VISIBLE, day10.findViewById(R.id.flProgress).getVisibility());
        assertEquals("25%", text(day10, R.id.tvPercentage));
        assertEquals(View.GONE, week2.getChildAt(4).findViewById(R.id.flProgress).getVisibility());

        // Runs the tab's task with argument 3 on the test thread, then idles so the rebuilt list
        // is laid out before the header is read again.
        new SharpenedJawTask(sharpened, 3).run();
        idle(100);
        assertEquals("rebound, the week keeps its count", "2", text(weekRow(sharpened, 1).getChildAt(0), R.id.tvCurrentDay));
    }

    @Test
    public void aReboundListKeepsTheNextWeeksFirstDayCurrentEvenWithoutWorkouts() {
        // Week one is done and day 8 has no workouts but a completed count of 1; after a rebind,
        // day 8 stays current with opaque white text, yet shows no progress frame and no start
        // label.
        sql("UPDATE plan_days SET is_completed = '1' WHERE plan_id = 1 AND day_id <= 7");
        sql("UPDATE plan_days SET workouts = NULL, completed_count = 1 WHERE day_id = 8");
        SharpenedJawFragment sharpened = tab(start(), SharpenedJawFragment.class);
        new SharpenedJawTask(sharpened, 3).run();
        idle(100);
        View day8 = weekRow(sharpened, 1).getChildAt(1);
        assertEquals(0xFFFFFFFF, ((TextView) day8.findViewById(R.id.tvDay)).getCurrentTextColor());
        assertEquals(View.GONE, day8.findViewById(R.id.flProgress).getVisibility());
        assertEquals(View.GONE, day8.findViewById(R.id.tvStart).getVisibility());
    }

    @Test
    public void storedGoalReplacesTheTabsPlan() {
        // Stores plan "2" as JSON under PREF_GOAL before the activity starts, so the Sharpened Jaw
        // tab loads that plan in place of its own.
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString("PREF_GOAL", new Gson().toJson(new DayProgressTracker(app(), 6).getPlan("2"))).commit();
        assertEquals("Double Chin", tab(start(), SharpenedJawFragment.class).plan.getPlanName());
    }

    @Test
    public void tappingADayOpensItsExercisesAndARestDayNothing() {
        MainActivity main = start();
        ViewGroup week1 = weekRow(tab(main, SharpenedJawFragment.class), 0);
        // Child 7 is day 7, the rest day, and tapping it starts nothing.
        week1.getChildAt(7).findViewById(R.id.container).performClick();
        assertNull(started(main));

        // Day 2 opens the exercise list with its day id, zero-padded day and week names, and the
        // plan as JSON in which minutes and the workout count are strings.
        week1.getChildAt(2).findViewById(R.id.container).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(".Activity.ExercisesListActivity", intent.getComponent().getShortClassName());
        assertEquals("2", intent.getStringExtra("extra_day_id"));
        assertEquals("02", intent.getStringExtra("day_name"));
        assertEquals("01", intent.getStringExtra("Week_name"));
        String plan = intent.getStringExtra("workoutPlanData");
        assertTrue(plan, plan.contains("\"planMinutes\":\"10\"") && plan.contains("\"planWorkouts\":\"8\""));
    }

    @Test
    public void nativeAdRowShowsForStoreInstallsOnceLoaded() {
        // With both native units set on a store install, a second of idle leaves exactly one
        // native ad cached.
        storeInstall();
        config("admob_native_id", "native-unit");
        config("am_native_id", "native-unit");
        MainActivity main = start();
        idle(1000);
        assertEquals(1, MyApplication.instance.nativeAds.size());
        SharpenedJawFragment sharpened = tab(main, SharpenedJawFragment.class);
        // Week one's child list gains the ad item, making 8, while its day list stays at 7; the ad
        // cell at child 8 shows the placeholder and hides the day container.
        PWeeklyDayData week1 = (PWeeklyDayData) sharpened.adapter.items.get(0);
        assertEquals(8, week1.getChildList().size());
        assertEquals(7, week1.getArrWeekDayData().size());
        View adRow = weekRow(sharpened, 0).getChildAt(8);
        assertEquals(View.VISIBLE, adRow.findViewById(R.id.fl_adplaceholder).getVisibility());
        assertEquals(View.GONE, adRow.findViewById(R.id.container).getVisibility());
        assertEquals("rebound on load, day 1 stays current", View.VISIBLE, weekRow(sharpened, 0).getChildAt(1).findViewById(R.id.tvStart).getVisibility());
    }

    @Test
    public void failedNativeAdRemovesTheRow() {
        // With only the AdMob native unit set, the load ends with nativeAdFailed set; week one's
        // child list drops back to 7 items, and its row keeps 8 children, a header plus seven
        // days, with no ad cell.
        storeInstall();
        config("admob_native_id", "native-unit");
        MainActivity main = start();
        PWeeklyDayData week1 = (PWeeklyDayData) tab(main, SharpenedJawFragment.class).adapter.items.get(0);
        assertTrue(MyApplication.instance.nativeAdFailed);
        assertEquals(7, week1.getChildList().size());
        assertEquals(8, weekRow(tab(main, SharpenedJawFragment.class), 0).getChildCount());
    }
}
