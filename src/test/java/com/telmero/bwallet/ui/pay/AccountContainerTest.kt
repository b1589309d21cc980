/*
 * Drives AccountActivity through the int extras_type that container() passes; each value shows a
 * different fragment, which shown<T>() returns. Type 0 gives the login, 1 the settings, 6 a trade
 * detail, 7 the password reset and 8 the operator list. Each test types into the fragment's views,
 * clicks, waits with until, then checks the session, the backend records, toasts, started intents
 * and posted events. The refund test adds a trade to the shared backend state and removes it, with
 * any refunds, in finally.
 */
package com.telmero.bwallet.ui.pay

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.Resource
import app.session.UserSession
import app.util.CryptoUtils
import app.util.SpUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.network.response.AccountData
import com.telmero.bwallet.network.response.AccountResp
import com.telmero.bwallet.network.response.TradeRecord
import com.telmero.bwallet.network.response.User
import com.telmero.bwallet.ui.login.AccountActivity
import com.telmero.bwallet.ui.login.LoginFragment
import com.telmero.bwallet.ui.login.ManagerEditActivity
import com.telmero.bwallet.ui.login.ManagerListFragment
import com.telmero.bwallet.ui.login.ResetPwdFragment
import com.telmero.bwallet.ui.login.SettingFragment
import com.telmero.bwallet.ui.widget.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** AccountActivity (graph navigation_me) with each extras_type the code handles. */
@RunWith(RobolectricTestRunner::class)
class AccountContainerTest : ContainerTest() {
    /**
     * The new password used by both reset tests, chosen so that it passes the app's password
     * check.
     */
    private val newPwd = "Wq7#mZ3p"
    /**
     * Sets the text of the EditText with the given id inside a fragment's view.
     */
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun loginSignsInAndSyncsTheMerchant() {
        val a = container(AccountActivity::class.java, 0).get()
        val v = a.shown<LoginFragment>().requireView()
        v.type(R.id.edtAccount, ADMIN)
        v.type(R.id.edtPwd, "wallet123")
        // Ticking cbProtocol is the last condition that enables the login button, so the click
        // below goes through.
        assertFalse(v.findViewById<View>(R.id.btnLogin).isEnabled)   // the protocol is not accepted yet
        v.findViewById<CheckBox>(R.id.cbProtocol).isChecked = true
        v.findViewById<View>(R.id.btnLogin).performClick()
        // A successful login finishes the activity, stores a token, takes the merchant from the
        // server and posts event type 100 last.
        until { a.isFinishing }
        assertTrue(UserSession.hasToken())
        assertEquals("3676", UserSession.merchantId)
        assertEquals(app.getString(R.string.login_welcome), ShadowToast.getTextOfLatestToast())
        assertEquals(100, events.last().type)
    }

    @Test
    fun thePasswordIsChangedWithTheOldOne() {
        val phone = operator("13711114001")
        login(phone = phone, password = "Op#7kLm2")
        // Type 7 shows the reset page with the logged-in phone already filled in.
        val a = container(AccountActivity::class.java, 7).get()
        val v = a.shown<ResetPwdFragment>().requireView()
        assertEquals(phone, v.findViewById<EditText>(R.id.edtAccount).text.toString())
        v.type(R.id.edtOldPwd, "Op#7kLm2")
        v.type(R.id.edtPwd, newPwd)
        // btnRegister submits the reset; the server keeps the SHA-1 of the new password, and the
        // activity starts AccountActivity again and finishes.
        v.findViewById<View>(R.id.btnRegister).performClick()
        until { a.isFinishing }
        assertEquals(CryptoUtils.sha1Hex(newPwd), user(phone)["password"])
        assertEquals(app.getString(R.string.reset_success), ShadowToast.getTextOfLatestToast())
        assertEquals(AccountActivity::class.java.name, started(a).component!!.className)
    }

    @Test
    fun aForgottenPasswordIsResetFromTheLoginWithTheSmsCode() {
        val phone = operator("13711114002")
        val a = container(AccountActivity::class.java, 0).get()
        // With the phone typed on the login page, tvTipsPwd moves to the reset page; idling the
        // main looper lets that fragment change finish before shown looks for it.
        a.shown<LoginFragment>().requireView().apply { type(R.id.edtAccount, phone) }.findViewById<View>(R.id.tvTipsPwd).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val v = a.shown<ResetPwdFragment>().requireView()
        v.findViewById<View>(R.id.btnSendCode).performClick()
        // code() reads the SMS code the server stored for the phone, once the send has gone
        // through.
        until { code(phone) != null }
        // On this path, edtOldPwd takes the SMS code in place of the old password.
        v.type(R.id.edtOldPwd, code(phone)!!)
        v.type(R.id.edtPwd, newPwd)
        v.findViewById<View>(R.id.btnRegister).performClick()
        until { a.isFinishing }
        assertEquals(CryptoUtils.sha1Hex(newPwd), user(phone)["password"])
    }

    @Test
    fun settingsOpenTheAccountEntriesAndLogOut() {
        login()
        val a = container(AccountActivity::class.java, 1).get()
        val v = a.shown<SettingFragment>().requireView()
        v.findViewById<View>(R.id.tvAccountOperator).performClick()
        // The operator entry starts a screen with extras_type 8; the merchant info entry opens
        // PayContainerActivity with type 9.
        assertEquals(8, started(a).getIntExtra("extras_type", 0))
        v.findViewById<View>(R.id.tvMerchantInfo).performClick()
        started(a).let { assertEquals(PayContainerActivity::class.java.name, it.component!!.className); assertEquals(9, it.getIntExtra("extras_type", 0)) }
        val button = v.findViewById<TextView>(R.id.btnLogout)
        assertEquals(app.getString(R.string.logout), button.text.toString())
        // Logging out clears the token asynchronously, posts event 88, starts AccountActivity and
        // relabels the button to sign in.
        button.performClick()
        until { !UserSession.hasToken() }
        assertEquals(88, events.last().type)
        assertEquals(AccountActivity::class.java.name, started(a).component!!.className)
        assertEquals(app.getString(R.string.action_sign_in), button.text.toString())
        // signed out, the entries only tell so
        v.findViewById<View>(R.id.tvReset).performClick()
        // Signed out, tvReset shows the not-logged-in toast instead of opening the reset page.
        assertEquals(app.getString(R.string.tips_no_log), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun operatorsAreListedAndOpened() {
        login()
        val a = container(AccountActivity::class.java, 8).get()
        val f = a.shown<ManagerListFragment>()
        until { f.adapter.data.size >= 2 }
        // Laid out at a fixed size so that the view holder for row 1 exists.
        val rv = f.requireView().findViewById<RecyclerView>(R.id.recyclerView).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        started(a).let {
            assertEquals(ManagerEditActivity::class.java.name, it.component!!.className)
            // The row click passes that row's User to ManagerEditActivity.
            assertEquals(f.adapter.data[1].userId, it.getParcelableExtra<User>("extras_data")!!.userId)
        }
        f.requireView().findViewById<TitleBar>(R.id.titleBar).rightView.performClick()
        // The add button starts the editor with no "extras_data", so it opens empty.
        assertEquals(null, started(a).extras?.get("extras_data"))
        // a reload with no rows empties the list
        f.viewModel.accountInfo.value = Resource.Success(AccountResp(AccountData(0, emptyList())))
        assertEquals(0, f.adapter.data.size)
    }

    @Test
    fun aPaidTradeIsRefunded() {
        // A paid trade, status "1", is added to the shared state, and the record handed to the
        // fragment below matches it.
        val trade = linkedMapOf<String, Any?>("orderId" to "T9914", "merchantId" to "3681", "amount" to "8.80", "orderAmount" to "8.80",
            "status" to "1", "transactionTime" to "2024-05-01 10:00:00")
        state.trades += trade
        try {
            login()
            SpUtils.getUser().putString("USER_MERCHANT_ID", "3681")
            val record = TradeRecord(orderId = "T9914", merchantId = "3681", orderAmount = "8.80", amount = "8.80", refundAmount = "0.00",
                paymentWay = "01", transactionTime = "2024-05-01 10:00:00", transactionType = 1, status = "1")
            // Type 6 with the record as "extras_data" shows TradeDetailFragment.
            val a = container(AccountActivity::class.java, 6, "extras_data" to record).get()
            val v = a.shown<TradeDetailFragment>().requireView()
            assertEquals("收款 - 数币支付", v.findViewById<TextView>(R.id.tvTitle).text.toString())
            assertEquals("支付成功", v.findViewById<TextView>(R.id.tvTradeStatus).text.toString())
            val refund = v.findViewById<View>(R.id.btnRefund)
            refund.performClick()   // no wallet yet: the wallet binding opens instead
            // Without a bound wallet, the refund opens the wallet binding, type 2.
            assertEquals(2, started(a).getIntExtra("extras_type", 0))
            // Once USER_WALLET_BIND_STATE is 1, refund goes on to the confirm dialog.
            SpUtils.getUser().putInt("USER_WALLET_BIND_STATE", 1)
            refund.performClick()
            clickDialog(R.string.btn_confirm)
            // After a successful refund the button is hidden. The toast shows the refund id, "R"
            // followed by the order id, and the server sets the trade's status to "-1".
            until { refund.visibility == View.GONE }
            assertEquals(app.getString(R.string.tips_refund_success, "RT9914"), ShadowToast.getTextOfLatestToast())
            assertEquals("-1", trade["status"])
        } finally {
            // Clean-up runs in finally, so later tests never see this trade or its refunds, even
            // when an assertion fails.
            state.trades.remove(trade)
            state.refunds.removeAll { it["orderId"] == "T9914" }
        }
    }
}
