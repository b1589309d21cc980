package flow

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes a view model's LiveData for as long as the owner (an activity or fragment) lives, and
 * hands each value to the block on the main thread. collectOnUI, launchAndCollectIn, observeFlow
 * and collectFlow are the same call under the names the screens use.
 */
object FlowObserver {

    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, data: LiveData<out T>, block: (T) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (data as LiveData<T>).observe(owner, Observer { block(it) })
    }

    @JvmStatic
    fun <T> collectOnUI(owner: LifecycleOwner, data: LiveData<out T>, block: (T) -> Unit) = observe(owner, data, block)

    @JvmStatic
    fun <T> launchAndCollectIn(owner: LifecycleOwner, data: LiveData<out T>, block: (T) -> Unit) = observe(owner, data, block)

    @JvmStatic
    fun <T> observeFlow(owner: LifecycleOwner, data: LiveData<out T>, block: (T) -> Unit) = observe(owner, data, block)

    @JvmStatic
    fun <T> collectFlow(owner: LifecycleOwner, data: LiveData<out T>, block: (T) -> Unit) = observe(owner, data, block)
}

/** owner.observe(data) { }: FlowObserver.observe with this owner. */
fun <T> LifecycleOwner.observe(data: LiveData<out T>, block: (T) -> Unit) = FlowObserver.observe(this, data, block)
