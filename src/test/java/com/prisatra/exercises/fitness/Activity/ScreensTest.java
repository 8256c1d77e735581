/*
 * Robolectric tests that walk the insight, reminder and history screens through their click paths.
 * History rows are written straight into the history table through DayProgressTracker before the
 * screens open, tab screens are reached through MainActivity's bottom navigation, and each step
 * idles the main looper before reading rows, dialogs, popup menus or the next started intent.
 */
package com.prisatra.exercises.fitness.Activity;

import static com.prisatra.exercises.fitness.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prisatra.exercises.fitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.insight.HistoryFragment;
import app.insight.InsightFragment;
import progress.DayProgressTracker;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Idling 10 ms after selecting lets the posted fragment change run, so frameContainer holds
     * the new tab.
     */
    private static MainActivity mainOn(int menuItem) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNav.setSelectedItemId(menuItem);
        idle(10);
        return main;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Idles first so the dialog's list has its rows; a click toggles the checkbox at that
     * position, where position i stands for day i + 1.
     */
    private static void checkDay(AlertDialog dialog, int position) {
        idle(10);
        ListView list = dialog.getListView();
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /**
     * Inserts one entry for plan 1 and week "01"; the day id is stored as text and the day name
     * zero-padded, so day 3 becomes "3" and "03".
     */
    private static void addHistory(int dayId, long completedAt, int seconds) {
        try (DayProgressTracker db = new DayProgressTracker(app(), 6)) {
            db.getWritableDatabase().execSQL("INSERT INTO history (plan_id, day_id, day_name, week_name, completed_at, duration) VALUES (1, ?, ?, '01', ?, ?)",
                    new Object[]{String.valueOf(dayId), String.format("%02d", dayId), completedAt, seconds});
        }
    }

    @Test
    public void insightTitleOpensItsArticleWhoseBackArrowCloses() {
        MainActivity main = mainOn(R.id.menu_insight);
        RecyclerView list = ((InsightFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameContainer)).recyclerView;
        // Row 1 of five must carry the title with its leading space, and the details screen shows
        // that same title plus the HTML article rendered in legacy mode.
        assertEquals(5, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(" How to mewing?", intent.getStringExtra("title"));

        InsightsDetailsActivity details = Robolectric.buildActivity(InsightsDetailsActivity.class, intent).setup().get();
        assertEquals(" How to mewing?", text(details.getWindow().getDecorView(), R.id.tvTitleText_));
        String article = HtmlCompat.fromHtml(details.getString(R.string.how_mewing), HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
        assertEquals(article, details.contentView.getText().toString());
        details.findViewById(R.id.imgBack_).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void remindersAreAddedWithTheirDaysEditedAndDeleted() {
        ReminderActivity screen = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.emptyPlaceholder.getVisibility());

        screen.addButton.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Picking 7:30 leads straight to the days dialog, which starts with all seven days
        // checked; unchecking position 1 drops day 2, giving "1,3,4,5,6,7".
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        checkDay(days, 1);
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(1, screen.reminders.size());
        assertEquals("07:30", screen.reminders.get(0).getTime());
        assertEquals("1,3,4,5,6,7", screen.reminders.get(0).getDays());
        View row = screen.recyclerView.getChildAt(0);
        // Stored day 1 is shown as Sun, so the row reads Sun, then Tue through Sat.
        assertEquals("Sun, Tue, Wed, Thu, Fri, Sat", text(row, R.id.tvDays));
        assertEquals(View.GONE, screen.emptyPlaceholder.getVisibility());

        row.findViewById(R.id.tvEdit).performClick();
        idle(10);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The edit dialog restores the saved days: position 1 unchecked, 2 checked. Clicking 1
        // adds day 2 back and clicking 6 drops day 7, giving "1,2,3,4,5,6".
        assertFalse(edit.getListView().isItemChecked(1));
        assertTrue(edit.getListView().isItemChecked(2));
        checkDay(edit, 1);
        checkDay(edit, 6);
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals("1,2,3,4,5,6", screen.reminders.get(0).getDays());

        screen.recyclerView.getChildAt(0).findViewById(R.id.tvDelete).performClick();
        idle(10);
        assertTrue(screen.reminders.isEmpty());
        assertEquals(View.VISIBLE, screen.emptyPlaceholder.getVisibility());
    }

    @Test
    public void historyTabGroupsEntriesByWeekOpensAndDeletesThem() {
        long now = System.currentTimeMillis();
        addHistory(3, now, 600);
        addHistory(2, now - 1000, 300);
        // Two entries fall in the current week and one 14 days back, so the adapter groups them
        // into two weeks.
        addHistory(1, now - 14L * 24 * 60 * 60 * 1000, 60);
        MainActivity main = mainOn(R.id.menu_history);
        HistoryFragment history = (HistoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        assertEquals(2, history.historyAdapter.getItemCount());
        RecyclerView list = history.rootView.findViewById(R.id.rvHistory);
        View week = list.getChildAt(0);
        assertEquals("2 Workouts", text(week, R.id.tvTotalWorkout));
        // The week total is 600 + 300 = 900 s, shown as 15:00, and the heading names the day 3
        // entry.
        assertEquals("15:00", text(week, R.id.tvDuration));
        assertEquals("Sharpened Jaw - Day 3", text(week, R.id.tvName));

        // Child 1 of the week view is the entry that opens the day 3 screen with its day id, day
        // name and week name as extras.
        View entry = ((android.view.ViewGroup) week).getChildAt(1);
        entry.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("3", intent.getStringExtra("extra_day_id"));
        assertEquals("03", intent.getStringExtra("day_name"));
        assertEquals("01", intent.getStringExtra("Week_name"));

        entry.findViewById(R.id.imgMore).performClick();
        ListView menu = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView();
        idle(10);
        // The first popup item deletes the entry, leaving the week with one workout whose
        // remaining detail has id 2.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        idle(10);
        assertEquals(2, history.historyAdapter.getHistoryDetails(0, 0).getId());
        assertEquals("1 Workouts", text(list.getChildAt(0), R.id.tvTotalWorkout));
    }

    @Test
    public void historyScreenOpensAndDeletesItsEntry() {
        addHistory(5, System.currentTimeMillis(), 120);
        HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        View entry = ((android.view.ViewGroup) ((RecyclerView) screen.findViewById(R.id.rvHistory)).getChildAt(0)).getChildAt(1);
        entry.performClick();
        assertEquals("5", shadowOf(screen).getNextStartedActivity().getStringExtra("extra_day_id"));
        entry.findViewById(R.id.imgMore).performClick();
        ListView menu = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView();
        idle(10);
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        // Deleting the sole entry leaves no groups and shows the llPlaceHolder view.
        assertEquals(0, screen.historyAdapter.getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llPlaceHolder).getVisibility());
    }
}
