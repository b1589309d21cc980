/*
 * Lets subclasses receive NFC tags through foreground dispatch while they are in front. initViews
 * builds the tech lists and intent filters and gets the default adapter. If the device has no NFC
 * or it is switched off, it shows a toast and finishes. Otherwise it builds a PendingIntent that
 * targets this same activity class. onResume enables dispatch with these values and onPause
 * disables it. Each dispatched intent arrives in onNewIntent, which pulls out the Tag and passes
 * it to onTagDiscovered. pendingIntent is lateinit, so initViews must set it before onResume runs.
 */
package com.telmero.bwallet.nfc

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.nfc.tech.MifareUltralight
import android.nfc.tech.NfcA
import android.nfc.tech.NfcF
import android.nfc.tech.NfcV
import android.os.Build

import com.telmero.bwallet.R
import com.telmero.bwallet.ui.base.BaseActivity
import com.telmero.bwallet.utils.ToastUtils

abstract class BaseNfcActivity : BaseActivity() {

    private var nfcAdapter: NfcAdapter? = null
    private lateinit var pendingIntent: PendingIntent
    /**
     * Each inner array is its own tech list, and a tag matches a list if it supports every tech in
     * it. With six one-entry lists, a tag that supports any one of these techs matches.
     */
    private lateinit var techLists: Array<Array<String>>
    private lateinit var intentFilters: Array<IntentFilter>

    override fun initViews() {
        super.initViews()
        // 六组技术列表，每组一项
        techLists = Array(6) { arrayOf("") }
        techLists[0][0] = IsoDep::class.java.name
        techLists[1][0] = NfcF::class.java.name
        techLists[2][0] = NfcV::class.java.name
        techLists[3][0] = NfcF::class.java.name
        techLists[4][0] = NfcA::class.java.name
        techLists[5][0] = MifareUltralight::class.java.name

        intentFilters = arrayOf(
            IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED),
            IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
        )

        // 初始化NfcAdapter
        nfcAdapter = NfcAdapter.getDefaultAdapter(getActivity())

        // getDefaultAdapter returns null on hardware without NFC.
        if (nfcAdapter == null) {
            ToastUtils.showRes(R.string.nfc_not_support)
            finish()
            return
        }

        if (!nfcAdapter?.isEnabled!!) {
            ToastUtils.showRes(R.string.nfc_open_tip)
            finish()
            return
        }

        // 初始化PendingIntent，当有NFC设备连接上的时候，就交给当前Activity处理
        pendingIntent = PendingIntent.getActivity(getActivity(), 0, Intent(getActivity(), javaClass).addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        ), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)
    }

    /**
     * Foreground dispatch delivers discovered tags here, through the PendingIntent aimed at this
     * activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 获得Tag
        val tag = intent?.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
        // 获得Uid
        val uid: ByteArray? = intent?.getByteArrayExtra(NfcAdapter.EXTRA_ID)

        // tag is null when the intent has no EXTRA_TAG, so implementations must accept null.
        onTagDiscovered(tag)
    }

    abstract fun onTagDiscovered(tag: Tag?)

    override fun onPause() {
        super.onPause()
        // 当该Activity不再是当前焦点Activity时，停止NFC扫描
        nfcAdapter?.disableForegroundDispatch(getActivity())
    }

    override fun onResume() {
        super.onResume()
        // 当该Activity为当前焦点Activity时，开启NFC扫描
        nfcAdapter?.enableForegroundDispatch(this, pendingIntent, intentFilters, techLists)
    }
}
