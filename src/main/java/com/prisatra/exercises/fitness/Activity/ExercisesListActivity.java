package com.prisatra.exercises.fitness.Activity;

import android.os.Bundle;

import com.prisatra.exercises.fitness.R;

/**
 * What a plan day or a history entry opens.
 */
public class ExercisesListActivity extends LocalizedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercises_list);
    }
}
