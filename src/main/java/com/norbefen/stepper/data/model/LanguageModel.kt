/*
 * Pairs a language name and code with an integer index.
 */
package com.norbefen.stepper.data.model

import androidx.annotation.Keep

@Keep
data class LanguageModel
    (
    var languageName: String,
    var languageCode: String,
    var index: Int,
)
