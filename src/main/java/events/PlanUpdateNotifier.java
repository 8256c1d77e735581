/*
 * Keeps one shared list of PlanUpdateListener objects: register adds a listener only if it is
 * absent, unregister removes it, and post hands the status to each. The instance lock guards the
 * list, but listeners are called outside it.
 */
package events;

import java.util.ArrayList;

/**
 * Tells the plan tabs about the native ad: 1 = loaded, 2 = failed.
 */
public final class PlanUpdateNotifier {
    private static final PlanUpdateNotifier INSTANCE = new PlanUpdateNotifier();

    private final ArrayList<PlanUpdateListener> listeners = new ArrayList<>();

    public static PlanUpdateNotifier getInstance() {
        return INSTANCE;
    }

    public synchronized void register(PlanUpdateListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void unregister(PlanUpdateListener listener) {
        listeners.remove(listener);
    }

    public void post(int status) {
        ArrayList<PlanUpdateListener> copy;
        synchronized (this) {
            // Copying under the lock lets a listener register or unregister during its callback
            // without a ConcurrentModificationException; a listener removed meanwhile still
            // receives this post.
            copy = new ArrayList<>(listeners);
        }
        for (PlanUpdateListener listener : copy) {
            listener.onPlanStatus(status);
        }
    }
}
