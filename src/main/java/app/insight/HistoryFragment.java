/*
 * Shows the stored workout history in the History tab by building a ListItemRef from the database
 * and attaching it to the inflated layout.
 */
package app.insight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.prisatra.exercises.fitness.R;

import app.workout.days.ListItemRef;
import progress.DayProgressTracker;
import targets.ClickTarget;

/**
 * The History tab: the stored workout history, grouped by week.
 */
public class HistoryFragment extends Fragment {
    public ListItemRef historyAdapter;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_history, container, false);
        // rootView must be assigned before this call, because show() looks up the list and the
        // placeholder inside it.
        loadHistory();
        return rootView;
    }

    /**
     * Builds a fresh adapter on every call, so after a delete (see DeleteMenuListener) the list
     * and its empty-state placeholder reflect the current data.
     */
    public void loadHistory() {
        historyAdapter = new ListItemRef(new DayProgressTracker(getContext(), 6).getHistory());
        historyAdapter.target = new ClickTarget(0, this);
        historyAdapter.show(rootView);
    }
}
