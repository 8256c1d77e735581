package com.prisatra.exercises.fitness.objects;

/**
 * A workout plan. days is the plan's day count as a string; planDays is "YES" for a plan made of
 * days. Minutes and workouts are those of the day being started.
 */
public class HomePlanTableClass {
    private String planId;
    private String planName;
    private String days;
    private String planDays;
    private String planMinutes;
    private String planWorkouts;

    public HomePlanTableClass(String planId, String planName, String days, String planDays) {
        this.planId = planId;
        this.planName = planName;
        this.days = days;
        this.planDays = planDays;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getDays() {
        return days;
    }

    public String getPlanDays() {
        return planDays;
    }

    public void setPlanMinutes(String planMinutes) {
        this.planMinutes = planMinutes;
    }

    public void setPlanWorkouts(String planWorkouts) {
        this.planWorkouts = planWorkouts;
    }
}
