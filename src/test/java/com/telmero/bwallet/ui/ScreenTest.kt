package com.telmero.bwallet.ui

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.navigation.Navigator
import app.session.UserSession
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import app.net.BackendTest
import com.telmero.bwallet.mvvm.MerchantViewModel
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A screen test: logged in as the admin, screens started by their paths as Navigator starts them. */
abstract class ScreenTest : BackendTest() {

    /** Logs in, and loads the merchant into the session as the main screen does. */
    @Before
    fun logIn() {
        login()
        val merchants = viewModel<MerchantViewModel>()
        UserSession.saveMerchantInfo(await(merchants.merchantInfoData) { merchants.loadMerchantInfo() }.data!!.data)
    }

    /** The screen of [path], started with the intent Navigator makes for it. */
    inline fun <reified A : Activity> open(path: String, vararg extras: Pair<String, Any?>): A =
        Robolectric.buildActivity(A::class.java, Navigator.intentFor(app, path, bundleOf(*extras))).setup().get()

    /** Runs the main looper until [cond] holds. */
    fun idleUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out; last toast: " + ShadowToast.getTextOfLatestToast() }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
    }

    fun idleUntilToast(text: String) = idleUntil { ShadowToast.getTextOfLatestToast()?.toString() == text }

    /** The view under this one showing [text]. */
    fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** The list laid out, and its row [i]. */
    fun RecyclerView.row(i: Int): View {
        measure(0, 0); layout(0, 0, 1080, 2000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    fun Activity.icon(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

    /** The text of the QR or bar code an image view shows. */
    fun ImageView.qr(): String {
        val bmp = (drawable as BitmapDrawable).bitmap
        val px = IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bmp.width, bmp.height, px)))).text
    }

    fun View.images(): List<ImageView> = when (this) {
        is ImageView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).images() }
        else -> emptyList()
    }
}
