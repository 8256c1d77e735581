/*
 * Handles Delete on a history entry's popup menu in HistoryActivity: it removes the entry by id
 * through the activity's database helper and then rebuilds the list.
 */
package com.prisatra.exercises.fitness.Activity;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.prisatra.exercises.fitness.objects.HistoryDetailsClass;

/**
 * Delete on a history entry's menu in HistoryActivity.
 */
public final class HistoryDeleteCallback implements PopupMenu.OnMenuItemClickListener {
    public final HistoryActivity activity;
    public final HistoryDetailsClass historyDetails;

    public HistoryDeleteCallback(HistoryActivity activity, HistoryDetailsClass historyDetails) {
        this.activity = activity;
        this.historyDetails = historyDetails;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.getDbHelper().deleteHistory(historyDetails.getId());
        activity.loadHistory();
        // Returning true marks the menu click as handled.
        return true;
    }
}
