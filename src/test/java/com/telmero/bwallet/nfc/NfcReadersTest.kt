/*
 * Drives the two NFC activities against Robolectric's NFC adapter. Before each test the adapter
 * becomes a present, enabled device: the NFC feature is declared, the hardware reported and the
 * adapter enabled. The tests check what each activity registers with the adapter while resumed and
 * releases on pause. They also check that with NFC off or missing the reader shows a tip and
 * finishes.
 */
package com.telmero.bwallet.nfc

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.NfcA
import android.nfc.tech.TagTechnology
import android.os.Bundle
import com.telmero.bwallet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowToast

/** The NFC readers, with Robolectric's NFC adapter as the device. */
@RunWith(RobolectricTestRunner::class)
class NfcReadersTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the shadow of the current default adapter instead of one
     * captured at construction.
     */
    private val adapter get() = shadowOf(NfcAdapter.getDefaultAdapter(app))

    /** An NFC-A card, as the adapter reports one. */
    private val card: Tag = Tag.createMockTag(byteArrayOf(4, 0x1A, 0x2B, 0x3C), intArrayOf(TagTechnology.NFC_A),
        arrayOf(Bundle().apply { putShort("sak", 8); putByteArray("atqa", byteArrayOf(4, 0)) }), 0L)

    @Before
    fun nfcOn() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        adapter.setEnabled(true)
    }

    @Test
    fun theReadersListenWhileInFrontAndTakeTheCardsTheyAreGiven() {
        // NfcAActivity: foreground dispatch of NDEF and tech tags to itself while resumed
        val screen = Robolectric.buildActivity(NfcAActivity::class.java).setup()
        assertSame(screen.get(), adapter.enabledActivity)
        assertEquals(2, adapter.filters.size)
        // One of the tech lists must hold NfcA and nothing else.
        assertTrue(adapter.techLists.any { it.single() == NfcA::class.java.name })
        // The pending intent targets the activity itself, so discovered tags come back to it
        // through onNewIntent.
        assertEquals(NfcAActivity::class.java.name, shadowOf(adapter.intent).savedIntent.component!!.className)
        // Delivering a card through newIntent must not throw; nothing else about the read is
        // asserted.
        screen.newIntent(Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, card))
        screen.pause()
        assertSame(screen.get(), adapter.disabledActivity)

        // NfcReaderActivity: reader mode while resumed; a read card goes to its callback
        val reader = Robolectric.buildActivity(NfcReaderActivity::class.java).setup()
        assertTrue(adapter.isInReaderMode)
        adapter.dispatchTagDiscovered(card)
        reader.pause()
        assertFalse(adapter.isInReaderMode)
    }

    @Test
    fun withoutNfcOrWithNfcOffTheReaderSaysSoAndCloses() {
        adapter.setEnabled(false)
        // Only create is run: the activity finishes there when NFC is unavailable, before it would
        // resume.
        val off = Robolectric.buildActivity(NfcAActivity::class.java).create().get()
        assertEquals(app.getString(R.string.nfc_open_tip), ShadowToast.getTextOfLatestToast())
        assertTrue(off.isFinishing)

        // Missing hardware is checked after NFC off and has a different tip, so the two cases are
        // told apart.
        ShadowNfcAdapter.setNfcHardwareExists(false)
        val none = Robolectric.buildActivity(NfcAActivity::class.java).create().get()
        assertEquals(app.getString(R.string.nfc_not_support), ShadowToast.getTextOfLatestToast())
        assertTrue(none.isFinishing)
    }
}
