package result

import android.content.Intent
import com.google.zxing.integration.android.IntentIntegrator

/** Reads the scanner's answer (see qr.QrCodeHelper.startScan) out of onActivityResult. */
object ActivityResultParser {

    /** The scanned text; content and text are the same value. */
    class ScanResult(val content: String?) {
        val text: String? get() = content
    }

    /** Null when the result is not the scanner's; content is null when the scan was cancelled. */
    @JvmStatic
    fun parse(requestCode: Int, resultCode: Int, data: Intent?): ScanResult? =
        IntentIntegrator.parseActivityResult(requestCode, resultCode, data)?.let { ScanResult(it.contents) }
}
