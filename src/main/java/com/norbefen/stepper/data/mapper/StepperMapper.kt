/*
 * Copies every field one to one, in both directions, between row and model.
 */
package com.norbefen.stepper.data.mapper

import com.norbefen.stepper.data.db.entities.StepperEntity
import com.norbefen.stepper.data.model.StepperModel

/**
 * The app's mapper between StepperDetails rows and StepperModel (kind 25, the one the service
 * creates).
 */
class StepperMapper(val kind: Int) {
    /**
     * Null date, month and day columns become empty strings in the model.
     */
    fun mapToModel(entity: StepperEntity): StepperModel =
        StepperModel(entity.stepperId, entity.steps, entity.calories, entity.distance, entity.minutes, entity.date ?: "", entity.month ?: "", entity.year, entity.week, entity.hour, entity.day ?: "", entity.modifiedDate)

    fun mapToEntity(model: StepperModel?): StepperEntity {
        // A null model throws NullPointerException here, before any field is read.
        val m = model!!
        return StepperEntity(m.stepperId, m.steps, m.calories, m.distance, m.minutes, m.date, m.month, m.year, m.week, m.hour, m.day, m.dateModified)
    }
}
