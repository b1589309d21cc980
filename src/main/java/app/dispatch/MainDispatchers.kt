/*
 * Creates a dispatcher from the given factories and, if that throws, returns a MissingDispatcher
 * holding the cause and a hint instead; isMissing tests for it through U(). With fallbackEnabled
 * false, missingDispatcher rethrows the cause, or throws an IllegalStateException when the cause
 * is null.
 */
package app.dispatch

import coroutines.c2_2
import app.dispatch.t_2

@JvmField
val fallbackEnabled: Boolean = true

internal fun t_2.createDispatcherOrMissing(
    factories: List<t_2>
): c2_2 = try {
    createDispatcher(factories)
} catch (cause: Throwable) {
    missingDispatcher(cause, hintOnError())
}

fun c2_2.isMissing(): Boolean =
    U() is MissingDispatcher

fun missingDispatcher(
    cause: Throwable? = null,
    errorHint: String? = null
): MissingDispatcher {
    if (fallbackEnabled) {
        return MissingDispatcher(cause, errorHint)
    }

    cause ?: missingDispatcherError()

    throw cause
}

fun missingDispatcherError(): Nothing =
    throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
