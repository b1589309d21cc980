/*
 * Holds a cancellable continuation's result together with the handlers to run if it is cancelled;
 * a non-null cancelCause marks it as cancelled. invokeHandlers calls cancelHandler first and then
 * onCancellation, skipping either one when it is null.
 */
package coroutines

import kotlin.jvm.JvmField

/**
 * Used by cancellable continuations to store the completed state along with optional handlers.
 */
@PublishedApi
internal data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    val isCancelled: Boolean get() = cancelCause != null

    fun invokeHandlers(cont: CancellableContinuation<*>, cause: Throwable) {
        cancelHandler?.let { cont.callCancelHandler(it, cause) }
        onCancellation?.let { cont.callOnCancellation(it, cause) }
    }
}
