/*
 * Supplies side-dependent drag geometry and margin handling for a side sheet, with every method
 * switching on side. Side 0 works from the left edge and leftMargin, and any other value from the
 * right edge and rightMargin. Positions come from the sheet's k, l, m, n and o fields.
 * getExpandedPosition and getCollapsedPosition are the anchors that calculateFraction, shouldHide
 * and getMinDragOffset build on.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

import drag.ViewDragCallback;

public final class SideSheetDragCallback extends ViewDragCallback {

	public final SideSheetBehavior sheet;
	public final int side;

	public SideSheetDragCallback(SideSheetBehavior sideSheetBehavior, int side) {
		this.side = side;
		sheet = sideSheetBehavior;
	}

	@Override
	public final int getMaxDragOffset() {
		switch (side) {
			case 0:
				return sheet.o;
			default:
				return sheet.m;
		}
	}

	@Override
	public final int getMinDragOffset() {
		switch (side) {
			case 0:
				return -sheet.l;
			default:
				return getExpandedPosition();
		}
	}

	@Override
	public final int getOuterEdge(View view) {
		switch (side) {
			case 0:
				return view.getRight() + sheet.o;
			default:
				return view.getLeft() - sheet.o;
		}
	}

	@Override
	public final int getParentEdge(CoordinatorLayout coordinatorLayout) {
		switch (side) {
			case 0:
				return coordinatorLayout.getLeft();
			default:
				return coordinatorLayout.getRight();
		}
	}

	@Override
	public final int getDragDirection() {
		switch (side) {
			case 0:
				return 1;
			default:
                return 0;
		}
	}

	@Override
	public final boolean isFlingOutward(float velocity) {
		switch (side) {
			case 0:
				return velocity > 0.0f;
			default:
				return velocity < 0.0f;
		}
	}

	@Override
	public final boolean shouldHide(View view) {
		switch (side) {
			case 0:
				// With n 0, o 20 and l 300, expanded is 20 and collapsed is -320. The sheet then
				// hides once its right edge drops below (20 + 320) / 2 = 170.
				return view.getRight() < (getExpandedPosition() - getCollapsedPosition()) / 2;
			default:
				// With m 1080, l 300 and o 20, expanded is 760, so the sheet hides once its left
				// edge passes (1080 + 760) / 2 = 920.
				return view.getLeft() > (sheet.m + getExpandedPosition()) / 2;
		}
	}

	@Override
	public final boolean isHorizontalFling(float velocityX, float velocityY) {
		switch (side) {
			case 0:
				// Both sides apply the same test: horizontal speed must exceed both vertical speed
				// and 500. So (600, 200) counts as a fling and (400, 100) does not.
				boolean isFling = Math.abs(velocityX) > Math.abs(velocityY)
						&& Math.abs(velocityX) > 500;
				return isFling;
			default:
				boolean isFling1 = Math.abs(velocityX) > Math.abs(velocityY)
						&& Math.abs(velocityX) > 500;
				return isFling1;
		}
	}

	@Override
	public final boolean isReleasedPastThreshold(View view, float velocity) {
		switch (side) {
			case 0:
				float left = (float) view.getLeft();
				// The edge is projected by k times the velocity, and the absolute result is
				// compared against 0.5.
				return Math.abs(left + (sheet.k * velocity)) > 0.5f;
			default:
				float right = (float) view.getRight();
				return Math.abs(right + (sheet.k * velocity)) > 0.5f;
		}
	}

	@Override
	public final void setSheetMargin(ViewGroup.MarginLayoutParams marginLayoutParams, int margin) {
		switch (side) {
			case 0:
				marginLayoutParams.leftMargin = margin;
				break;
			default:
				marginLayoutParams.rightMargin = margin;
				break;
		}
	}

	@Override
	public final void updateMargin(ViewGroup.MarginLayoutParams marginLayoutParams, int position, int margin) {
		switch (side) {
			case 0:
				// Side 0 writes the margin only while position is at most m; above m the params
				// keep their old value.
				if (position <= sheet.m) {
					marginLayoutParams.leftMargin = margin;
					return;
				}
				return;
			default:
				if (position <= sheet.m) {
					// The right margin is the distance from position to m, so m 1080 and position
					// 1000 give 80. Above m nothing is written.
					marginLayoutParams.rightMargin = sheet.m - position;
					return;
				}
		}
	}

	@Override
	public final int getCurrentMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
		switch (side) {
			case 0:
				return marginLayoutParams.leftMargin;
			default:
				return marginLayoutParams.rightMargin;
		}
	}

	@Override
	public final float calculateFraction(int position) {
		switch (side) {
			case 0:
				float collapsedPosition = (float) getCollapsedPosition();
				// With the side-0 anchors above, position -150 gives (-150 + 320) / 340 = 0.5. The
				// collapsed position maps to 0 and the expanded one to 1.
				return ((float) position - collapsedPosition) / (((float) getExpandedPosition()) - collapsedPosition);
			default:
				float edge = (float) sheet.m;
				// This mirrors side 0 for the right: m 1080, expanded 760 and position 920 give
				// 160 / 320 = 0.5.
				return (edge - ((float) position)) / (edge - ((float) getExpandedPosition()));
		}
	}

	@Override
	public final int getInitialMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
		switch (side) {
			case 0:
				return marginLayoutParams.leftMargin;
			default:
				return marginLayoutParams.rightMargin;
		}
	}

	@Override
	public final int getExpandedPosition() {
		switch (side) {
			case 0:
				SideSheetBehavior sideSheetBehavior = this.sheet;
				// Clamped at 0, so the expanded position is never negative on either side.
				return Math.max(0, sideSheetBehavior.n + sideSheetBehavior.o);
			default:
				return Math.max(0, (sheet.m - sheet.l) - sheet.o);
		}
	}

	@Override
	public final int getCollapsedPosition() {
		switch (side) {
			case 0:
				SideSheetBehavior sideSheetBehavior = this.sheet;
				return -sideSheetBehavior.l - sideSheetBehavior.o;
			default:
				return sheet.m;
		}
	}
}
