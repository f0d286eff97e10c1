package com.norbefen.stepper.data.db.entities

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
class WaterEntity (

  @PrimaryKey
  var waterId : Long = 0,
  var totalIntake : Int = 0,
  var date : String? = null,
  var month : String? = null,
  var year : Int = 0,
  var week : Int = 0,
  var hour : Int =0,
  var day: String? = null,
  var modifiedDate : Long = 0,
  )
