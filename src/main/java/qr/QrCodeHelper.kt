package qr

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.integration.android.IntentIntegrator

/**
 * QR codes and bar codes drawn with zxing into an ImageView, and the camera scanner
 * (zxing-android-embedded), whose result [result.ActivityResultParser] reads.
 */
object QrCodeHelper {

    /** Draws [content] as a QR code of width x height pixels; empty content clears the image. */
    @JvmStatic
    fun generateQrCode(imageView: ImageView, content: String?, width: Int, height: Int) =
        generateBarCode(imageView, content, BarcodeFormat.QR_CODE, width, height)

    @JvmStatic
    fun generate(imageView: ImageView, content: String?, width: Int, height: Int) =
        generateQrCode(imageView, content, width, height)

    @JvmStatic
    fun loadQrCode(imageView: ImageView, content: String?, width: Int, height: Int) =
        generateQrCode(imageView, content, width, height)

    /** Draws [content] in [format]; empty content, or content the format cannot hold, clears the image. */
    @JvmStatic
    fun generateBarCode(imageView: ImageView, content: String?, format: BarcodeFormat, width: Int, height: Int) {
        imageView.setImageBitmap(if (content.isNullOrEmpty()) null else encode(content, format, width, height))
    }

    @JvmStatic
    fun encode(content: String, format: BarcodeFormat, width: Int, height: Int): Bitmap? {
        val matrix = try {
            MultiFormatWriter().encode(content, format, width, height, mapOf(
                EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1))
        } catch (e: WriterException) {
            return null
        } catch (e: IllegalArgumentException) {
            return null
        }
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    /** Opens the scanner; the activity's onActivityResult gets the code. */
    @JvmStatic
    fun startScan(activity: Activity) {
        IntentIntegrator(activity).initiateScan()
    }

    /** Opens the scanner; the fragment's onActivityResult gets the code. */
    @JvmStatic
    fun startScan(fragment: Fragment) {
        IntentIntegrator.forSupportFragment(fragment).initiateScan()
    }
}
