/*
 * Shimmer builder whose behaviour switches on kind. Kind 1 parses attributes with two extra colour
 * overrides, while every other kind forces translucency on its config and uses the base parsing
 * alone. build returns the same builder for every kind.
 */
package app.shimmer;

import app.resource.ShimmerBuilderBase;

import android.content.res.TypedArray;

public final class ShimmerBuilder extends ShimmerBuilderBase {

	public final int kind;

	public ShimmerBuilder(int kind) {
		super(3);
		this.kind = kind;
		switch (kind) {
			case 1:
				return;
			// forceTranslucent is one of the two flags ShimmerDrawable.getOpacity checks before
			// reporting translucent.
			default:
				((ShimmerConfig) config).forceTranslucent = true;
				return;
		}
	}

	@Override
	public final ShimmerBuilderBase build() {
		switch (kind) {
			default:
				return this;
		}
	}

	@Override
	public ShimmerBuilderBase parseAttributes(TypedArray typedArray) {
		switch (kind) {
			case 1:
				super.parseAttributes(typedArray);
				if (typedArray.hasValue(2)) {
					ShimmerConfig shimmerConfig = (ShimmerConfig) config;
					// The base attributes were parsed just above, so these two overrides win. An
					// attribute colour 0x80336699 over a base of 0xFF000000 gives 0xFF336699.
					int baseColor = shimmerConfig.baseColor;
					// Take the RGB part from the attribute, keep the existing alpha
					shimmerConfig.baseColor = (typedArray.getColor(2, baseColor) & 16777215) | (baseColor & -16777216);
				}
				if (typedArray.hasValue(12)) {
					ShimmerConfig shimmerConfig2 = (ShimmerConfig) config;
					shimmerConfig2.highlightColor = typedArray.getColor(12, shimmerConfig2.highlightColor);
				}
				return this;
			default:
				return super.parseAttributes(typedArray);
		}
	}
}
