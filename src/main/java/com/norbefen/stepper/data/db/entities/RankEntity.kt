/*
 * Holds an id and ten Long rank values, all defaulting to zero; @Keep stops shrinking from
 * removing or renaming it.
 */
package com.norbefen.stepper.data.db.entities

import androidx.annotation.Keep

@Keep
class RankEntity (
    var rankId: Long = 0,

    var rank1: Long = 0,

    var rank2: Long = 0,

    var rank3: Long = 0,

    var rank4: Long = 0,

    var rank5: Long = 0,

    var rank6: Long = 0,

    var rank7: Long = 0,

    var rank8: Long = 0,

    var rank9: Long = 0,

    var rank10: Long = 0

)
