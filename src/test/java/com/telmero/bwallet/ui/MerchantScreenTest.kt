/*
 * Base for screen tests that need a logged-in merchant: before each test it logs in and saves the
 * merchant info into the session through loginWithMerchant. Its helpers read what merchant screens
 * show: a laid-out list row, a text or icon by view id, the resource an image was built from, the
 * text encoded in a QR or bar code image, and every ImageView under a view.
 */
package com.telmero.bwallet.ui

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Screens logged in as the admin of merchant 3676, started by their paths. */
abstract class MerchantScreenTest : ScreenTest() {

    @Before
    fun logIn() = loginWithMerchant()

    /**
     * A null latest toast gives null, which never equals text, so the wait goes on until a
     * matching toast appears.
     */
    fun untilToast(text: String) = until { ShadowToast.getTextOfLatestToast()?.toString() == text }

    /** The list laid out, and its row [i]. */
    fun RecyclerView.row(i: Int): View {
        // Zero measure specs are UNSPECIFIED; the fixed 1080x2000 layout makes the list bind its
        // visible holders, and the !! fails for any row outside that height.
        measure(0, 0); layout(0, 0, 1080, 2000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Null when the view has no drawable.
     */
    fun ImageView.res() = drawable?.let { shadowOf(it).createdFromResId }
    fun Activity.icon(id: Int) = findViewById<ImageView>(id).res()

    /** The text of the QR or bar code an image view shows. */
    fun ImageView.qr(): String {
        // Throws ClassCastException unless the view holds a BitmapDrawable.
        val bmp = (drawable as BitmapDrawable).bitmap
        val px = IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
        // ZXing throws NotFoundException when no code is found in the pixels.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bmp.width, bmp.height, px)))).text
    }

    /**
     * Walks the tree depth first, keeping ImageViews in the order they appear as children.
     */
    fun View.images(): List<ImageView> = when (this) {
        is ImageView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).images() }
        else -> emptyList()
    }
}
