/*
 * Immutable set of calendar fields for one moment, both numeric and preformatted text; no field
 * has a default.
 */
package com.norbefen.stepper.data.model

import androidx.annotation.Keep

@Keep
data class DateTimeInfo
    (
    val calendarYear: Int,
    val calendarWeek: Int,
    val calendarHour: Int,
    val calendarMinute: Int,
    val calendarDate: String,
    val calendarMonthYear: String,
    val calendarDayOfTheWeek: String,
)
