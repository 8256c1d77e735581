/*
 * Lists insight titles in a RecyclerView, one row per string, using the item_insight layout.
 * Tapping a row opens InsightsDetailsActivity, passing the row's title and its index in the list
 * as the extras "title" and "position".
 */
package app.workout.days;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisatra.exercises.fitness.Activity.InsightsDetailsActivity;
import com.prisatra.exercises.fitness.R;

import java.util.ArrayList;

/**
 * The insight titles; a tap opens the article with its title and position.
 */
public final class InsightListAdapter extends RecyclerView.Adapter<InsightListAdapter.TitleHolder> {
    public final Context context;
    /**
     * Raw list; every element is cast to String when bound, so it must hold only strings.
     */
    public final ArrayList titles;

    public InsightListAdapter(Context context, ArrayList titles) {
        this.context = context;
        this.titles = titles;
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleHolder(LayoutInflater.from(context).inflate(R.layout.item_insight, parent, false));
    }

    @Override
    public void onBindViewHolder(TitleHolder holder, int position) {
        holder.titleText.setText((String) titles.get(position));
        // The listener captures the position it was bound at, so the extras describe the row as it
        // was when last bound.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, InsightsDetailsActivity.class);
            intent.putExtra("title", (String) titles.get(position));
            // The index is sent along with the title, so the details screen can tell entries apart
            // by their place in this list.
            intent.putExtra("position", position);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public static final class TitleHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;

        public TitleHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tvTitle);
        }
    }
}
