/*
 * Replaces the second half of a (key, value) pair with one metric from the history model that the
 * map holds under the pair's key. The kind code chosen at construction picks the metric: kinds 0
 * and 5 give steps, 1 and any unlisted code give calories, 2 and 3 give time, and 4 and 6 give
 * distance. When the key has no model, the input pair is returned as it is.
 */
package app.history

import com.norbefen.stepper.data.model.HistoryModel
import java.util.function.UnaryOperator

/**
 * The map is read on every apply, so changes made to it after construction show up in later
 * results.
 */
class HistoryPairMapper(private val models: LinkedHashMap<Any, HistoryModel>, private val kind: Int) :
    UnaryOperator<Pair<Any, Any>> {

    /**
     * Only pair.first is used for the lookup, and pair.second is dropped on a hit. For example,
     * with kind 4 and a model stored under "mon", ("mon", 0) becomes ("mon", that model's
     * distance).
     */
    override fun apply(pair: Pair<Any, Any>): Pair<Any, Any> {
        return when (kind) {
            0 -> {
                val key = pair.first
                val model = models[key]
                // A miss keeps the old second value, so one output list can mix mapped metrics
                // with untouched input values.
                if (model != null) key to model.steps else pair
            }
            1 -> {
                val key = pair.first
                val model = models[key]
                if (model != null) key to model.calories else pair
            }
            2 -> {
                val key = pair.first
                val model = models[key]
                if (model != null) key to model.time else pair
            }
            3 -> {
                val key = pair.first
                val model = models[key]
                if (model != null) key to model.time else pair
            }
            4 -> {
                val key = pair.first
                val model = models[key]
                if (model != null) key to model.distance else pair
            }
            5 -> {
                val key = pair.first
                val model = models[key]
                if (model != null) key to model.steps else pair
            }
            6 -> {
                val key = pair.first
                val model = models[key]
                if (model != null) key to model.distance else pair
            }
            else -> {
                val key = pair.first
                val model = models[key]
                if (model != null) key to model.calories else pair
            }
        }
    }
}
