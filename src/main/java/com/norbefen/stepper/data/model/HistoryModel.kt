/*
 * Mutable history entry of steps, calories, distance and time, where every field has a default.
 */
package com.norbefen.stepper.data.model

import androidx.annotation.Keep

@Keep
data class HistoryModel(
    var date: String = "",
    var steps: Int = 0,
    var calories: Double = 0.0,
    var distance: Double = 0.0,
    var time: Int = 0,
    var hour: Int = 0
)
