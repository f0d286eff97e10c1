/*
 * Builds a new list of the same size and order, in which each StepperEntity is replaced by
 * mapper.mapToModel's result and nulls stay null.
 */
package app.mapping

import com.norbefen.stepper.data.mapper.StepperMapper
import com.norbefen.stepper.data.db.entities.StepperEntity

/** Maps a list of StepperDetails rows to the app's models through [StepperMapper]; models pass as they are. */
object ListMapping {
    fun mapList(mapper: StepperMapper, list: List<*>): List<Any?> = list.map { if (it is StepperEntity) mapper.mapToModel(it) else it }
}
