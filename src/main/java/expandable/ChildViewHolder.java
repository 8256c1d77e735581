package expandable;

import android.view.View;

/**
 * Holds the view of a child row.
 */
public class ChildViewHolder {
    public final View itemView;

    public ChildViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
