package expandable;

import android.view.View;

/**
 * Holds the view of a group header.
 */
public class GroupViewHolder {
    public final View itemView;

    public GroupViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
