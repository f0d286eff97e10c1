/*
 * The lookup runs once, when the object is first accessed. It scans Throwable's public methods for
 * an exact addSuppressed(Throwable) signature and leaves the field null if none matches.
 */
package app.reflect

import java.lang.reflect.Method

// Looks up Throwable.addSuppressed(Throwable) reflectively.
private object ThrowableMethods {

    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        var method: Method? = null
        for (it in methods) {

            if (it.name == "addSuppressed") {

                val parameterTypes = it.parameterTypes

                // Checking the single parameter type as well as the name rules out any other
                // overload.
                if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {

                    method = it
                    break
                }
            }
        }
        addSuppressedMethod = method
        var getSuppressed: Method? = null
        for (it in methods) {
            if (it.name == "getSuppressed") {
                getSuppressed = it
                break
            }
        }
    }
}
