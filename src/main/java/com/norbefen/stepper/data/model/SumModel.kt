/*
 * Holds running totals of steps, calories, distance and minutes, each starting at zero.
 */
package com.norbefen.stepper.data.model

import androidx.annotation.Keep

@Keep
data class SumModel(
    var totalSteps: Int = 0,
    var totalCalories: Double = 0.0,
    var totalDistance: Double = 0.0,
    var totalMinutes: Int = 0
)
