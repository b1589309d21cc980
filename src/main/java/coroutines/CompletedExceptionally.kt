package coroutines

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

import kotlin.jvm.JvmField

internal open class CompletedExceptionally(
    @JvmField val cause: Throwable,
    handled: Boolean = false
) {
    /**
     * Kept as a volatile Int because AtomicIntegerFieldUpdater only works on volatile int fields.
     */
    @Volatile
    private var _handled = if (handled) 1 else 0
    /**
     * Any nonzero value means handled; the updater only ever writes 0 or 1.
     */
    fun isHandled(): Boolean = _handled != 0

    /**
     * Makes this completion exceptional _handled_ by some operator.
     * Returns `true` when was _handled_ by this invocation, `false` otherwise
     */
    fun makeHandled(): Boolean = handledUpdater.compareAndSet(this, 0, 1)

    override fun toString(): String = "${this::class.java.simpleName}[$cause]"

    companion object {
        /**
         * The field name string must match _handled exactly, or creating the updater fails when
         * the class is initialized.
         */
        private val handledUpdater =
            AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally::class.java, "_handled")
    }
}
