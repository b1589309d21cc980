package coroutines

import kotlin.jvm.JvmField

// A completed result together with the handler to call if it gets cancelled.
@PublishedApi
internal data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit
)
