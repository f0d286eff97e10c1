/*
 * Configures an ImageDecoder once the image header is known, using options read when the listener
 * is built. It picks a hardware or software allocator, can set a memory policy, attaches a
 * partial-image listener, works out a target size through a scale factor, and may set a target
 * color space. The requested width and height can be Integer.MIN_VALUE, which means the source
 * dimension is used.
 */
package app.imaging;

import E1.n_2;
import E1.p_2;
import E1.v_2;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import v1.a_2;
import v1.g_2;
import v1.h_2;
import v1.i;

public final class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
    public final v_2 sourceTracker = v_2.a();
    public final int width, height;
    public final a_2 preferredFormat;
    public final n_2 downsampleStrategy;
    public final boolean allowHardware;
    public final i colorSpace;

    public HeaderDecodedListener(int width, int height, h_2 options) {
        this.width = width;
        this.height = height;
        this.preferredFormat = (a_2) options.c(p_2.f);
        this.downsampleStrategy = (n_2) options.c(n_2.g);
        g_2 allowHardwareKey = p_2.i_2;
        // A missing value counts as false, so hardware allocation is considered only when the
        // option is explicitly true.
        this.allowHardware = options.c(allowHardwareKey) != null && (Boolean) options.c(allowHardwareKey);
        this.colorSpace = (i) options.c(p_2.g);
    }

    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        int targetWidth, targetHeight;
        // The requested size, the hardware flag and false are passed to the tracker's c, whose
        // result chooses the allocator.
        boolean shouldUseHardwareAllocator = sourceTracker.c(width, height, allowHardware, false);
        if (shouldUseHardwareAllocator) {
            ImageDecoderCompat.setHardwareAllocator(imageDecoder);
        } else {
            ImageDecoderCompat.setSoftwareAllocator(imageDecoder);
        }
        if (preferredFormat == a_2.PREFER_RGB_565) {
            ImageDecoderCompat.setDefaultMemoryPolicy(imageDecoder);
        }
        imageDecoder.setOnPartialImageListener(new PartialImageListener());
        Size size = imageInfo.getSize();
        // Integer.MIN_VALUE stands for the source size, so an unbounded side keeps the image's own
        // dimension as the target.
        if (width == Integer.MIN_VALUE) {
            targetWidth = size.getWidth();
        } else {
            targetWidth = width;
        }
        if (height == Integer.MIN_VALUE) {
            targetHeight = size.getHeight();
        } else {
            targetHeight = height;
        }
        // The decoder gets the source size times the scale; if b returns 0.25 for a 4000 by 3000
        // source, the decoder is asked for 1000 by 750.
        float scale = downsampleStrategy.b(size.getWidth(), size.getHeight(), targetWidth, targetHeight);
        int scaledWidth = Math.round(size.getWidth() * scale);
        int scaledHeight = Math.round(scale * size.getHeight());
        if (Log.isLoggable("ImageDecoder", 2)) {
            size.getWidth();
            size.getHeight();
        }
        imageDecoder.setTargetSize(scaledWidth, scaledHeight);
        i priority = colorSpace;
        if (priority != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 28) {
                // Display P3 is used only when it was asked for and the source reports a
                // wide-gamut color space; every other case decodes to sRGB.
                imageDecoder.setTargetColorSpace(ColorSpace.get(priority == i.DISPLAY_P3 && imageInfo.getColorSpace() != null && imageInfo.getColorSpace().isWideGamut() ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
            } else if (sdkInt >= 26) {
                imageDecoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
            }
        }
    }
}
