/*
 * Holds one recorded step entry with its counts, calories, distance, minutes and date parts, and
 * can be passed between Android components as a Parcelable. The parcel constructor reads fields in
 * the order writeToParcel writes them, and CREATOR exposes that constructor to the platform.
 */
package com.norbefen.stepper.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class StepperModel (
        var stepperId: Long = 0L,
        var steps: Int = 0,
        var calories: Double = 0.0,
        var distance: Double = 0.0,
        var minutes: Int = 0,
        var date: String = "",
        var month: String = "",
        var year: Int = 0,
        var week: Int = 0,
        var hour: Int = 0,
        var day: String = "",
        var dateModified: Long = 0L
) : Parcelable {
        /**
         * Reads values in the same order writeToParcel writes them; a null string becomes an empty
         * string so these fields stay non-null.
         */
        constructor(parcel: Parcel) : this(
                stepperId = parcel.readLong(),
                steps = parcel.readInt(),
                calories = parcel.readDouble(),
                distance = parcel.readDouble(),
                minutes = parcel.readInt(),
                date = parcel.readString() ?: "",
                month = parcel.readString() ?: "",
                year = parcel.readInt(),
                week = parcel.readInt(),
                hour = parcel.readInt(),
                day = parcel.readString() ?: "",
                dateModified = parcel.readLong()
        )

        /**
         * A field added, removed or moved here must change the same way in the parcel constructor,
         * or later values are read from the wrong positions.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeLong(stepperId)
                dest.writeInt(steps)
                dest.writeDouble(calories)
                dest.writeDouble(distance)
                dest.writeInt(minutes)
                dest.writeString(date)
                dest.writeString(month)
                dest.writeInt(year)
                dest.writeInt(week)
                dest.writeInt(hour)
                dest.writeString(day)
                dest.writeLong(dateModified)
        }

        override fun describeContents(): Int = 0

        /**
         * The name CREATOR is the one Android looks up by reflection to rebuild instances from a
         * parcel.
         */
        @Keep
        companion object CREATOR : Parcelable.Creator<StepperModel> {
                override fun createFromParcel(parcel: Parcel) = StepperModel(parcel)
                override fun newArray(size: Int) = arrayOfNulls<StepperModel>(size)
        }
}
