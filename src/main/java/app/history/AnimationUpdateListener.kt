package app.history

import android.animation.ValueAnimator
import app.animation.DonutAnimator
import app.databinding.HomeBinding
import app.drawable.ProgressDrawable
import app.drawable.ToggleState

/**
 * The type decides what owner must be: 0 needs a HomeFragment, 1 needs a ProgressDrawable, and any
 * other value needs a DonutAnimator. A mismatch throws ClassCastException.
 */
class AnimationUpdateListener(
    private val owner: Any,
    private val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                // The animated value must be an Int. When the fragment's binding is null, the
                // update is silently skipped.
                val valuee = animation.animatedValue as Int
                (owner as HomeFragment).let { fragment ->
                    (fragment.binding as HomeBinding?)?.actualSteps?.text = valuee.toString()
                }
            }
            1 -> {
                val drawable = owner as ProgressDrawable
                // A null toggle state counts as AUTOMATIC, so it takes the progress-layer path
                // rather than a plain redraw.
                val type = drawable.toggleState ?: ToggleState.AUTOMATIC
                if (type == ToggleState.ENABLED) {
                    drawable.invalidateSelf()
                } else {
                    drawable.progressLayer?.setProgress(drawable.animator.currentValue())
                }
            }
            else -> {
                (owner as DonutAnimator).view.alpha = animation.animatedValue as Float
            }
        }
    }
}
