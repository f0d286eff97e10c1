/*
 * Holds a user's body and goal settings as a mutable Parcelable: writeToParcel flattens the nine
 * fields, and a shared creator rebuilds the object from them.
 */
package com.norbefen.stepper.data.model

import parcel.ModelParcelCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PersonalModel(
    var userId: Long = 0,
    var gender: String = "Male",
    var weight: Int = 0,
    var weightUnit: String = "",
    var height: Double = 0.0,
    var heightUnit: String = "",
    var stepGoals: Int = 0,
    var firstDay: Int = 0,
    var unit: String = ""
) : Parcelable {
    companion object {
        // Shared creator; the argument selects the model type it builds
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalModel> = ModelParcelCreator(23)
    }

    /**
     * Zero means no file descriptors are written.
     */
    override fun describeContents() = 0

    /**
     * Parcel values are read back in sequence, so the creator must read these nine values in
     * exactly this order and with these types.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(userId)
        dest.writeString(gender)
        dest.writeInt(weight)
        dest.writeString(weightUnit)
        dest.writeDouble(height)
        dest.writeString(heightUnit)
        dest.writeInt(stepGoals)
        dest.writeInt(firstDay)
        dest.writeString(unit)
    }
}
