/*
 * Chooses the platform request by mode. Mode 1 copies the caller's shouldRecordObservation flag
 * into the builder. Any other mode, such as the 0 used at extension version 4, uses the base
 * request.
 */
package topics.wrapper

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager

class ObservationTopicsManagerWrapper(manager: TopicsManager, val mode: Int) : TopicsManagerWrapper(manager) {
    override fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return when (mode) {
            1 -> {
                GetTopicsRequest.Builder()
                    .setShouldRecordObservation(request.shouldRecordObservation)
                    .build()
            }
            else -> super.buildRequest(request)
        }
    }
}
