/*
 * Draws a moving gradient band across its bounds. onBoundsChange copies the size into a
 * zero-origin rect, rebuilds the gradient shader for that size and then tries to start the
 * animator. On each frame, draw rotates the shader by the config's tilt and slides it by the
 * animator's fraction along the config direction, so only the shader's local matrix changes. With
 * no config or no shader, draw paints nothing.
 */
package app.shimmer;

import common.DrawableCallback;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import util.Interpolation;

public final class ShimmerDrawable extends Drawable {

    public final DrawableCallback callback = new DrawableCallback(this, 3);
    public final Paint paint;
    public final Rect bounds;
    public final Matrix matrix;
    public ValueAnimator animator;
    public ShimmerConfig config;

    public ShimmerDrawable() {
        this.paint = new Paint();
        this.bounds = new Rect();
        this.matrix = new Matrix();
        paint.setAntiAlias(true);
    }

    /**
     * The animator starts only if it exists and has not started, config allows autoStart and a
     * Callback is attached. A drawable with no callback stays still until a later call.
     */
    public final void startAnimation() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null && !valueAnimator.isStarted()) {
            ShimmerConfig shimmerConfig = this.config;
            if (shimmerConfig != null && shimmerConfig.autoStart && getCallback() != null) {
                this.animator.start();
            }
        }
    }

    public final void updateShader() {
        Rect rect = getBounds();
        int width = rect.width();
        int height = rect.height();
        // Zero-width or zero-height bounds leave the previous shader in place.
        if (width != 0 && height != 0) {
            ShimmerConfig shimmerConfig = this.config;
            if (shimmerConfig != null) {
                // A positive fixed size takes priority over the ratio. For bounds 200 by 100,
                // fixedWidth 0 and widthRatio 0.5, the band is 100 px wide.
                int right = shimmerConfig.fixedWidth;
                if (right <= 0) {
                    right = Math.round((float) this.config.widthRatio * width);
                }
                ShimmerConfig shimmerConfig2 = this.config;
                int bottom = shimmerConfig2.fixedHeight;
                if (bottom <= 0) {
                    bottom = Math.round((float) shimmerConfig2.heightRatio * height);
                }
                ShimmerConfig shimmerConfig3 = this.config;
                Shader linearGradient;
                // Directions 1 and 3 give a gradient ending at (0, bottom), and other directions
                // one ending at (right, 0). CLAMP carries the end colours past the band.
                if (shimmerConfig3.shape != 1) {
                    int direction = shimmerConfig3.direction;
                    boolean vertical = direction == 1 || direction == 3;
                    float endX = vertical ? 0.0f : (float) right;
                    float endY = vertical ? (float) bottom : 0.0f;
                    shimmerConfig = this.config;
                    linearGradient = new LinearGradient(0.0f, 0.0f, endX, endY, shimmerConfig.startColor, shimmerConfig.endColor, Shader.TileMode.CLAMP);
                } else {
                    shimmerConfig = this.config;
                    // The radial gradient is centred in the band, with radius max/√2, about 70.7
                    // px for a 100 by 100 band.
                    linearGradient = new RadialGradient(right / 2.0f, bottom / 2.0f, (float) (Math.max(right, bottom) / Math.sqrt(2.0d)), shimmerConfig.startColor, shimmerConfig.endColor, Shader.TileMode.CLAMP);
                }
                this.paint.setShader(linearGradient);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.config != null && this.paint.getShader() != null) {
            float tan = (float) Math.tan(Math.toRadians(this.config.tilt));
            Rect rect = this.bounds;
            // The sweep lengths grow with the tilt. With tilt 20 on 200 by 100 bounds, tan is
            // about 0.364, giving height about 172.8 and width about 236.4.
            float height = ((float) rect.height()) + (((float) rect.width()) * tan);
            float width = ((float) rect.width()) + (tan * ((float) rect.height()));
            ValueAnimator valueAnimator = this.animator;
            float animatedFraction = valueAnimator != null ? valueAnimator.getAnimatedFraction() : 0.0f;
            // Direction 1 interpolates y between +height and -height, 2 x between -width and
            // width, 3 y between -height and height, and any other value x between width and
            // -width. The offset on the other axis stays 0.
            int direction = this.config.direction;
            float dx = 0.0f;
            if (direction != 1) {
                if (direction != 2) {
                    if (direction == 3) {
                        height = Interpolation.interpolate(-height, height, animatedFraction, height);
                    } else {
                        dx = Interpolation.interpolate(width, -width, animatedFraction, -width);
                        height = 0.0f;
                    }
                } else {
                    dx = Interpolation.interpolate(-width, width, animatedFraction, width);
                    height = 0.0f;
                }
            } else {
                height = Interpolation.interpolate(height, -height, animatedFraction, -height);
            }
            // The matrix rotates about the rect's centre, then postTranslate applies the slide
            // after the rotation. The rect itself is always drawn at bounds.
            this.matrix.reset();
            this.matrix.setRotate(this.config.tilt, ((float) this.bounds.width()) / 2.0f, ((float) this.bounds.height()) / 2.0f);
            this.matrix.postTranslate(dx, height);
            this.paint.getShader().setLocalMatrix(this.matrix);
            canvas.drawRect(this.bounds, this.paint);
        }
    }

    @Override
    public final int getOpacity() {
        ShimmerConfig shimmerConfig = this.config;
        // -1 is PixelFormat.OPAQUE and -3 is TRANSLUCENT. A null config reports opaque.
        return (shimmerConfig == null || (!shimmerConfig.isTranslucent && !shimmerConfig.forceTranslucent)) ? -1 : -3;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        int width = rect.width();
        int height = rect.height();
        // The shader must be rebuilt for the new size before startAnimation, so the first animated
        // frame has a gradient that fits.
        this.bounds.set(0, 0, width, height);
        updateShader();
        startAnimation();
    }

    /**
     * Alpha and colour filter requests are ignored here, and the paint keeps its own settings.
     */
    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
