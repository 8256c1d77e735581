package targets;

import app.workout.days.ClickTargetHolder;

/**
 * The screen a history list belongs to: kind 16 is a HistoryActivity, any other a HistoryFragment.
 */
public final class ClickTarget implements ClickTargetHolder {
    public final int kind;
    public final Object host;

    public ClickTarget(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }
}
