/*
 * Fetches topics from TopicsManager as a suspend call and converts the platform response into this
 * program's types. Subclasses shape the request by overriding buildRequest. fetchTopics suspends
 * until the callback resumes it, then casts the value to GetTopicsResponse. It copies each topic's
 * taxonomy version, model version and id into a TopicEntry, keeping the platform's order.
 */
package topics.wrapper

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsManagerWrapper(val mTopicsManager: TopicsManager) {
    open suspend fun fetchTopics(request: TopicsRequest): TopicsResponse {
        val builtRequest = buildRequest(request)
        val response = suspendCancellableCoroutine<Any> { cont ->
            mTopicsManager.getTopics(builtRequest, Executor { obj -> obj.run() }, N.g_2(cont))
        }
        val cast = response as GetTopicsResponse
        val mapped = ArrayList<TopicEntry>()
        val topics = cast.topics
        var i = 0
        while (i < topics.size) {
            val t = topics[i]
            mapped.add(TopicEntry(t.taxonomyVersion, t.modelVersion, t.topicId))
            i++
        }
        return TopicsResponse(mapped)
    }

    /**
     * The base request sets no options.
     */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder().build()
    }
}
