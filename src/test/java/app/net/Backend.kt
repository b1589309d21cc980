package app.net

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import app.core.AppComponent
import app.core.KeyLoader
import com.telmero.bwallet.app.App
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The server stand-in, started once for all tests, with the app's base-URL setting pointed at it. */
object Backend {
    val server = stubs.server.start().also {
        System.setProperty("base_url", "http://127.0.0.1:${it.port}/merchantOrigin/")
    }

    val app: App get() = RuntimeEnvironment.getApplication() as App

    /** A view model made by the app's component for an activity, as Hilt makes it for a screen. */
    inline fun <reified VM : ViewModel> viewModel(): VM {
        val component = app.generatedComponent() as AppComponent
        val retained = component.retainedComponentBuilder().build() as AppComponent.ActivityRetainedCImpl
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val keys = (retained.activityComponentBuilder().activity(activity).build() as AppComponent.ActivityCImpl).viewModelKeys()
        val factory = HiltViewModelFactory(keys, activity.defaultViewModelProviderFactory, AppComponent.ViewModelCBuilder(component, retained))
        return ViewModelProvider(activity, factory)[VM::class.java]
    }

    /** Runs [action], then the main looper until [live] holds a new value. */
    fun <T> await(live: LiveData<T>, action: () -> Unit): T {
        val before = live.value
        action()
        val end = System.currentTimeMillis() + 20_000
        while (live.value === before) {
            check(System.currentTimeMillis() < end) { "no result" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return live.value as T
    }

    /** The keys App.onCreate loads in the background. */
    fun awaitKeys() {
        val end = System.currentTimeMillis() + 10_000
        while (KeyLoader.priKey.isEmpty()) { check(System.currentTimeMillis() < end); Thread.sleep(5) }
    }
}
