/*
 * Shows a QR code for a URL in a fixed 268 dp centered square. A blank 46 dp view sits over its
 * middle, because FrameLayout draws later children on top.
 */
package app.ui.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import qr.QrCodeHelper
import ext.DensityUtils

class QrCodeView(context: Context, qrUrl: String, logo: String) : FrameLayout(context) {
    private val qrSize = 268f
    private val qrImage: ImageView = ImageView(context)

    init {
        val widthHeight = DensityUtils.dpToPx(this, qrSize)
        setQrUrl(qrUrl)
        addView(qrImage, LayoutParams(widthHeight, widthHeight).also {
            it.gravity = Gravity.CENTER
        })
        addView(View(context), LayoutParams(DensityUtils.dpToPx(this, 46f), DensityUtils.dpToPx(this, 46f)).also {
            it.gravity = Gravity.CENTER
        })
    }

    fun setQrUrl(qrUrl: String) {
        // Works out the pixel size on every call, so reloads use the same size as the layout.
        val expect = DensityUtils.dpToPx(this, qrSize)
        QrCodeHelper.loadQrCode(qrImage, qrUrl, expect, expect)
    }
}
