/*
 * Shows the workout history as a screen of its own, with a back arrow, a title and a banner ad. It
 * builds the same ListItemRef list that the History tab uses.
 */
package com.prisatra.exercises.fitness.Activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prisatra.exercises.fitness.R;

import app.workout.days.ListItemRef;
import targets.ClickTarget;

/**
 * The workout history as a screen of its own.
 */
public class HistoryActivity extends LocalizedActivity {
    public ListItemRef historyAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ((TextView) findViewById(R.id.tvTitleText_)).setText(R.string.history);
        findViewById(R.id.imgBack_).setOnClickListener(v -> finish());
        loadHistory();
        loadBannerAd((FrameLayout) findViewById(R.id.bannerContainer));
    }

    /**
     * Called again by HistoryDeleteCallback after a delete, so each call rebuilds the adapter from
     * the current database.
     */
    public void loadHistory() {
        historyAdapter = new ListItemRef(getDbHelper().getHistory());
        historyAdapter.target = new ClickTarget(16, this);
        // Passes the content view as the root, so show() finds rvHistory and llPlaceHolder inside
        // this activity's layout.
        historyAdapter.show(findViewById(android.R.id.content));
    }
}
