/*
 * Wraps FragmentSettingBinding.inflate as a three-argument function object, so code expecting an
 * inflater function can be handed the shared instance.
 */
package app.history

import android.view.LayoutInflater
import android.view.ViewGroup
import com.norbefen.stepper.databinding.FragmentSettingBinding
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to FragmentSettingBinding.inflate(LayoutInflater, ViewGroup, Boolean).
class SettingBindingInflater(
    arity: Int, owner: Class<*>, name: String, signature: String, flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {
    /**
     * Arity 3 matches Function3, and the signature string must match the JVM descriptor of inflate
     * for the reference to resolve.
     */
    companion object {
        /**
         * Exposes instance as a static field instead of behind a getter.
         */
        @JvmField
        val instance = SettingBindingInflater(
            3, FragmentSettingBinding::class.java, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/norbefen/stepper/databinding/FragmentSettingBinding;", 0
        )
    }

    /**
     * Forwards to inflate. parent is optional and attachToParent says whether to attach to it.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSettingBinding {
        // The return type narrows Function3's Any? result to the concrete binding.
        return FragmentSettingBinding.inflate(inflater, parent, attachToParent)
    }
}
