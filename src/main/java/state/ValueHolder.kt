/*
 * A StateFlow-backed holder: collectors get the current value first, and setting a value equal to
 * the current one emits nothing new.
 */
package state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The premium flow: the user's purchases (subscriptions and in-app), null until the store has answered.
 * Screens collect it; the billing holder sets it.
 */
class ValueHolder(private val flow: MutableStateFlow<Any?> = MutableStateFlow(null)) : Flow<Any?> by flow {
    val value: Any? get() = flow.value

    fun set(value: Any?) {
        flow.value = value
    }
}
