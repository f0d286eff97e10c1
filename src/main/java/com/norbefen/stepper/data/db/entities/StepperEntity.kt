/*
 * Holds step activity for one period with its date parts; numeric fields default to zero and text
 * fields default to null.
 */
package com.norbefen.stepper.data.db.entities

import androidx.annotation.Keep

@Keep
class StepperEntity(
    var stepperId: Long = 0,

    var steps: Int = 0,
    var calories: Double = 0.0,
    var distance: Double = 0.0,
    var minutes: Int = 0,
    var date: String? = null,
    var month: String? = null,
    var year: Int = 0,
    var week: Int = 0,
    var hour: Int = 0,
    var day: String? = null,
    var modifiedDate: Long = 0
)
