/*
 * Saved view state that adds a sparse map of child states, keyed by integer id, to the state kept
 * by its superclass. Writing stores a count, then all keys, then all values; the parcel
 * constructor reads them back in the same order to rebuild the map.
 */
package app.coordinator;

import A0.n0_2;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import Y.b_2;

public final class CoordinatorSavedState extends b_2 {
    public static final Parcelable.Creator<CoordinatorSavedState> CREATOR = new n0_2(1);
    public SparseArray childStates;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        SparseArray states = this.childStates;
        int index = 0;
        int size;
        if (states != null) {
            size = states.size();
        } else {
            size = 0;
        }
        // The count is written first, even when it is 0, because the reading constructor sizes
        // both arrays from it; the two arrays must follow in this order.
        parcel.writeInt(size);
        int[] ids = new int[size];
        Parcelable[] parcelables = new Parcelable[size];
        while (index < size) {
            ids[index] = this.childStates.keyAt(index);
            parcelables[index] = (Parcelable) this.childStates.valueAt(index);
            index++;
        }
        parcel.writeIntArray(ids);
        parcel.writeParcelableArray(parcelables, flags);
    }

    public CoordinatorSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        int size = parcel.readInt();
        int[] ids = new int[size];
        // If the count is 0, the arrays are empty and the map is created empty rather than left
        // null.
        parcel.readIntArray(ids);
        Parcelable[] parcelables = parcel.readParcelableArray(loader);
        this.childStates = new SparseArray(size);
        for (int i = 0; i < size; i++) {
            this.childStates.append(ids[i], parcelables[i]);
        }
    }

    public CoordinatorSavedState(Parcelable parcelable) {
        // childStates stays null here; writeToParcel treats null as a count of 0.
        super(parcelable);
    }
}
