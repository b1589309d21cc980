package app.shared.core.nfc

import android.nfc.NfcAdapter
import android.nfc.Tag

/**
 * The reader-mode callback of NfcReaderActivity: every tag the adapter reads is handed to the
 * listener, on the adapter's binder thread.
 */
class NfcReaderCallback(private val listener: NfcReaderListener) : NfcAdapter.ReaderCallback {

    interface NfcReaderListener {
        /** A tag was read; a screen that wants it overrides this. */
        fun onTagRead(tag: Tag) {}
    }

    override fun onTagDiscovered(tag: Tag) {
        listener.onTagRead(tag)
    }
}
