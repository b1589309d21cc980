/*
 * Connects to a discovered tag over NfcA and closes it straight away. Nothing is read or written,
 * and any IOException is only printed. The layout comes from a view binding inflated in
 * createContentView.
 */
package com.telmero.bwallet.nfc

import android.nfc.Tag
import android.nfc.tech.NfcA
import android.view.View

import com.telmero.bwallet.databinding.ActivityNfcaBinding

import java.io.IOException

/**
 * 使用NfcA技术连接发现的标签。
 */
class NfcAActivity : BaseNfcActivity() {
    private lateinit var binding : ActivityNfcaBinding

    override fun createContentView(): View {
        binding = ActivityNfcaBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onTagDiscovered(tag: Tag?) {
        // 连接该标签
        if (tag == null) return

        val nfcA = NfcA.get(tag)

        // NfcA.get returns null when the tag does not support NfcA.
        if (nfcA == null) return
        try {
            nfcA.connect()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // close runs in finally, so the connection is released even when connect throws.
            try {
                nfcA.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
