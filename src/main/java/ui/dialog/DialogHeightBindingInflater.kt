/*
 * Wraps DialogeHeightBinding.inflate as a function object, so code that expects an (inflater,
 * parent, attach) function can create the height dialog's binding.
 */
package ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.norbefen.stepper.databinding.DialogeHeightBinding

object DialogHeightBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogeHeightBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        DialogeHeightBinding.inflate(inflater, parent, attachToParent)
}
