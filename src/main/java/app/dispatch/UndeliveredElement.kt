package app.dispatch

import coroutines.i0_2
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlin.coroutines.CoroutineContext

/**
 * Wraps [onUndeliveredElement] into a handler that reports its failures to [context].
 */
public fun <E> onUndeliveredElement(
    onUndeliveredElement: (E) -> Unit,
    element: E,
    context: CoroutineContext
): (cause: Throwable?) -> Unit = { cause: Throwable? ->
    onUndeliveredElement.callUndeliveredElement(
        element, context
    )
}

/**
 * Failures of the handler are not thrown here; the wrapped exception is passed to i0_2.a with the
 * context.
 */
public fun <E> ((E) -> Unit).callUndeliveredElement(
    element: E,
    context: CoroutineContext
) {
    callUndeliveredElementCatchingException(
        element, null
    )
        ?.let { i0_2.a(context, it) }
}

/**
 * Invokes the handler for [element]; a failure is wrapped into a new [UndeliveredElementException]
 * or added as suppressed to [undeliveredElementException].
 */
public fun <E> ((E) -> Unit).callUndeliveredElementCatchingException(
    element: E,
    undeliveredElementException: UndeliveredElementException? = null
): UndeliveredElementException? =
    try {
        invoke(element)
        // On success the incoming exception, which may be null, is returned unchanged.
        undeliveredElementException
    } catch (e: Throwable) {
        // A new wrapper is made when none was passed or the passed one already has this throwable
        // as its cause; otherwise the failure is added as suppressed.
        if (undeliveredElementException == null || undeliveredElementException.cause === e) {
            UndeliveredElementException(
                "Exception in undelivered element handler for $element", e
            )
        } else {
            undeliveredElementException.addSuppressed(e)
            undeliveredElementException
        }
    }
