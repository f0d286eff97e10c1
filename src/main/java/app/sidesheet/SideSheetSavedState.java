/*
 * Parcelable state that stores one int beside the superclass state. The behaviour constructor
 * copies the sheet's h field. writeToParcel writes the superclass part and then that int, and the
 * Parcel constructor reads them back in the same order, so the two must stay matched.
 */
package app.sidesheet;

import common.CoordinatorStateFactory;

import savedstate.AbsSavedStateBase;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends AbsSavedStateBase {

	public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new CoordinatorStateFactory(10);
	public final int state;

	public SideSheetSavedState(Parcel parcel, ClassLoader classLoader) {
		super(parcel, classLoader);
		this.state = parcel.readInt();
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeInt(this.state);
	}

	public SideSheetSavedState(AbsSavedState absSavedState, SideSheetBehavior sideSheetBehavior) {
		super(absSavedState);
		this.state = sideSheetBehavior.h;
	}
}
