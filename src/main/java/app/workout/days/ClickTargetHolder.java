package app.workout.days;

/**
 * What a history list's taps go to.
 */
public interface ClickTargetHolder {
}
