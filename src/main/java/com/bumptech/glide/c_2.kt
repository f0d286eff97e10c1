package com.bumptech.glide

import com.norbefen.stepper.data.db.entities.StepperEntity
import com.norbefen.stepper.data.model.StepperModel

/**
 * The app's mapper between StepperDetails rows and StepperModel (kind 25, the one the service
 * creates); the name is the app's, not Glide's.
 */
class c_2(val kind: Int) {
    fun u(entity: StepperEntity): StepperModel =
        StepperModel(entity.stepperId, entity.steps, entity.calories, entity.distance, entity.minutes, entity.date ?: "", entity.month ?: "", entity.year, entity.week, entity.hour, entity.day ?: "", entity.modifiedDate)

    fun v(model: StepperModel?): StepperEntity {
        val m = model!!
        return StepperEntity(m.stepperId, m.steps, m.calories, m.distance, m.minutes, m.date, m.month, m.year, m.week, m.hour, m.day, m.dateModified)
    }
}
