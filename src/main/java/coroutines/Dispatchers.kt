/*
 * Gathers the shared dispatchers in one object; main is read through its getter on every access,
 * while the other three are fixed when the object is initialized.
 */
package coroutines

import app.dispatch.MainDispatcher
import scheduling.DefaultDispatcher
import coroutines.IoDispatcher

/**
 * Groups various implementations of [CoroutineDispatcher].
 */
object Dispatchers {
    @JvmStatic
    val default: CoroutineDispatcher = DefaultDispatcher
    val unconfined: CoroutineDispatcher = UnconfinedDispatcher
    @JvmStatic
    val main: MainCoroutineDispatcher
        get() = MainDispatcher

    @JvmStatic
    val io: CoroutineDispatcher = IoDispatcher
}
