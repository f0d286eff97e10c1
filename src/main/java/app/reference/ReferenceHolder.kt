/*
 * Wraps a single d_2 reference in a read-only public property.
 */
package app.reference

class ReferenceHolder(
    val reference: kotlin.jvm.internal.d_2
)
