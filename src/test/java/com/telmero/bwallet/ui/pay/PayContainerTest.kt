/*
 * Drives PayContainerActivity under Robolectric, one test for each extras_type it is opened with,
 * and also AuthInfoActivity and BankInfoActivity. Most tests log in, open the container with a
 * type and its extras, pick the fragment they expect with shown<T>() and then act on its views.
 * Results are read back from the shared server state, UserSession, SpUtils, Robolectric's shadows
 * of the activity and toasts. Views that load asynchronously are polled with until or awaited on a
 * view model's live data before any assertion runs.
 */
package com.telmero.bwallet.ui.pay

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.data.Resource
import app.dialog.DialogUtils
import app.session.UserSession
import app.util.SpUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.mvvm.MerchantViewModel
import com.telmero.bwallet.ui.trade.TradeFragment
import com.telmero.bwallet.ui.widget.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** PayContainerActivity (graph navigation) with each extras_type the code handles; AuthInfo and BankInfo. */
@RunWith(RobolectricTestRunner::class)
class PayContainerTest : ContainerTest() {

    @Test
    fun aWalletIsBoundWithTheSmsCode() {
        login()
        // The bind is for merchant 3681, and the server record with that merchantId is the one
        // later checked for the new softWalletId.
        SpUtils.getUser().putString("USER_MERCHANT_ID", "3681")
        val ids = "0051234567890123"
        // Type 2 opens BindFragment with the wallet id from extras_data already in its field, and
        // ADMIN is passed as extras_object.
        val a = container(PayContainerActivity::class.java, 2, "extras_data" to ids, "extras_object" to ADMIN).get()
        val v = a.shown<BindFragment>().requireView()
        assertEquals(ids, v.findViewById<EditText>(R.id.edtSoftWalletIds).text.toString())
        // Dropping any earlier code first means the wait below can only end on a code issued by
        // this click, not on a stale one.
        state.codes.remove(ADMIN)
        v.findViewById<View>(R.id.btnSendCode).performClick()
        until { code(ADMIN) != null }
        v.findViewById<EditText>(R.id.edtCode).setText(code(ADMIN))
        v.findViewById<View>(R.id.btnBind).performClick()
        // A successful bind finishes the activity and hands the bound id back as a RESULT_OK
        // result under extras_data.
        until { a.isFinishing }
        assertEquals(ids, state.merchants.first { it["merchantId"] == "3681" }["softWalletId"])
        assertTrue(UserSession.hasWallet())
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals(ids, shadowOf(a).resultIntent.getStringExtra("extras_data"))
    }

    @Test
    fun theTradesAreListed() {
        login()
        val vm = viewModel<MerchantViewModel>()
        // The merchant info is fetched through the view model and saved in UserSession before type
        // 3 opens TradeFragment.
        UserSession.saveMerchantInfo(await(vm.merchantInfoData) { vm.loadMerchantInfo() }.data!!.data)
        val f = container(PayContainerActivity::class.java, 3).get().shown<TradeFragment>()
        // The test passes once at least one row of itemType 0 has reached the adapter.
        until { f.mAdapter.data.any { it.itemType == 0 } }
    }

    @Test
    fun theAuditIsQueried() {
        login()
        val a = container(PayContainerActivity::class.java, 4).get()
        a.shown<AuditQueryFragment>()
        // Indexing ViewModelProvider by the activity gives the activity-scoped MerchantViewModel,
        // whose loaded merchant info is expected to carry auditStatus 2.
        val vm = ViewModelProvider(a)[MerchantViewModel::class.java]
        until { vm.merchantInfoData.value != null }
        assertEquals(2, (vm.merchantInfoData.value as Resource.Success).data!!.data!!.auditStatus)
    }

    @Test
    fun theBillsOfTheWeekAreListedAndOneIsSettled() {
        login()
        val a = container(PayContainerActivity::class.java, 5).get()
        val f = a.shown<BillListFragment>()
        until { f.mAdapter.data.isNotEmpty() }
        assertEquals(listOf("S0001", "S0002"), f.mAdapter.data.map { it.settlementId })
        // Under Robolectric the list has no size until it is measured and laid out, and before
        // that findViewHolderForAdapterPosition finds no holder to click.
        val rv = f.requireView().findViewById<RecyclerView>(R.id.recyclerView).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnStartBill).performClick()
        // Settling S0001 ends with the success toast, the loading dialog closed and the server's
        // bill status set to 2.
        until { ShadowToast.getTextOfLatestToast() == "成功" }
        assertFalse(DialogUtils.hasLoadingDialog())
        assertEquals(2L, state.list("bills").first { it["settlementId"] == "S0001" }["status"])
        // a pull to refresh asks for the same week
        await(f.viewModel.getBills()) { f.onRefresh() }
        assertEquals(listOf("S0001", "S0002"), f.mAdapter.data.map { it.settlementId })
    }

    @Test
    fun theMerchantInfoIsShownAndTheWalletRowOpensTheBinding() {
        login()
        val a = container(PayContainerActivity::class.java, 9).get()
        val v = a.shown<MerchantInfoFragment>().requireView()
        val wallet = v.findViewById<TextView>(R.id.tvWalletIds)
        // The wallet ids and the card image arrive asynchronously, so both are polled together.
        until { wallet.text.isNotEmpty() && v.findViewById<View>(R.id.cardImage).visibility == View.VISIBLE }
        assertEquals("P0001", v.findViewById<TextView>(R.id.tvOpenIds).text.toString())
        assertEquals("3676", UserSession.merchantId)
        // an edit shows at once; the title bar's submit then takes it
        v.findViewById<View>(R.id.igbtnEditName).performClick()
        // The surrounding spaces in the input are trimmed, so the name row shows "新店名".
        dialog().findViewById<EditText>(R.id.edtInput).setText("  新店名 ")
        clickDialog(R.string.btn_confirm)
        assertEquals("新店名", v.findViewById<TextView>(R.id.tvName).text.toString())
        v.findViewById<View>(R.id.itemWalletIds).performClick()
        // The wallet row starts the bind screen for a result with extras_type 2 and the wallet
        // text currently shown.
        val bind = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(2, bind.getIntExtra("extras_type", 0))
        assertEquals(wallet.text.toString(), bind.getStringExtra("extras_data"))
        // Handing back a RESULT_OK with a new id updates the wallet row directly.
        shadowOf(a).receiveResult(bind, Activity.RESULT_OK, Intent().putExtra("extras_data", "0059999999999999"))
        assertEquals("0059999999999999", wallet.text.toString())
    }

    @Test
    fun theAuthPhotosAreUploadedAndSubmitted() {
        login()
        // AuthInfoActivity is built directly rather than through the container helper.
        val a = Robolectric.buildActivity(AuthInfoActivity::class.java, Intent(app, AuthInfoActivity::class.java)).setup().get()
        // The file holds just 64 bytes; only its path matters to the upload checked below.
        val photo = File(app.cacheDir, "licence.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        a.findViewById<View>(R.id.ivLicense).performClick()
        a.onUrlAction(1000, 2, photo.absolutePath)
        a.findViewById<View>(R.id.btnCommit).performClick()
        val result = a.findViewById<View>(R.id.container)
        // The result panel only becomes visible once the commit has finished.
        until { result.visibility == View.VISIBLE }
        assertTrue((state.merchants[0]["businessLicensePic"] as String).endsWith("licence.jpg"))
        assertEquals(0, SpUtils.getUser().getInt("user_merchant_audit_status"))
        // The last recorded event must have type 1.
        assertEquals(1, events.last().type)
        result.withText("返回")!!.performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun bankInfoShowsItsPage() {
        // This page is opened without logging in.
        val a = Robolectric.buildActivity(BankInfoActivity::class.java).setup().get()
        assertTrue(a.findViewById<TitleBar>(R.id.titleBar).isShown)
    }
}
