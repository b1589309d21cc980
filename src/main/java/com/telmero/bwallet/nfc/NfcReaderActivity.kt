/*
 * Receives tags through reader mode instead of foreground dispatch and hands them to an
 * NfcReaderCallback, with this activity as its listener. The callback and adapter are created in
 * initViews. Reader mode is enabled in onResume and disabled in onPause. The content view is an
 * empty FrameLayout.
 */
package com.telmero.bwallet.nfc

import android.nfc.NfcAdapter
import android.view.View
import android.widget.FrameLayout

import com.telmero.bwallet.ui.base.BaseActivity

import app.shared.core.nfc.NfcReaderCallback

class NfcReaderActivity : BaseActivity(), NfcReaderCallback.NfcReaderListener {
    private var nfcAdapter: NfcAdapter? = null
    private lateinit var readerCallback: NfcAdapter.ReaderCallback

    override fun createContentView(): View {
        return FrameLayout(getActivity())
    }

    override fun initViews() {
        super.initViews()
        readerCallback = NfcReaderCallback(this)
        // This is null on devices without NFC, so the safe calls in onPause and onResume then do
        // nothing.
        nfcAdapter = NfcAdapter.getDefaultAdapter(getActivity())
    }

    override fun onDestroy() {
        super.onDestroy()
        nfcAdapter = null
    }

    override fun onPause() {
        super.onPause()
        nfcAdapter?.disableReaderMode(getActivity())
    }

    /**
     * The flags poll only NFC-A, skip the NDEF check and suppress the platform sound while
     * reading.
     */
    override fun onResume() {
        super.onResume()
        // 开启Reader Mode
        nfcAdapter?.enableReaderMode(
            this, readerCallback,
            NfcAdapter.FLAG_READER_NFC_A
                    or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
                    or NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS, null
        )
    }

    companion object
}
