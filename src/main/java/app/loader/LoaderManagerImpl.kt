/*
 * Binds a loader manager to its owner and gets its PopupAction view model from the given store
 * through the holder and factory. toString names this manager and its owner by their identity
 * hashes, using the owner's simple class name.
 */
package app.loader

import androidx.lifecycle.h0_2
import androidx.lifecycle.v_2
import holder.ExtrasHolder

internal class LoaderManagerImpl(
    private val owner: v_2,
    store: h0_2
) : LoaderManager() {

    private val viewModel = ExtrasHolder(store, PopupAction.factory, 0).get(PopupAction::class.java)

    override fun toString(): String {
        val sb = StringBuilder(128)
        sb.append("LoaderManager{")
        sb.append(Integer.toHexString(System.identityHashCode(this)))
        sb.append(" in ")

        var simpleName = owner.javaClass.simpleName

        // Anonymous classes have an empty simple name, so the full name is cut after its last dot.
        // For example, com.x.Foo$1 becomes Foo$1.
        if (simpleName.length <= 0) {
            simpleName = owner.javaClass.name
            val end = simpleName.lastIndexOf('.')
            if (end > 0) simpleName = simpleName.substring(end + 1)
        }

        sb.append(simpleName)
                .append('{')
                .append(Integer.toHexString(System.identityHashCode(owner)))
                .append("}}")

        return sb.toString()
    }
}
