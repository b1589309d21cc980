package com.telmero.bwallet.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.navigation.Navigator
import app.net.Backend
import app.net.BackendTest
import app.session.UserSession
import app.util.CryptoUtils
import app.util.SpUtils
import com.telmero.bwallet.entity.NotifyEvent
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.mvvm.MerchantViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.OutputStream

/** Screens started as the app starts them (the intent Navigator makes), against the server stand-in. */
abstract class ScreenTest : BackendTest() {

    private val screens = ArrayList<ActivityController<*>>()
    val state get() = Backend.server.state
    private val merchants = state.merchants
    private val saved = merchants.map { LinkedHashMap(it) }
    /** The app's events posted during the test. */
    val events = ArrayList<NotifyEvent>()

    @Subscribe fun on(e: NotifyEvent) { events += e }
    init { EventBus.getDefault().register(this) }

    /** Each test is a fresh start of the app: no preferences cached from the one before, */
    @Before
    fun freshPreferences() = SpUtils.instances.clear()

    /**
     * and no screen of the one before still listening for events, nor its dialogs still showing (the
     * photo picker's singleton opens none while its last one shows); the server's merchants as they
     * were: other tests read them.
     */
    @After
    fun closeScreens() {
        ShadowDialog.getShownDialogs().forEach { runCatching { it.dismiss() } }
        screens.forEach { runCatching { it.pause().stop().destroy() } }
        EventBus.getDefault().unregister(this)
        merchants.clear()
        merchants.addAll(saved)
    }

    val m3676 get() = merchants.first { it["merchantId"] == "3676" }

    /** An operator of merchant 3676 put straight into the stand-in's data. */
    fun operator(phone: String, password: String = "Op#7kLm2"): String {
        state.users += linkedMapOf("userId" to "u$phone", "userName" to phone, "nickName" to "op", "phonenumber" to phone,
            "merchantId" to "3676", "password" to CryptoUtils.sha1Hex(password), "roleIds" to state.users[1]["roleIds"],
            "createTime" to "2024-05-01 10:00:00", "firstLogin" to false)
        return phone
    }

    /** The stand-in's user of this phone or userId. */
    fun user(key: String) = state.users.single { it["phonenumber"] == key || it["userId"] == key }

    fun code(phone: String) = Backend.server.smsCode(phone)

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper for half a second of real time, for things that should not happen. */
    fun settle() {
        val end = System.currentTimeMillis() + 500
        until { System.currentTimeMillis() > end }
    }

    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> build(intent: Intent): ActivityController<A> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).also { screens += it }

    fun <A : Activity> start(intent: Intent): A = build<A>(intent).setup().get()

    fun <A : Activity> start(path: String, extras: Bundle? = null): A = start(Navigator.intentFor(app, path, extras)!!)

    fun <A : Activity> open(path: String, vararg extras: Pair<String, Any?>): A = start(path, bundleOf(*extras))

    fun route(intent: Intent): String? = Navigator.routes.entries.find { it.value == intent.component?.className }?.key

    /** The screen started next (from [activity] or its fragments) is [path], for [requestCode] (-1: no result). */
    fun assertStarted(activity: Activity, path: String, requestCode: Int = -1): Intent {
        val s = shadowOf(activity).nextStartedActivityForResult
        shadowOf(app).nextStartedActivity // the same start, in the other record
        assertEquals(path, s?.intent?.let { route(it) })
        assertEquals(requestCode, s.requestCode)
        return s.intent
    }

    fun assertNothingStarted(activity: Activity) = assertNull(shadowOf(activity).nextStartedActivityForResult)

    fun started(activity: Activity) = shadowOf(activity).nextStartedActivity

    fun <V : View> Activity.v(id: Int): V = findViewById(id)

    /** The account view model of [a] (the one its screen uses). */
    fun accountVm(a: Activity) = ViewModelProvider(a as ComponentActivity)[AccountViewModel::class.java]

    fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    fun View.withText(text: CharSequence): View? = all().firstOrNull { it is TextView && it.text.toString() == text.toString() }

    fun View.texts(): List<String> = all().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    fun <V : View> View.find(type: Class<V>): V? = all().filterIsInstance(type).firstOrNull()

    /** The dialog showing now (the last one shown). */
    val dialog: Dialog get() = ShadowDialog.getShownDialogs().last { it.isShowing }

    /** The view of the dialog showing now, once the looper has shown it. */
    fun dialog(): View {
        idle()
        return dialog.window!!.decorView
    }

    /** Taps [text] in the dialog showing now. */
    fun tapInDialog(text: String) {
        dialog().withText(text)!!.performClick()
        idle()
    }

    fun clickDialog(textRes: Int) = tapInDialog(app.getString(textRes))

    /** The wheels of the picker dialog showing now. */
    fun wheels(): List<NumberPicker> = dialog.window!!.decorView.all().filterIsInstance<NumberPicker>()

    /** Turns [wheel] to [value] as a swipe would, telling the picker. */
    fun turn(wheel: NumberPicker, value: Int) {
        val old = wheel.value
        wheel.value = value
        shadowOf(wheel).onValueChangeListener?.onValueChange(wheel, old, value)
    }

    fun ok() = (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

    /** Turns the open picker's wheels, in order, to [values] and presses OK. */
    fun pick(vararg values: Int) {
        wheels().zip(values.toList()).forEach { (wheel, value) -> turn(wheel, value) }
        ok()
    }

    /** A photo as a camera would write it: [side] pixels square of noise, above the 380 KB the app compresses from. */
    fun photo(out: OutputStream, side: Int = 256) = out.use {
        val random = java.util.Random(side.toLong())
        val pixels = IntArray(side * side) { Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)) }
        val jpeg = java.io.ByteArrayOutputStream()
        Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, jpeg)
        it.write(jpeg.toByteArray())
    }

    /** Taps [view], which opens the photo sheet, takes the camera, and answers with a new photo. */
    fun takePhoto(activity: Activity, view: View, side: Int = 256) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        view.performClick()
        idle()
        dialog.findViewById<View>(com.telmero.bwallet.R.id.btnCamera).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        check(started.intent.action == MediaStore.ACTION_IMAGE_CAPTURE)
        // the app's FileProvider hands out its Pictures folder under "pictures"
        val uri = started.intent.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!
        photo(java.io.File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.lastPathSegment!!).outputStream(), side)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
    }

    /** Logged in as the admin, with the merchant the server gives (3676) saved as the app saves it. */
    fun loginWithMerchant() {
        login()
        val vm = viewModel<MerchantViewModel>()
        UserSession.saveMerchantInfo(await(vm.merchantInfoData) { vm.loadMerchantInfo() }.data!!.data)
    }
}
