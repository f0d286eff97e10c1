/*
 * Offers a second accessor name for a Hilt component. Each default returns the other's result, so
 * an implementer overrides one to serve both.
 */
package components

import dagger.hilt.internal.GeneratedComponentManager

/** Hilt's component holder: the app and its screens hand out the app's component under either name. */
interface ComponentManagerOwner : GeneratedComponentManager<Any> {
    fun componentManagerOwnerState(): Any = generatedComponent()

    override fun generatedComponent(): Any = componentManagerOwnerState()
}
