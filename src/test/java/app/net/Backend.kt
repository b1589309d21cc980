package app.net

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.AppComponent
import app.core.KeyLoader
import app.data.Resource
import app.session.UserSession
import app.util.CryptoUtils
import com.telmero.bwallet.app.App
import com.telmero.bwallet.mvvm.AccountViewModel
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The server stand-in, started once for the whole run on a free port, with the app's base-URL
 * setting (the system property base_url) pointed at it before the first App starts.
 */
object Backend {
    var server = stubs.server.start()
    init {
        System.setProperty("base_url", "http://127.0.0.1:${server.port}/merchantOrigin/")
    }

    /** Runs [block] while the server is down, then starts a fresh one on the same port. */
    fun whileDown(block: () -> Unit) {
        server.stop()
        try { block() } finally { server = stubs.server.start(server.port) }
    }
}

/** The real App (from the manifest) with the server stand-in behind it. */
abstract class BackendTest {
    companion object {
        const val ADMIN = "13800000000"

        @BeforeClass @JvmStatic fun startBackend() { Backend.server }
    }

    val app: App get() = RuntimeEnvironment.getApplication() as App

    /** FileProvider keeps the folders of the first test's sandbox; each test has its own. */
    @Before
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @Before
    fun awaitKeys() {
        // App.onCreate loads the key pair in the background
        val end = System.currentTimeMillis() + 10_000
        while (KeyLoader.priKey.isEmpty()) { check(System.currentTimeMillis() < end); Thread.sleep(5) }
    }

    /** A view model made by the app's component, as Hilt makes it for a screen. */
    fun <VM : ViewModel> viewModel(type: Class<VM>): VM {
        val component = app.generatedComponent() as AppComponent
        val retained = component.retainedComponentBuilder().build() as AppComponent.ActivityRetainedCImpl
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val keys = (retained.activityComponentBuilder().activity(activity).build() as AppComponent.ActivityCImpl).viewModelKeys()
        val factory = HiltViewModelFactory(keys, activity.defaultViewModelProviderFactory, AppComponent.ViewModelCBuilder(component, retained))
        return ViewModelProvider(activity, factory)[type]
    }

    inline fun <reified VM : ViewModel> viewModel(): VM = viewModel(VM::class.java)

    /** Runs the main looper, its clock keeping pace with real time, until [done] (network answers come on other threads). */
    fun until(what: String = "", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out $what" }
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
        }
    }

    /** Runs [action], then the main looper until [live] holds a new value. */
    @Suppress("UNCHECKED_CAST")
    fun <T> await(live: LiveData<T>, action: () -> Unit): T {
        val before = live.value
        action()
        until("for a result") { live.value !== before }
        return live.value as T
    }

    /** Logs in as the login screen does: the view model's call, then the session saves the answer. */
    fun login(account: AccountViewModel = viewModel(), phone: String = ADMIN, password: String = "wallet123") {
        val r = await(account.loginResult) { account.login(phone, CryptoUtils.sha1Hex(password), "", "") }
        assertTrue(r is Resource.Success)
        UserSession.saveLoginData(r.data!!.data!!)
    }
}
