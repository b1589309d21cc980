/*
 * Builds the main-thread dispatcher once, when this file's class initializes, from a Handler on
 * the main Looper, and supplies the Handler factory it uses. The factory asks for an asynchronous
 * Handler, found by reflection on newer API levels, and falls back to a plain Handler. If building
 * throws, MAIN is null and the error does not escape initialization.
 */
@file:JvmName("MainDispatchers")

package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

@Volatile
private var choreographer: Choreographer? = null

@JvmField
val MAIN: MainDispatcherBase? = try {
    HandlerContext(Looper.getMainLooper().createHandler(true))
} catch (e: Throwable) {
    null
}

@VisibleForTesting
fun Looper.createHandler(async: Boolean): Handler = if (async) {
    when {
        // From API 28 the static createAsync factory is looked up by reflection and invoked with
        // this Looper.
        Build.VERSION.SDK_INT >= 28 -> Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        ).invoke(null, this) as Handler
        // On API 16 to 27 it tries the hidden constructor whose last argument marks the Handler
        // asynchronous.
        Build.VERSION.SDK_INT >= 16 -> {
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                // If that constructor is absent, the whole function returns a plain Handler.
                return Handler(this)
            }
            constructor.newInstance(this, null, true)
        }
        else -> Handler(this)
    }
} else Handler(this)
