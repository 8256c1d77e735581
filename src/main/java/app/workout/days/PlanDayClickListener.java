package app.workout.days;

/**
 * What a plan list's day taps go to.
 */
public interface PlanDayClickListener {
}
