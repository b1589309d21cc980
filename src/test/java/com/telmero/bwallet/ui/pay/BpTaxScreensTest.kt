/*
 * Covers the BP service list, the tax service screen that binds a bank account and the tax-pay
 * channel screen for merchant 3676. Every test starts logged in. It sets the status that the
 * screen reads from SpUtils, or writes service statuses straight into the server's records, and
 * then drives the btnBind button through binding, unbinding and binding again. After each step it
 * checks the local status, the server's service status and the merchant record. The teardown
 * resets both service statuses and removes the bank and channel keys that the tests add.
 */
package com.telmero.bwallet.ui.pay

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.net.Backend
import app.ui.widget.CheckCodeView
import app.util.SpUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.ui.ScreenTest
import com.telmero.bwallet.ui.widget.ListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The BP service list, the tax service (bank account) and the tax-pay channel. */
@RunWith(RobolectricTestRunner::class)
class BpTaxScreensTest : ScreenTest() {

    /**
     * Runs before each test, so each one starts logged in with a merchant selected.
     */
    @Before
    fun logIn() = loginWithMerchant()

    /** Back to the stand-in's data for the tests that follow. */
    @After
    fun restore() {
        // Resets both services and removes the bank and channel fields from merchant 3676, so that
        // every test starts from the same records.
        service("000-1")["status"] = "0"
        service("011-1")["status"] = "0"
        Backend.server.state.merchants.first { it["merchantId"] == "3676" }.keys.removeAll(setOf("bpBankOpeningName", "bpBankOpeningNo", "channel11"))
    }

    /**
     * Searches every service group of merchant 3676 for the one whose serviceNum matches; single
     * throws if there is none or more than one. The map returned is the server's own, so writing
     * to it changes what the server reports.
     */
    @Suppress("UNCHECKED_CAST")
    private fun service(num: String): MutableMap<String, Any?> = Backend.server.state.servicesOf("3676").values
        .flatMap { it as List<MutableMap<String, Any?>> }.single { it["serviceNum"] == num }

    /**
     * All three screens use btnBind as their main button.
     */
    private val Activity.button get() = findViewById<Button>(R.id.btnBind)

    @Test
    fun theListShowsTheServerStatusOfEachServiceAndOpensThem() {
        service("000-1")["status"] = "2"
        service("011-1")["status"] = "1"
        val list = open<MerchantBpListActivity>("/merchant/taxList")
        val tax = list.findViewById<ListItem>(R.id.listItemTax)
        val pay = list.findViewById<ListItem>(R.id.listItemPay)
        // The statuses load asynchronously, so the test waits for both labels, one for status "1"
        // and one for status "2".
        until { pay.contentView.text == "已开通" && tax.contentView.text == "已解绑" }

        tax.performClick()
        // The tax screen is opened for a result; feeding RESULT_OK back relabels the item as open
        // at once, without a reload.
        val taxScreen = shadowOf(list).nextStartedActivityForResult
        assertEquals(MerchantBpTaxActivity::class.java.name, taxScreen.intent.component!!.className)
        shadowOf(list).receiveResult(taxScreen.intent, Activity.RESULT_OK, null)
        assertEquals("已开通", tax.contentView.text)
        pay.performClick()
        assertEquals(MerchantBpTaxPayActivity::class.java.name, shadowOf(list).nextStartedActivityForResult.intent.component!!.className)

        // a small merchant (type 3) has no tax service
        SpUtils.getUser().putString("user_merchant_type", "3")
        // With merchant type "3" the tax item is hidden.
        assertEquals(View.GONE, open<MerchantBpListActivity>("/merchant/taxList").findViewById<View>(R.id.listItemTax).visibility)
    }

    @Test
    fun theTaxServiceBindsABankAccount() {
        // Local status "0" means not opened yet, so the button reads open-now.
        SpUtils.getUser().putString("user_bp_tax_status", "0")
        val screen = open<MerchantBpTaxActivity>("/merchant/taxService")
        assertEquals(screen.getString(R.string.btn_open_now), screen.button.text.toString())
        screen.findViewById<EditText>(R.id.edtBankName).setText("建设银行")
        // The card number is typed with spaces, and the server receives it as digits only.
        screen.findViewById<EditText>(R.id.edtCardNo).setText("6222 0000 1111 2222")
        // The button stays disabled until the protocol box is ticked.
        assertFalse(screen.button.isEnabled)
        screen.findViewById<CheckBox>(R.id.cbProtocol).isChecked = true
        assertTrue(screen.button.isEnabled)

        screen.button.performClick()
        until { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Binding sets the local status to "1" and the merchant record gets the bank name and
        // number.
        assertEquals("1", SpUtils.getUser().getString("user_bp_tax_status"))
        val merchant = Backend.server.state.merchants.first { it["merchantId"] == "3676" }
        assertEquals("建设银行", merchant["bpBankOpeningName"])
        assertEquals("6222000011112222", merchant["bpBankOpeningNo"])
        assertEquals("1", service("000-1")["status"])  // open now, so the list shows it open when reopened
    }

    @Test
    fun theTaxServiceUnbindsOnlyWithTheRightSmsCodeAndBindsAgain() {
        SpUtils.getUser().putString("user_bp_tax_status", "1")
        val screen = open<MerchantBpTaxActivity>("/merchant/taxService")
        // Status "1" shows the bound title; the button then opens a dialog with a CheckCodeView,
        // and idling the looper lets the dialog show.
        assertEquals(screen.getString(R.string.tips_bp_bind_title), screen.findViewById<TextView>(R.id.tvStateTitle).text.toString())
        screen.button.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        val codeView = dialog.window!!.decorView.all().first { it is CheckCodeView }
        // Zeroing this key lets the send button go through here, whatever earlier tests sent.
        SpUtils.getDefault().putLong("check_code_key", 0)  // one code a minute, over all tests
        codeView.findViewById<View>(R.id.btnSend).performClick()
        until { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.tips_check_code_sended) }
        // The code the server stored for the ADMIN number is the one that unbinds.
        val code = Backend.server.smsCode(ADMIN)!!
        val input = codeView.findViewById<EditText>(R.id.edtInput)

        // no code: nothing is sent; a wrong code: the dialog stays and the service stays bound
        tapInDialog(screen.getString(R.string.btn_unbind))
        // With an empty input only the prompt toast appears and nothing is sent.
        assertEquals(screen.getString(R.string.prompt_validate_code), ShadowToast.getTextOfLatestToast())
        input.setText("000000")
        tapInDialog(screen.getString(R.string.btn_unbind))
        // A wrong code brings back the server's error text as a toast.
        until { ShadowToast.getTextOfLatestToast() == "验证码错误或已过期" }
        assertTrue(dialog.isShowing)
        assertEquals("1", SpUtils.getUser().getString("user_bp_tax_status"))

        input.setText(code)
        tapInDialog(screen.getString(R.string.btn_unbind))
        // With the right code, the local status becomes "2", the dialog closes, the server marks
        // the service "2" and the button offers to bind again.
        until { SpUtils.getUser().getString("user_bp_tax_status") == "2" }
        assertFalse(dialog.isShowing)
        assertEquals("2", service("000-1")["status"])
        assertEquals(screen.getString(R.string.btn_bind_again), screen.button.text.toString())

        screen.button.performClick()
        // Binding again needs only a confirmation, with no SMS code.
        tapInDialog(screen.getString(R.string.btn_confirm))
        until { SpUtils.getUser().getString("user_bp_tax_status") == "1" }
        assertEquals("1", service("000-1")["status"])
        assertEquals(screen.getString(R.string.btn_unbind), screen.button.text.toString())
    }

    @Test
    fun theTaxPayChannelBindsUnbindsAndBindsAgain() {
        SpUtils.getUser().putString("user_bp_pay_status", "0")
        val screen = open<MerchantBpTaxPayActivity>("/merchant/taxPay")
        // The merchant code is typed with spaces, and the server receives it with all spaces
        // stripped.
        screen.findViewById<EditText>(R.id.edtMchtCode).setText(" 8801 2345 ")
        screen.findViewById<EditText>(R.id.edtPriKey).setText("MIIEvQIBADANBgkq")
        assertFalse(screen.button.isEnabled)
        screen.findViewById<CheckBox>(R.id.cbProtocol).isChecked = true
        screen.button.performClick()
        until { SpUtils.getUser().getString("user_bp_pay_status") == "1" }
        @Suppress("UNCHECKED_CAST")
        val sent = Backend.server.state.merchants.first { it["merchantId"] == "3676" }["channel11"] as Map<String, Any?>
        assertEquals("88012345", sent["channelMerchantCode"])
        assertEquals("1", service("011-1")["status"])
        assertEquals(screen.getString(R.string.tips_bp_pay_bind_title), screen.findViewById<TextView>(R.id.tvStateTitle).text.toString())

        screen.button.performClick()
        // Unbinding the pay channel takes only the dialog's unbind button, with no SMS code as the
        // tax service needs.
        tapInDialog(screen.getString(R.string.btn_unbind))
        until { SpUtils.getUser().getString("user_bp_pay_status") == "2" }
        assertEquals("2", service("011-1")["status"])
        assertEquals(screen.getString(R.string.tips_bp_pay_unbind_title), screen.findViewById<TextView>(R.id.tvStateTitle).text.toString())

        // Binding again asks only for confirmation and brings both the local and server statuses
        // back to "1".
        screen.button.performClick()
        tapInDialog(screen.getString(R.string.btn_confirm))
        until { SpUtils.getUser().getString("user_bp_pay_status") == "1" }
        assertEquals("1", service("011-1")["status"])
    }
}
