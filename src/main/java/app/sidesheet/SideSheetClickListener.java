/*
 * Click listener that passes its fixed targetState to the sheet's v method and always returns true
 * from perform.
 */
package app.sidesheet;

import listener.OnClickListener;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetClickListener implements OnClickListener {

	public final SideSheetBehavior sheet;
	public final int targetState;

	public SideSheetClickListener(SideSheetBehavior sideSheetBehavior, int targetState) {
		this.sheet = sideSheetBehavior;
		this.targetState = targetState;
	}

	@Override
	public final boolean perform(View view) {
		this.sheet.v(this.targetState);
		return true;
	}
}
