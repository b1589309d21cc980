package com.telmero.bwallet.ui.pay

import android.Manifest
import android.app.Activity
import android.app.Dialog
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
import app.navigation.Navigator
import app.net.Backend
import app.net.BackendTest
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.OutputStream

/** Starting screens as the app does, answering the camera, and working the dialogs they open. */
abstract class ScreenTest : BackendTest() {
    private val merchants = Backend.server.state.merchants
    private val saved = merchants.map { LinkedHashMap(it) }

    /** The server's merchants as they were: other tests read them. */
    @After
    fun restoreMerchants() {
        merchants.clear()
        merchants.addAll(saved)
    }

    val m1001 get() = merchants.first { it["merchantId"] == "3676" }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (background work and the server answer meanwhile). */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(5)
        }
    }

    /** The screen behind [path], started with the intent Navigator makes for it. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> start(path: String, extras: Bundle? = null): A {
        val intent = Navigator.intentFor(app, path, extras)!!
        val type = Class.forName(intent.component!!.className) as Class<A>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** A photo as a camera would write it: [side] pixels square of noise, above the 380 KB the app compresses from. */
    fun photo(out: OutputStream, side: Int = 256) = out.use {
        val random = java.util.Random(side.toLong())
        val pixels = IntArray(side * side) { Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)) }
        val jpeg = java.io.ByteArrayOutputStream()
        Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, jpeg)
        it.write(jpeg.toByteArray())
    }

    val dialog: Dialog get() = ShadowDialog.getLatestDialog()

    fun View.withText(text: CharSequence): View? = when {
        this is TextView && this.text.toString() == text.toString() -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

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

    /** The wheels of the picker dialog showing now. */
    fun wheels(): List<NumberPicker> = dialog.window!!.decorView.all().filterIsInstance<NumberPicker>()

    /** Turns [wheel] to [value] as a swipe would, telling the picker. */
    fun turn(wheel: NumberPicker, value: Int) {
        val old = wheel.value
        wheel.value = value
        shadowOf(wheel).onValueChangeListener?.onValueChange(wheel, old, value)
    }

    fun ok() = (dialog as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
}
