package com.prisatra.exercises.fitness.objects;

/**
 * A reminder: its time "HH:mm" and its week days "1".."7" (Sunday first), as "1,3,5".
 */
public class ReminderTableClass {
    private final int id;
    private final String time;
    private final String days;

    public ReminderTableClass(int id, String time, String days) {
        this.id = id;
        this.time = time;
        this.days = days;
    }

    public int getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getDays() {
        return days;
    }
}
