package com.telmero.bwallet.ui.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.navigation.Navigator
import app.net.Backend
import app.net.BackendTest
import app.util.CryptoUtils
import com.telmero.bwallet.entity.NotifyEvent
import com.telmero.bwallet.mvvm.AccountViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Screens of issue 9 opened by the intents Navigator makes, against the server stand-in. */
abstract class ScreenTest : BackendTest() {
    val state get() = Backend.server.state
    val events = ArrayList<NotifyEvent>()

    @Subscribe fun on(e: NotifyEvent) { events += e }
    init { EventBus.getDefault().register(this) }
    @After fun unregister() = EventBus.getDefault().unregister(this)

    /** An operator of merchant 3676 put straight into the stand-in's data. */
    fun operator(phone: String, password: String = "Op#7kLm2"): String {
        state.users += linkedMapOf("userId" to "u$phone", "userName" to phone, "nickName" to "op", "phonenumber" to phone,
            "merchantId" to "3676", "password" to CryptoUtils.sha1Hex(password), "roleIds" to state.users[1]["roleIds"],
            "createTime" to "2024-05-01 10:00:00", "firstLogin" to false)
        return phone
    }

    /** The stand-in's user of this phone or userId. */
    fun user(key: String) = state.users.single { it["phonenumber"] == key || it["userId"] == key }

    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> build(path: String, vararg extras: Pair<String, Any?>): ActivityController<A> {
        val intent = Navigator.intentFor(app, path, bundleOf(*extras))!!
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent)
    }

    fun <A : Activity> open(path: String, vararg extras: Pair<String, Any?>): A = build<A>(path, *extras).setup().get()

    fun until(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // the clock moves too, for what is posted with a delay (the session is cleared 200 ms after logout)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(2)
        }
    }

    fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    fun dialog(): View {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    fun clickDialog(textRes: Int) = dialog().withText(app.getString(textRes))!!.performClick()

    fun code(phone: String) = Backend.server.smsCode(phone)

    /** The account view model of [a] (the one its screen uses). */
    fun accountVm(a: Activity) = ViewModelProvider(a as ComponentActivity)[AccountViewModel::class.java]

    fun started(activity: Activity) = shadowOf(activity).nextStartedActivity

    fun <V : View> Activity.v(id: Int): V = findViewById(id)
}
