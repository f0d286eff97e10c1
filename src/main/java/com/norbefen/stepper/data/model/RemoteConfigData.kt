/*
 * Immutable show flag and priority; omitted values default to shown at priority one.
 */
package com.norbefen.stepper.data.model

import androidx.annotation.Keep

@Keep
data class RemoteConfigData(
    val show: Boolean = true ,
    val priority: Int = 1
)
