/*
 * Holds one plan_days row as strings, the way DayProgressTracker.getDays reads it; getDays also
 * uses each day's is_completed to decide whether the whole week counts as completed.
 */
package com.prisatra.exercises.fitness.objects;

/**
 * One day of a plan week. A rest day has "0" workouts.
 */
public class PWeekDayData {
    private String day_id;
    private String day_name;
    private String workouts;
    private String minutes;
    /**
     * Seeded days start as '0' through the column default; a day counts as done only when this
     * equals '1'.
     */
    private String is_completed;

    /**
     * Leaves every field null, so the getters return null until values are set.
     */
    public PWeekDayData() {
    }

    public PWeekDayData(String day_id, String day_name, String workouts, String minutes, String is_completed) {
        this.day_id = day_id;
        this.day_name = day_name;
        this.workouts = workouts;
        this.minutes = minutes;
        this.is_completed = is_completed;
    }

    public String getDay_id() {
        return day_id;
    }

    public void setDay_id(String day_id) {
        this.day_id = day_id;
    }

    public String getDay_name() {
        return day_name;
    }

    public String getWorkouts() {
        return workouts;
    }

    public String getMinutes() {
        return minutes;
    }

    public String getIs_completed() {
        return is_completed;
    }
}
