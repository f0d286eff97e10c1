/*
 * Applies flow values to the service by kind. Kind 0 copies a personal-info record's step goal,
 * plus its weight and height converted to kilograms and centimetres, then refreshes stats. Any
 * other kind hands a sum's total steps to a rank update that runs on the IO dispatcher, and emit
 * waits for that update to finish.
 */
package app.stepper.service

import com.norbefen.stepper.core.backgroundWorker.StepperService
import com.norbefen.stepper.data.db.entities.PersonalEntity
import com.norbefen.stepper.data.model.SumModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ranking.RankTimestampUpdater
import app.utils.AppUtils

class ServiceFlowCollector(
    val service: StepperService,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val personalEntity = value as PersonalEntity
                service.stepGoal = personalEntity.stepGoals
                personalEntity.gender == "Male"
                // Converts pounds to kilograms and truncates, so 150 Lbs gives 68.
                service.weightKg = if (personalEntity.weightUnit == "Lbs") {
                    (personalEntity.weight * 0.453592).toInt()
                } else {
                    personalEntity.weight
                } //get weight in Kg
                service.heightCm = if (personalEntity.heightUnit == "Feet") {
                    // Passes the height's whole part and its decimal part to toCentimeters
                    // separately, and truncates the result.
                    AppUtils.toCentimeters(personalEntity.height.toInt(), AppUtils.decimalPart(personalEntity.height).toInt())
                        .toInt() //Convert feet to cms
                } else {
                    personalEntity.height.toInt()
                }
                StepperService.refreshStats(service)
            }
            else -> {
                val model = value as SumModel
                val syncer = service.setRankDateUseCase
                val totalSteps = model.totalSteps
                withContext(Dispatchers.IO) { RankTimestampUpdater(totalSteps, syncer, null).invoke(this, null) }
            }
        }
    }
}
