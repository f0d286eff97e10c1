/*
 * A horizontal Material bar. animateProgress only makes it visible, with no animation, so its
 * progress must be set before the call.
 */
package app.achievement

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

/** The ladders' horizontal progress bar; the ladder code shows it once its progress is set. */
class LevelProgressView(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs, 0, android.R.style.Widget_Material_ProgressBar_Horizontal) {
    fun animateProgress() { visibility = View.VISIBLE }
}
