package com.telmero.bwallet.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import app.navigation.Navigator
import app.net.BackendTest
import app.session.UserSession
import app.util.SpUtils
import com.telmero.bwallet.mvvm.MerchantViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Screens started as the app starts them (the intent Navigator makes), against the server stand-in. */
abstract class ScreenTest : BackendTest() {

    private val started = ArrayList<ActivityController<*>>()

    /** Each test is a fresh start of the app: no preferences cached from the one before, */
    @Before
    fun freshPreferences() = SpUtils.instances.clear()

    /** and no screen of the one before still listening for events. */
    @After
    fun closeScreens() = started.forEach { runCatching { it.pause().stop().destroy() } }

    /** Runs the main looper, its clock keeping pace with real time, until [done] (network answers come on other threads). */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
        }
    }

    /** Runs the main looper for half a second of real time, for things that should not happen. */
    fun settle() {
        val end = System.currentTimeMillis() + 500
        until { System.currentTimeMillis() > end }
    }

    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> start(intent: Intent): A =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).also { started += it }.setup().get()

    fun <A : Activity> start(path: String, extras: Bundle? = null): A = start(Navigator.intentFor(app, path, extras)!!)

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

    fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    fun View.texts(): List<String> = when {
        !isShown -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    val dialog: Dialog? get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Turns the open picker's wheels, in order, to [values] as swipes would, and presses OK. */
    fun pick(vararg values: Int) {
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
        picker.window!!.decorView.all().filterIsInstance<NumberPicker>().zip(values.toList()).forEach { (wheel, value) ->
            val old = wheel.value
            wheel.value = value
            shadowOf(wheel).onValueChangeListener?.onValueChange(wheel, old, value)
        }
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /** Logged in as the admin, with the merchant the server gives (3676) saved as the app saves it. */
    fun loginWithMerchant() {
        login()
        val vm = viewModel<MerchantViewModel>()
        UserSession.saveMerchantInfo(await(vm.merchantInfoData) { vm.loadMerchantInfo() }.data!!.data)
    }
}
