/*
 * Gson type token for parsing the plan from the fragment arguments into HomePlanTableClass.
 */
package com.prisatra.exercises.fitness.ChildFrags;

import com.google.gson.reflect.TypeToken;
import com.prisatra.exercises.fitness.objects.HomePlanTableClass;

class SharpenedJawPlanToken extends TypeToken<HomePlanTableClass> {
}
