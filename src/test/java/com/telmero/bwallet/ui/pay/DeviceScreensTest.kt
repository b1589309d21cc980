/*
 * Exercises the device screens against the in-process Backend with merchant 3676 logged in. The
 * screens covered are the paged list, binding by typed or scanned id, the detail with its QR image
 * and unbinding, and the merchant QR screen. Tests add rows to the server's devices list with the
 * device helper and take them out again, in a finally block where a failure midway would otherwise
 * leave them behind. Screens started for a result are read from the shadow's next started intent.
 * That intent is then either answered with receiveResult or used to build the next screen with
 * Robolectric.
 */
package com.telmero.bwallet.ui.pay

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import app.net.Backend
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.CaptureActivity
import com.telmero.bwallet.R
import com.telmero.bwallet.network.response.DeviceEntity
import com.telmero.bwallet.ui.ScreenTest
import ext.DensityUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The device list, binding, detail with unbinding, and the merchant QR code. */
@RunWith(RobolectricTestRunner::class)
class DeviceScreensTest : ScreenTest() {

    /**
     * A getter over the server's live list, so additions and removals show immediately.
     */
    private val devices get() = Backend.server.state.list("devices")

    @Before
    fun logIn() = loginWithMerchant()

    /**
     * Name and serial derive from the id: device("U70001") gives "Box U70001" and "SNU70001",
     * which the detail test expects. The type is a Long, matching how the bound device's type is
     * compared.
     */
    private fun device(id: String) = linkedMapOf<String, Any?>("merchantId" to "3676", "deviceId" to id, "name" to "Box $id",
        "shutterDevId" to "SN$id", "deviceType" to 2L)

    @Test
    fun theListLoadsTwentyAPageAndOpensBindingAndDetail() {
        // Twenty-five extra rows give the merchant more than one page of 20.
        val extra = (1..25).map { device("P$it") }
        devices += extra
        try {
            // Counts seeded devices too, so the expected sizes don't depend on the seed.
            val total = devices.count { it["merchantId"] == "3676" }
            val list = open<DeviceListActivity>("/merchant/deviceList")
            until { list.mAdapter.data.size == 20 }
            assertEquals(list.getString(R.string.label_device_manage), list.mBinding.titleBar.getTitle())  // as the bar shows it
            // the load-more module asks for the next page at the list's end
            list.onLoadMore()
            until { list.mAdapter.data.size == total }
            // Once every device has loaded, the module no longer offers more.
            assertFalse(list.mAdapter.loadMoreModule.isEnableLoadMore)

            // the title bar's scan icon opens binding, a row its detail, for a result each
            list.mBinding.titleBar.all().last { it is ImageButton }.performClick()
            val binding = shadowOf(list).nextStartedActivityForResult
            assertEquals(DeviceBindingActivity::class.java.name, binding.intent.component!!.className)
            assertEquals(200, binding.requestCode)
            // Child 0 is the first laid-out row, matching mAdapter.data[0] below.
            list.mBinding.recyclerView.getChildAt(0).performClick()
            val detail = shadowOf(list).nextStartedActivityForResult
            assertEquals(100, detail.requestCode)
            // The detail is handed the row as a Parcelable DeviceEntity.
            assertEquals(list.mAdapter.data[0].deviceId, detail.intent.getParcelableExtra<DeviceEntity>("extras_data")!!.deviceId)

            // a screen that changed something answers RESULT_OK, and the list loads again from page 1
            devices -= extra
            // The data intent is null; only the result code matters.
            shadowOf(list).receiveResult(binding.intent, Activity.RESULT_OK, null)
            until { list.mAdapter.data.size == total - 25 }
        } finally {
            // minusAssign removes all equal rows and does nothing when they are already gone, so
            // this is safe to repeat after the removal above.
            devices -= extra
        }
    }

    @Test
    fun aTypedIdIsBoundWithTheTypePickedFromTheArray() {
        val screen = open<DeviceBindingActivity>("/merchant/deviceBinding")
        val id = screen.findViewById<EditText>(R.id.edtDeviceId)
        val bind = screen.findViewById<Button>(R.id.btnBind)
        // A 6-character typed id leaves bind disabled, and a 10-character one enables it.
        id.setText("D30001")
        assertFalse(bind.isEnabled)
        id.setText("D300000001")
        assertTrue(bind.isEnabled)
        screen.findViewById<EditText>(R.id.edtDeviceName).setText("Back door")
        screen.findViewById<View>(R.id.tvDeviceType).performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        (picker.window!!.decorView.all().first { it is NumberPicker } as NumberPicker).value = 2
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val types = screen.resources.getStringArray(R.array.device_types)
        assertEquals(types[2], screen.findViewById<TextView>(R.id.tvDeviceType).text.toString())

        bind.performClick()
        until { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // single() also checks that exactly one row was added; it is removed at once so later
        // tests don't see it.
        val bound = devices.single { it["deviceId"] == "D300000001" }
        devices -= bound
        // the type code is the position in device_types plus one
        assertEquals(3L, bound["deviceType"])
        assertEquals("Back door", bound["name"])
    }

    @Test
    fun aScannedIdFillsTheFieldAUrlIsRefusedAndAServerRefusalKeepsTheScreen() {
        val screen = open<DeviceBindingActivity>("/merchant/deviceBinding")
        // Taps scan, checks that CaptureActivity was started, and answers it with RESULT_OK
        // carrying the text under the zxing result key.
        fun scan(text: String) {
            screen.findViewById<View>(R.id.igbtnScan).performClick()
            val started = shadowOf(screen).nextStartedActivityForResult
            assertEquals(CaptureActivity::class.java.name, started.intent.component!!.className)
            shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, text))
        }
        // A URL is refused with a toast and leaves the field empty.
        scan("https://example.com/device")
        assertEquals(screen.getString(R.string.tips_device_err), ShadowToast.getTextOfLatestToast())
        assertEquals("", screen.findViewById<EditText>(R.id.edtDeviceId).text.toString())

        // a scanned id may be shorter than a typed one must be
        scan("D10001")
        assertEquals("D10001", screen.findViewById<EditText>(R.id.edtDeviceId).text.toString())
        val bind = screen.findViewById<Button>(R.id.btnBind)
        assertTrue(bind.isEnabled)
        bind.performClick()
        // The server refuses this id; its message arrives as a toast and the screen stays open.
        until { ShadowToast.getTextOfLatestToast() == "设备已绑定" }
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theDetailShowsTheDeviceAndUnbindsItAfterConfirmation() {
        devices += device("U70001")
        val list = open<DeviceListActivity>("/merchant/deviceList")
        until { list.mAdapter.data.any { it.deviceId == "U70001" } }
        // Calls the click handler directly at U70001's adapter position, so no layout is needed.
        list.onItemClick(list.mAdapter, list.mBinding.recyclerView, list.mAdapter.data.indexOfFirst { it.deviceId == "U70001" })
        val intent = shadowOf(list).nextStartedActivityForResult.intent
        // Built from the intent the list sent, so the detail gets exactly what the list passed.
        val detail = Robolectric.buildActivity(DeviceDetailActivity::class.java, intent).setup().get()

        assertEquals("Box U70001", detail.findViewById<TextView>(R.id.tvDeviceTitle).text.toString())
        assertEquals("SNU70001", detail.findViewById<TextView>(R.id.tvDeviceIds).text.toString())
        assertEquals("扫码盒子", detail.findViewById<TextView>(R.id.tvDeviceName).text.toString())
        val qr = (detail.findViewById<ImageView>(R.id.ivQrCode).drawable as BitmapDrawable).bitmap
        // The QR bitmap is 200dp wide in pixels at the test density.
        assertEquals(DensityUtils.dpToPx(detail, 200f), qr.width)

        detail.findViewById<View>(R.id.btnUnbind).performClick()
        // Unbinding waits for confirmation in a dialog.
        tapInDialog(detail.getString(R.string.btn_confirm))
        until { detail.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        assertEquals("成功", ShadowToast.getTextOfLatestToast())
        // Unbinding removes the row on the server, so this test needs no cleanup.
        assertFalse(devices.any { it["deviceId"] == "U70001" })
    }

    @Test
    fun theMerchantQrCodeCarriesTheMerchantId() {
        val screen = open<DeviceDisplayActivity>("/merchant/deviceDisplay")
        assertEquals("商户号：3676", screen.findViewById<TextView>(R.id.tvMerchantNo).text.toString())
        val qr = (screen.findViewById<ImageView>(R.id.ivQrCode).drawable as BitmapDrawable).bitmap
        // This screen's QR code is 220dp wide, not the detail's 200dp.
        assertEquals(DensityUtils.dpToPx(screen, 220f), qr.width)
    }
}
