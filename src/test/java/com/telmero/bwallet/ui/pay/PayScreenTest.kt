package com.telmero.bwallet.ui.pay

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.navigation.Navigator
import app.net.BackendTest
import app.session.UserSession
import app.util.SpUtils
import com.telmero.bwallet.mvvm.MerchantViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The pay screens as the app opens them: by their route, with the admin of merchant 3676 logged in. */
abstract class PayScreenTest : BackendTest() {

    /** Logs in and stores the merchant, as the main screen does after login. */
    fun loginWithMerchant() {
        // SpUtils keeps its stores across tests
        SpUtils.getUser().clear()
        login()
        val vm = viewModel<MerchantViewModel>()
        UserSession.saveMerchantInfo(await(vm.merchantInfoData) { vm.loadMerchantInfo() }.data!!.data)
    }

    inline fun <reified A : Activity> open(path: String, extras: Bundle? = null): A =
        Robolectric.buildActivity(A::class.java, Navigator.intentFor(app, path, extras)).setup().get()

    /** Runs the main looper until [done] holds (the server answers on its own threads). */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
    }

    fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    fun View.withText(text: String): View = all().first { it is TextView && it.text.toString() == text }

    /** Taps the button reading [text] in the dialog showing last. */
    fun tapInDialog(text: String) {
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView.withText(text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
