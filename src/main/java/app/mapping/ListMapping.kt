package app.mapping

import com.bumptech.glide.c_2
import com.norbefen.stepper.data.db.entities.StepperEntity

/** Maps a list of StepperDetails rows to the app's models through [c_2]; models pass as they are. */
object ListMapping {
    fun mapList(mapper: c_2, list: List<*>): List<Any?> = list.map { if (it is StepperEntity) mapper.u(it) else it }
}
