/*
 * Covers the wallet list, the wallet QR code and the saving of that code. Tests add records to
 * Backend.server.state, or switch a service's status, to set up a case, and they restore those in
 * finally blocks. Rows are read through list.row(i), and results through toasts, SpUtils and the
 * content resolver's shadow. One test opens the list while the backend is down and then recovers
 * through the refresh row.
 */
package com.telmero.bwallet.ui.wallet

import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.data.Resource
import app.net.Backend
import app.util.SpUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.mvvm.MerchantViewModel
import com.telmero.bwallet.network.response.WalletCodeEntity
import com.telmero.bwallet.network.response.WalletCodeResp
import com.telmero.bwallet.ui.MerchantScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** My wallets, bind a wallet, the wallet QR code. */
@RunWith(RobolectricTestRunner::class)
class WalletScreensTest : MerchantScreenTest() {

    @Test
    fun myWalletsListsTheWalletsAndOpensAnInactiveAbility() {
        // A second wallet for merchant 3676 whose ability status "3" is shown as inactive.
        val bcm = linkedMapOf<String, Any?>("merchantId" to "3676", "walletName" to "交行钱包", "softWalletId" to "0091000000000002",
            "walletType" to 1L, "walletEcnyPayUrl" to "", "abilityStatus" to "3", "walletBankBelong" to "02")
        val wallets = Backend.server.state.list("wallets")
        // The first entry of service "002" for merchant 3676; changing its status stands for the
        // bank opening the ability.
        val service = (Backend.server.state.servicesOf("3676")["002"] as List<MutableMap<String, Any?>>)[0]
        wallets += bcm
        // The local ability status starts at "3" too, and it must read "1" after the status click.
        SpUtils.getUser().putString("user_bcm_ability_status", "3")
        try {
            val screen = open<MyWalletActivity>("/merchant/walletInfo")
            val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
            // Two rows are expected: the merchant's own wallet first and the added one second.
            until { list.adapter!!.itemCount == 2 }
            assertEquals("晨光便利店对公钱包", list.row(0).findViewById<TextView>(R.id.tvWalletName).text.toString())
            assertEquals(View.GONE, list.row(0).findViewById<View>(R.id.tvWalletStatus).visibility)
            val status = list.row(1).findViewById<TextView>(R.id.tvWalletStatus)
            assertEquals(screen.getString(R.string.tips_wallet_bind_inactive), status.text.toString())

            // the bank has opened it meanwhile
            service["status"] = "1"
            // Clicking the inactive status checks again, and because the service now reports "1"
            // the row's status is hidden.
            status.performClick()
            untilToast(screen.getString(R.string.binding_success_long))
            assertEquals("1", SpUtils.getUser().getString("user_bcm_ability_status"))
            assertEquals(View.GONE, list.row(1).findViewById<View>(R.id.tvWalletStatus).visibility)
        } finally {
            wallets -= bcm
            service["status"] = "0"
        }
    }

    /**
     * Finds the list again from the screen each time it is called.
     */
    private fun list(screen: MyWalletActivity) = screen.findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun myWalletsOffersARefreshWhenTheListFails() {
        lateinit var screen: MyWalletActivity
        Backend.whileDown {
            screen = open("/merchant/walletInfo")
            // While the backend is down the first row offers the load error.
            until { list(screen).adapter!!.itemCount > 0 && list(screen).row(0).withText(screen.getString(R.string.load_error)) != null }
        }
        login()  // the restarted server knows no session
        list(screen).row(0).withText(screen.getString(R.string.btn_refresh))!!.performClick()
        until { list(screen).row(0).withText("晨光便利店对公钱包") != null }
    }

    @Test
    fun walletCodeShowsTheMerchantsCodeChoosesABankAndSavesThePicture() {
        val screen = open<WalletCodeActivity>("/merchant/walletCode")
        val pager = screen.findViewById<View>(R.id.viewPagerFixed)
        // The default code carries the cashier URL for merchant 3676, and the bank picker stays
        // hidden.
        assertEquals("https://cashier.example/cashier_desk/#/mobile/index?merchantId=3676", pager.images()[0].qr())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.clBank).visibility)

        // bank codes, as the screen takes them from walletCodeData
        val codes = listOf(WalletCodeEntity("01", "https://pay.example/ccb/6217000012345678", "6217000012345678"),
            WalletCodeEntity("02", "https://pay.example/bcm/6222000087654321", "6222000087654321"))
        // Posting the codes straight into the activity's walletCodeData shows the first entry: the
        // last four digits of its number (5678) and the logo for bank "01".
        ViewModelProvider(screen)[MerchantViewModel::class.java].walletCodeData.value = Resource.Success(WalletCodeResp(codes))
        assertEquals("数字人民币钱包（5678）", screen.text(R.id.tvWalletName))
        assertEquals(R.drawable.ic_ccb_logo, screen.icon(R.id.ivBank))
        screen.findViewById<View>(R.id.clBank).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val banks = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        // Choosing the second row closes the sheet and switches both the name (4321) and the image
        // to that entry's URL.
        banks.row(1).performClick()
        assertTrue(!sheet.isShowing)
        assertEquals("数字人民币钱包（4321）", screen.text(R.id.tvWalletName))
        assertEquals("https://pay.example/bcm/6222000087654321", pager.images()[0].qr())

        screen.findViewById<View>(R.id.tvSavePic).performClick()
        untilToast(screen.getString(R.string.save_success))
        // The saved picture is inserted as a JPEG into the external images collection, and
        // afterwards the save button is enabled again.
        val saved = shadowOf(screen.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals("image/jpeg", saved.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertTrue(screen.findViewById<View>(R.id.tvSavePic).isEnabled)
    }
}
