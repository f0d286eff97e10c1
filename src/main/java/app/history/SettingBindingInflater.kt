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
     * One shared instance. The arity 3 matches invoke's parameter count, and the signature is the
     * JVM descriptor of inflate.
     */
    companion object {
        @JvmField
        val instance = SettingBindingInflater(
            3, FragmentSettingBinding::class.java, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/norbefen/stepper/databinding/FragmentSettingBinding;", 0
        )
    }

    /**
     * Forwards to inflate. p1 is the optional parent and p2 says whether to attach to it.
     */
    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): FragmentSettingBinding {
        return FragmentSettingBinding.inflate(p0, p1, p2)
    }
}
