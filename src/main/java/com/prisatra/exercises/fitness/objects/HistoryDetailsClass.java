/*
 * Immutable record of one history row joined with its plan, built by
 * DayProgressTracker.getHistory; every value is set once in the constructor and only read back
 * through the getters.
 */
package com.prisatra.exercises.fitness.objects;

/**
 * A finished workout day: its plan, day and week, when it was done and how long it took (seconds).
 */
public class HistoryDetailsClass {
    private final int id;
    private final HomePlanTableClass planDetail;
    /**
     * Kept as a String because history.day_id is a TEXT column, while plan_days.day_id is an
     * INTEGER.
     */
    private final String dayId;
    private final String dayName;
    private final String weekName;
    /**
     * The history.completed_at value; getHistory sorts entries by it, newest first, and groups
     * them by the week key derived from it.
     */
    private final long completedAt;
    private final int duration;

    public HistoryDetailsClass(int id, HomePlanTableClass planDetail, String dayId, String dayName, String weekName, long completedAt, int duration) {
        this.id = id;
        this.planDetail = planDetail;
        this.dayId = dayId;
        this.dayName = dayName;
        this.weekName = weekName;
        this.completedAt = completedAt;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public HomePlanTableClass getPlanDetail() {
        return planDetail;
    }

    public String getDayId() {
        return dayId;
    }

    public String getDayName() {
        return dayName;
    }

    public String getWeekName() {
        return weekName;
    }

    public long getCompletedAt() {
        return completedAt;
    }

    public int getDuration() {
        return duration;
    }
}
