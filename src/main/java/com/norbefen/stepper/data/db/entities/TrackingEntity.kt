/*
 * Holds one tracked session with totals, time and date text and a recorded path of map points;
 * every field has a default.
 */
package com.norbefen.stepper.data.db.entities

import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng
import java.util.ArrayList

/**
 * The list field starts as a new empty ArrayList for each instance, so sessions never share a
 * path.
 */
@Keep
public class TrackingEntity(
    var trackId: Long = 0,

    var totalCalories: Double = 0.0,

    var totalDistance: Double = 0.0,
    var totalSteps: Int = 0,
    var date: String? = null,
    var month: String? = null,
    var year: Int = 0,
    var time: String? = null,
    var endTime: String? = null,
    var speed: String? = null,
    var times: String? = null,
    var list: ArrayList<LatLng> = ArrayList(),
    var mode: String? = null,
    var listDate: String? = null,
    var position: Int = 0,
    var modifiedDate: Long = 0

)
