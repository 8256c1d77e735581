package com.prisatra.exercises.fitness.objects;

import java.util.ArrayList;

import groups.ExpandableGroup;

/**
 * One plan week. getArrWeekDayData holds the week's days; getChildList holds the rows shown,
 * which may also take the native ad row, so the ad row never enters the day counts.
 */
public class PWeeklyDayData extends ExpandableGroup {
    private final String week_name;
    private final String is_completed;
    private final ArrayList<PWeekDayData> arrWeekDayData;
    private boolean flagPrevDay = true;

    public PWeeklyDayData(String week_name, String is_completed, ArrayList<PWeekDayData> arrWeekDayData) {
        super(new ArrayList<>(arrWeekDayData));
        this.week_name = week_name;
        this.is_completed = is_completed;
        this.arrWeekDayData = arrWeekDayData;
    }

    public String getWeek_name() {
        return week_name;
    }

    public String getIs_completed() {
        return is_completed;
    }

    public ArrayList<PWeekDayData> getArrWeekDayData() {
        return arrWeekDayData;
    }

    public boolean getFlagPrevDay() {
        return flagPrevDay;
    }

    public void setFlagPrevDay(boolean flagPrevDay) {
        this.flagPrevDay = flagPrevDay;
    }
}
