/*
 * Holds one screen's creation extras; isInvalid stays true while extras is null.
 */
package holders

import androidx.lifecycle.viewmodel.CreationExtras

/** A screen's view-model creation extras, kept while the screen lives; empty until the screen sets them. */
class ExtrasHolder {
    var extras: CreationExtras? = null

    fun isInvalid() = extras == null
}
