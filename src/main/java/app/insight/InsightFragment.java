/*
 * Shows a fixed list of five insight titles in a vertical RecyclerView. onCreateView inflates the
 * layout and keeps the list view, and onStart then builds the titles and attaches a new
 * InsightListAdapter with a linear layout manager.
 */
package app.insight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisatra.exercises.fitness.R;

import app.workout.days.InsightListAdapter;

import java.util.ArrayList;

public class InsightFragment extends Fragment {
    public View rootView;
    public RecyclerView recyclerView;
    public ArrayList insights;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_insight, container, false);
        // Kept in a field because onStart() configures it later, so onCreateView must run first.
        this.recyclerView = this.rootView.findViewById(R.id.rvInsight);
        return this.rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The list is rebuilt on every onStart, so returning to the fragment replaces the five
        // entries rather than adding to them.
        this.insights = new ArrayList();
        // Each title keeps its leading space in the string handed to the adapter.
        this.insights.add(" What is mewing?");
        this.insights.add(" How to mewing?");
        this.insights.add(" How facial exercise can benefit you?");
        this.insights.add(" Five superfoods for healthy skin");
        this.insights.add(" Diet tips and tricks for slimming face.");
        // getContext() is available here because onStart runs only while the fragment is attached.
        InsightListAdapter insightListAdapter = new InsightListAdapter(this.getContext(), this.insights);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.recyclerView.setAdapter(insightListAdapter);
    }
}
