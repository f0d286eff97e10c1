package app.history

import android.animation.ValueAnimator
import com.norbefen.stepper.databinding.HomeBinding

/**
 * The type decides what owner must be: 0 needs a HomeFragment (Home's step count-up). A mismatch
 * throws ClassCastException.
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
                val value = animation.animatedValue as Int
                (owner as HomeFragment).let { fragment ->
                    (fragment.binding as HomeBinding?)?.actualSteps?.text = value.toString()
                }
            }
        }
    }
}
