/*
 * Shows ExpandableGroup objects in a RecyclerView, one row per group, with the header and every
 * child built into the same vertical LinearLayout. items is the list subclasses edit; groups is
 * the copy the RecyclerView reads, refreshed only by notifyDataChanged. Subclasses supply and fill
 * views through the four abstract methods, which onBindViewHolder calls on each bind.
 */
package expandable;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import groups.ExpandableGroup;

/**
 * A list whose rows are always-open groups: each row is a group header with all its children
 * under it. Subclasses fill items; notifyDataChanged shows them.
 */
public abstract class ExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw lists: onBindViewHolder casts each element to ExpandableGroup, so any other object added
     * here throws ClassCastException when its row is bound.
     */
    public final ArrayList items = new ArrayList();
    public final ArrayList groups = new ArrayList();

    public ExpandableAdapter(List list) {
        items.addAll(list);
        groups.addAll(list);
    }

    /**
     * Edits to items stay invisible until this runs, because getItemCount and onBindViewHolder
     * read only groups.
     */
    public final void notifyDataChanged() {
        groups.clear();
        groups.addAll(items);
        notifyDataSetChanged();
    }

    public abstract void bindGroup(GroupViewHolder holder, ExpandableGroup group);

    public abstract void bindChild(ChildViewHolder holder, int groupPos, int childPos, Object child);

    public abstract GroupViewHolder createGroupViewHolder(ViewGroup parent);

    public abstract ChildViewHolder createChildViewHolder(ViewGroup parent);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        // A recycled row still holds the previous group's views; without clearing them first, old
        // and new views would stack in the same row.
        row.removeAllViews();
        ExpandableGroup group = (ExpandableGroup) groups.get(position);
        // Fresh holders are created on every bind, so no header or child view is reused between
        // binds.
        GroupViewHolder groupHolder = createGroupViewHolder(row);
        bindGroup(groupHolder, group);
        row.addView(groupHolder.itemView);
        List children = group.getChildList();
        for (int i = 0; i < children.size(); i++) {
            ChildViewHolder childHolder = createChildViewHolder(row);
            // groupPos is the adapter position of the row and childPos the child's index within
            // that group.
            bindChild(childHolder, position, i, children.get(i));
            row.addView(childHolder.itemView);
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }
}
