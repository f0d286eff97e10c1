/*
 * Draws the image first, then a circle stroke over it, parsing the colour string again on every
 * draw.
 */
package app.achievement

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image with a round border drawn in [borderOutsideColor] (a "#AARRGGBB" or "#RRGGBB" string). */
class BorderImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 4f }
    /**
     * A string that Color.parseColor rejects fails only later, in onDraw.
     */
    var borderOutsideColor: String = "#FFFFFF"
        set(value) { field = value; invalidate() }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = Color.parseColor(borderOutsideColor)
        // The radius is half the shorter side minus half the 4-pixel stroke, so the stroke stays
        // inside the view. For example, a 100×80 view gets a circle centred at (50, 40) with
        // radius 38.
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f - 2f, paint)
    }
}
