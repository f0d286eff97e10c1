/*
 * Recreates a PersonalModel or a RankModel from a parcel, chosen by kind: 23 picks PersonalModel
 * and any other value picks RankModel.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import com.norbefen.stepper.data.model.PersonalModel
import com.norbefen.stepper.data.model.RankModel

/** The models' shared Parcelable creator: 23 reads a PersonalModel, 24 a RankModel, in the order they write. */
class ModelParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        // Reads must match the write order field by field. readString()!! throws
        // NullPointerException if a null string was written.
        23 -> PersonalModel(source.readLong(), source.readString()!!, source.readInt(), source.readString()!!, source.readDouble(), source.readString()!!, source.readInt(), source.readInt(), source.readString()!!)
        else -> RankModel(source.readLong(), source.readLong(), source.readLong(), source.readLong(), source.readLong(), source.readLong(), source.readLong(), source.readLong(), source.readLong(), source.readLong(), source.readLong())
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        // newArray uses the same kind test, so its arrays match the objects createFromParcel
        // returns.
        23 -> arrayOfNulls<PersonalModel>(size)
        else -> arrayOfNulls<RankModel>(size)
    } as Array<T?>
}
