/*
 * Acts on the Delete item of a history entry's popup menu in HistoryFragment, removing that entry
 * from storage and refreshing the tab.
 */
package app.insight;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.prisatra.exercises.fitness.objects.HistoryDetailsClass;

import progress.DayProgressTracker;

/**
 * Delete on a history entry's menu in the History tab.
 */
public final class DeleteMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final HistoryFragment fragment;
    public final HistoryDetailsClass historyDetails;

    public DeleteMenuListener(HistoryFragment fragment, HistoryDetailsClass historyDetails) {
        this.fragment = fragment;
        this.historyDetails = historyDetails;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The entry is removed by id before the list is rebuilt, so the reload no longer sees it
        // and the week totals shrink to match.
        new DayProgressTracker(fragment.getContext(), 6).deleteHistory(historyDetails.getId());
        fragment.loadHistory();
        return true;
    }
}
