/*
 * Listener set as a WeekDaysAdapter's childTarget, holding the owning tab and a tag: 0 from
 * DoubleChinFragment, 1 from SharpenedJawFragment.
 */
package com.prisatra.exercises.fitness.ChildFrags;

import app.insight.ToastFragment;
import app.workout.days.PlanDayClickListener;

public final class PlanDayListener implements PlanDayClickListener {
    public final int tag;
    public final ToastFragment owner;

    public PlanDayListener(ToastFragment owner, int tag) {
        this.tag = tag;
        this.owner = owner;
    }
}
