package app.support.async

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerDispatchers {
    @JvmStatic
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Creates an asynchronous [Handler] for [looper] through reflection (`createAsync` on API 28+,
     * the hidden constructor below that), or a plain [Handler] if that constructor is absent.
     */
    @JvmStatic
    fun createHandler(looper: Looper) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The receiver is null because createAsync is static.
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            try {
                // Only NoSuchMethodException is caught here; other reflection failures propagate
                // to the caller.
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                ).newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // Hidden constructor absent, use a plain Handler.
                Handler(looper)
            }
        }

    /**
     * Any failure while creating the main-looper handler leaves main null.
     */
    private val main: D5.d_2? = try {
        D5.d_2(createHandler(Looper.getMainLooper()), false)
    } catch (e: Throwable) {
        null
    }
}
