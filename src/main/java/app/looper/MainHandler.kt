/*
 * Builds Handlers for a Looper and exposes a coroutine dispatcher on the main looper. When async
 * is requested, the Handler's messages are asynchronous, so synchronization barriers do not hold
 * them back.
 */
package app.looper

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    @JvmField
    val mainHandler: HandlerDispatcher? = runCatching {
        createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
    }.getOrNull()

    @JvmStatic
    @Suppress("DEPRECATION")
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) {
            return Handler(looper)
        }

        // API 28 and later have the static Handler.createAsync, which is called here through
        // reflection with a null receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }

        // Older releases reflect on the hidden (Looper, Callback, boolean) constructor; when it is
        // absent, a plain synchronous Handler is returned instead.
        try {
            return Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                .newInstance(looper, null, true)
        } catch (ignored: NoSuchMethodException) {
            // Hidden constructor absent. Fall through.
        }

        return Handler(looper)
    }
}
