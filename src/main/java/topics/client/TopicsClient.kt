/*
 * Creates a topics client only at supported ad services extension levels, and runs topic fetches
 * as coroutines. On SDK 30 or later the extension version is read. A version of 5 or above gives a
 * wrapper in mode 1, and exactly 4 gives mode 0. Anything else gives no client, including any SDK
 * below 30, where the version counts as 0.
 */
package topics.client

import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import extension.ExtensionVersion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import topics.wrapper.ObservationTopicsManagerWrapper
import topics.wrapper.TopicsManagerWrapper
import topics.wrapper.TopicsRequest

class TopicsClient(val manager: TopicsManagerWrapper) {
    fun fetchTopics(request: TopicsRequest): A3.c_2 {
        // Each call starts a new scope on the main dispatcher. The deferred fetch is passed to
        // a.a_2.c, and its result is returned.
        val result = a.a_2.c(CoroutineScope(Dispatchers.Main).async {
            manager.fetchTopics(request)
        })
        return result
    }

    companion object {
        @JvmStatic
        fun forContext(context: Context): TopicsClient? {
            val sdkVersion = Build.VERSION.SDK_INT
            val ext1 = if (sdkVersion >= 30) ExtensionVersion.version() else 0
            val m: TopicsManagerWrapper? = if (ext1 >= 5) {
                ObservationTopicsManagerWrapper(context.getSystemService(TopicsManager::class.java), 1)
            } else {
                val ext2 = if (sdkVersion >= 30) ExtensionVersion.version() else 0
                if (ext2 == 4) {
                    ObservationTopicsManagerWrapper(context.getSystemService(TopicsManager::class.java), 0)
                } else {
                    null
                }
            }
            return m?.let { TopicsClient(it) }
        }
    }
}
