/*
 * Immutable rank entry holding a name, a Long date, a description, an Int image, and flags for
 * achieved and image-visible.
 */
package com.norbefen.stepper.data.model

import androidx.annotation.Keep

@Keep
data class LevelModel(
    val rankName: String,
    val rankDate: Long,
    val description: String,
    val rankImage: Int,
    val isRankAchieved: Boolean,
    val isImageVisible: Boolean
    )
