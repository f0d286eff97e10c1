/*
 * Holds a constant array of twenty attribute resource ids on an abstract class, so callers read
 * the static field without creating an instance.
 */
package app.shimmer;

public abstract class AttrIds {
    // Styleable attribute ids read by the shimmer builders
    public static final int[] SHIMMER_ATTRS = {
            2130969694, 2130969695, 2130969696, 2130969697, 2130969698, 2130969699, 2130969700,
            2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707,
            2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969713
    };
}
