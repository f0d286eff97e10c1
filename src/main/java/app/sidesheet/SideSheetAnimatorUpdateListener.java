/*
 * Animator listener that runs on each frame. It computes a margin with AnimationMath.lerp from the
 * animated fraction, startMargin and 0. It writes that margin into the shared params through
 * setSheetMargin on the sheet's a field, then requests a layout on view so the change is applied.
 */
package app.sidesheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

import anim.AnimationMath;

public final class SideSheetAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	public final View view;
	public final SideSheetBehavior sheet;
	public final ViewGroup.MarginLayoutParams params;
	public final int startMargin;

	public SideSheetAnimatorUpdateListener(SideSheetBehavior sideSheetBehavior, ViewGroup.MarginLayoutParams marginLayoutParams, int startMargin, View view) {
		this.sheet = sideSheetBehavior;
		this.params = marginLayoutParams;
		this.startMargin = startMargin;
		this.view = view;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
		this.sheet.a.setSheetMargin(this.params, AnimationMath.lerp(valueAnimator.getAnimatedFraction(), this.startMargin, 0));
		this.view.requestLayout();
	}
}
