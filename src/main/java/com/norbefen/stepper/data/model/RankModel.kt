/*
 * Stores an id with ten numbered Long slots as a mutable Parcelable: writeToParcel emits all
 * eleven Longs, and a shared creator rebuilds the model from them.
 */
package com.norbefen.stepper.data.model

import parcel.ModelParcelCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RankModel(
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
) : Parcelable {
    companion object {
        // Shared creator; the argument selects the model type it builds
        @JvmField
        val CREATOR: Parcelable.Creator<RankModel> = ModelParcelCreator(24)
    }

    override fun describeContents() = 0

    /**
     * Order is the wire format: the creator reads eleven Longs back in sequence, so rankId must
     * stay first and rank1 to rank10 must follow in order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(rankId)
        dest.writeLong(rank1)
        dest.writeLong(rank2)
        dest.writeLong(rank3)
        dest.writeLong(rank4)
        dest.writeLong(rank5)
        dest.writeLong(rank6)
        dest.writeLong(rank7)
        dest.writeLong(rank8)
        dest.writeLong(rank9)
        dest.writeLong(rank10)
    }
}
