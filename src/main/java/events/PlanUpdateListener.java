/*
 * Receives each native-ad status that PlanUpdateNotifier.post sends; post ignores the returned
 * int.
 */
package events;

public interface PlanUpdateListener {
    int onPlanStatus(int status);
}
