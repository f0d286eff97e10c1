/*
 * Static helpers that each forward to a single platform call on ImageDecoder or PrecomputedText,
 * so callers do not touch those APIs directly.
 */
package app.imaging;

import android.graphics.ImageDecoder;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class ImageDecoderCompat {
    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        // 1 is ImageDecoder.ALLOCATOR_SOFTWARE.
        imageDecoder.setAllocator(1);
    }

    public static void setDefaultMemoryPolicy(ImageDecoder imageDecoder) {
        // 0 is ImageDecoder.MEMORY_POLICY_LOW_RAM.
        imageDecoder.setMemorySizePolicy(0);
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void setHardwareAllocator(ImageDecoder imageDecoder) {
        // 3 is ImageDecoder.ALLOCATOR_HARDWARE.
        imageDecoder.setAllocator(3);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    // Only checks that the object is an ImageDecoder.Source
    public static void castToSource(Object source) {
        ImageDecoder.Source decoderSource = (ImageDecoder.Source) source;
    }
}
