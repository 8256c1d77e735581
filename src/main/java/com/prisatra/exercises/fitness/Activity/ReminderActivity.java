/*
 * Lists the saved reminders from the database helper in a RecyclerView through ReminderAdapter,
 * switching to a placeholder when there are none. The back and add buttons use
 * ReminderClickListener actions 0 and 1, and adapter events go to ActionCallback.
 * showDaySelectionDialog builds a weekday multi-choice dialog and passes the chosen day codes, the
 * reminder and the time to DaySelectionListener.
 */
package com.prisatra.exercises.fitness.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisatra.exercises.fitness.R;
import com.prisatra.exercises.fitness.objects.ReminderTableClass;

import app.workout.days.ReminderAdapter;
import callbacks.ActionCallback;
import dialogs.DialogBuilder;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ReminderActivity extends LocalizedActivity {

    public ReminderAdapter reminderAdapter;
    public AppCompatImageView addButton;
    public RecyclerView recyclerView;
    public LinearLayout emptyPlaceholder;
    public AppCompatImageView backButton;
    /**
     * Replaced with the database result on each loadReminders call; the adapter keeps its own copy
     * in items.
     */
    public ArrayList<ReminderTableClass> reminders = new ArrayList<>();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);

        addButton = findViewById(R.id.add_reminder);
        recyclerView = findViewById(R.id.rvRecent);
        emptyPlaceholder = findViewById(R.id.llPlaceHolder);
        backButton = findViewById(R.id.imgBack_);

        TextView tvTitleText_ = findViewById(R.id.tvTitleText_);
        tvTitleText_.setText(getString(R.string.reminder));
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new ReminderClickListener(this, 0));
        addButton.setOnClickListener(new ReminderClickListener(this, 1));

        reminderAdapter = new ReminderAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(reminderAdapter);
        // The adapter is attached before its listener is set, and loadReminders runs only after
        // both.
        reminderAdapter.listener = new ActionCallback(this);

        loadReminders();
        loadBannerAd((FrameLayout) findViewById(R.id.bannerContainer));
    }

    /**
     * Day codes "1" to "7" follow the items order, with "1" meaning Sunday. A new reminder starts
     * with all seven checked and all seven codes selected. When editing, the comma-separated
     * reminder.getDays() decides both: for example "2,4,6" checks Monday, Wednesday and Friday and
     * leaves the list as [2, 4, 6].
     */
    public static void showDaySelectionDialog(ReminderActivity reminderActivity, ReminderTableClass reminder, boolean edit, Integer hours, Integer minutes) {
        final CharSequence[] items = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        boolean[] checkedItems = {true, true, true, true, true, true, true};
        String[] alDays = {"1", "2", "3", "4", "5", "6", "7"};
        ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(alDays));

        Log.e("TAG", "showDaySelectionDialog: " + arrayList);
        Log.e("TAG", "showDaySelectionDialog: hourOfDay --> " + hours);
        Log.e("TAG", "showDaySelectionDialog: minute --> " + minutes);


        if (edit) {
            List<String> arrDays = StringsKt.split(reminder.getDays(), new String[]{","}, false, 0);
            List<String> selectedDaysList = CollectionsKt.toList(arrDays);

            Log.e("TAG", "showDaySelectionDialog: " + selectedDaysList);
            ArrayList arrayList1 = new ArrayList();

            // Days missing from the saved reminder start unchecked and out of the selection
            for (int i = 1; i < 8; i++) {
                if (selectedDaysList.contains(String.valueOf(i))) {
                    arrayList1.add(true);
                } else {
                    arrayList.remove(String.valueOf(i));
                    arrayList1.add(false);
                }
            }

            // Copies the seven Boolean flags into the primitive array the multi-choice dialog
            // expects.
            checkedItems = new boolean[arrayList1.size()];
            int index = 0;

            for (Iterator iterator = arrayList1.iterator(); iterator.hasNext(); index++) {
                checkedItems[index] = ((Boolean) iterator.next()).booleanValue();
            }
        }
        DialogBuilder builder = new DialogBuilder(reminderActivity);
        builder.setCancelable(false);
        builder.setTitle(R.string.repeat);

        Log.e("TAG", "showDaySelectionDialog: arrayList.element ----> " + arrayList);
        // The same arrayList instance goes to DayCheckListener and to DaySelectionListener.
        DayCheckListener itemClick = new DayCheckListener(arrayList);

        builder.setMultiChoiceItems(items, checkedItems, itemClick);


        builder.setPositiveListener(new DaySelectionListener(reminderActivity, edit, arrayList, reminder, hours, minutes));
        builder.setNegativeListener(new DialogCancelListener());


        AlertDialog androidDialog = builder.create();
        androidDialog.show();

    }

    /**
     * Reloads from the database, copies the result into the adapter, refreshes the list and then
     * updates the empty state. A failing query is caught, leaving the current rows on screen.
     */
    public void loadReminders() {

        try {
            reminders.clear();
            reminders = getDbHelper().getAllReminders();
            try {
                reminderAdapter.items.clear();
                reminderAdapter.items.addAll(reminders);
            } catch (Exception e) {
                e.printStackTrace();
            }
            reminderAdapter.notifyDataSetChanged();
            updateEmptyState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateEmptyState() {
        // A missing adapter or zero items shows the placeholder in place of the list.
        if (reminderAdapter == null || reminderAdapter.getItemCount() <= 0) {
            recyclerView.setVisibility(View.GONE);
            emptyPlaceholder.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyPlaceholder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
