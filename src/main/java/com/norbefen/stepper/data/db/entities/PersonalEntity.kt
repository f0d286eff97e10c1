/*
 * Holds a user's profile and goal settings; every field has a default, so it can be built with no
 * arguments.
 */
package com.norbefen.stepper.data.db.entities

import androidx.annotation.Keep

@Keep
class PersonalEntity (
    var userId: Long = 0,

    var gender:String = "Male",

    var weight:Int = 0,

    var weightUnit:String? = null,

    var height:Double = 0.0,

    var heightUnit:String? = null,

    var stepGoals:Int = 0,

    var firstDay:Int = 0,

    var unit:String? = null,

    )
