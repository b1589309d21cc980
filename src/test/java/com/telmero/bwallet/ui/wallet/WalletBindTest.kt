/*
 * Walks WalletBindActivity from start to finish: the SMS check, a choice of bank, the profile form
 * with its photos and pickers, then the bind form and its result. The screen's ViewFlipper moves
 * from step to step, so each stage casts flipper.currentView to the view type it expects.
 * Server-side work is awaited on the live data of the activity's merchantModel, and SMS codes are
 * read from the test backend. The @After hook deletes the wallet the test binds from the shared
 * state.
 */
package com.telmero.bwallet.ui.wallet

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import app.net.Backend
import app.ui.wallet.RegisterSuccessView
import app.ui.wallet.WalletBindCnyView
import app.ui.wallet.WalletBindInfoView
import app.util.SpUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.entity.WalletInfoEntity
import com.telmero.bwallet.ui.ScreenTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A wallet bound after the SMS check, the bank, the profile photos read by the server, and the form. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletBindTest : ScreenTest() {
    /**
     * The same id is used to bind, to check the result and to remove the wallet afterwards.
     */
    private val walletId = "0090000000000077"

    @After
    fun removeWallet() = state.list("wallets").removeAll { it["softWalletId"] == walletId }.let { }

    @Test
    fun aWalletIsBoundAfterTheSmsCheckTheBankAndTheProfilePhotosAndTheBindStateIsSaved() {
        login()
        // Old codes are cleared so the wait below can only end on the code sent as this screen
        // opens.
        state.codes.clear()
        val act = start<WalletBindActivity>("/merchant/walletBind")
        val flipper = act.findViewById<ViewFlipper>(R.id.viewFlipper)
        val vm = act.merchantModel
        // Local shorthand for setting text in an EditText found by id.
        fun Activity.edit(id: Int, text: String) = findViewById<EditText>(id).setText(text)

        // the SMS check: the code goes to the account as the screen opens
        until { Backend.server.smsCode(ADMIN) != null }
        (flipper.currentView as app.ui.wallet.SendCodeView).binding.cieCode.edit.setText(Backend.server.smsCode(ADMIN))
        act.findViewById<View>(R.id.btnCommit).performClick()
        until { flipper.currentView !is app.ui.wallet.SendCodeView }

        // the second bank, with the merchant's profile not yet completed: the photo form
        act.findViewById<View>(R.id.rbBankBcm).performClick()
        val info = flipper.currentView as WalletBindInfoView
        // Each photo is awaited on its own live data: the ID photo gives the success flag, and the
        // licence fills in the registered name.
        await(vm.idData) { takePhoto(act, info.findViewById(R.id.ivIds)) }
        assertEquals(R.drawable.icn_success, shadowOf(info.findViewById<ImageView>(R.id.ivIdsFlag).drawable).createdFromResId)
        await(vm.licenceData) { takePhoto(act, info.findViewById(R.id.ivLicense)) }
        assertEquals("北京晨光便利店有限公司", info.findViewById<TextView>(R.id.edtLicenseRegName).text.toString())
        until {  // the industry data is read in the background when the screen opens
            act.findViewById<View>(R.id.tvIndustry).performClick()
            // If the first wheel has no values yet, the dialog is dismissed so that the next
            // attempt opens a fresh one.
            wheels()[0].displayedValues?.get(0).isNullOrEmpty().not().also { if (!it) dialog.dismiss() }
        }
        ok()
        for (id in listOf(R.id.tvLegalPositionContent, R.id.tvLegalTypeContent, R.id.tvIdsDateContent, R.id.tvBusinessPcd,
            R.id.tvLicenseRegPcd, R.id.tvLegalJobContent)) {
            act.findViewById<View>(id).performClick()
            // Each picker is confirmed with whatever it shows by default.
            ok()
        }
        act.edit(R.id.edtBusiScope, "日用百货")
        act.edit(R.id.edtServiceTel, "010-66660000")
        await(vm.ruleResult) { act.findViewById<View>(R.id.btnNext).performClick() }
        // After the rule check the server's merchant 3676 record holds the business scope that was
        // entered.
        assertEquals("日用百货", m3676["registerBusiRange"])

        // the bind form, with its own SMS code, then the result
        val form = flipper.currentView as WalletBindCnyView
        act.edit(R.id.edtSoftWalletIds, walletId)
        act.edit(R.id.edtWalletName, "王明")
        act.edit(R.id.edtPhone, "13700000002")
        act.edit(R.id.edtWalletBankAccount, "6222 0201 0000 0001")
        act.edit(R.id.edtWalletBankAccountName, "北京晨光便利店有限公司")
        act.edit(R.id.edtWalletBankName, "交通银行")
        act.edit(R.id.edtWalletBankNo, "301100000015")
        form.binding.btnSendCode.performClick()
        until { Backend.server.smsCode("13700000002") != null }
        act.edit(R.id.edtCode, Backend.server.smsCode("13700000002")!!)
        assertTrue(form.binding.btnBind.isEnabled)
        // the button follows every field, the owner's name too
        act.edit(R.id.edtWalletName, "")
        assertFalse(form.binding.btnBind.isEnabled)
        act.edit(R.id.edtWalletName, "王明")
        await(vm.walletBindData) { form.binding.btnBind.performClick() }

        assertTrue(flipper.currentView is RegisterSuccessView)
        // The bind state is saved as 1 in SpUtils, and the bound WalletInfoEntity is returned
        // under extras_data.
        assertEquals(1, SpUtils.getUser().getInt("USER_WALLET_BIND_STATE"))
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
        assertEquals(walletId, shadowOf(act).resultIntent.getParcelableExtra<WalletInfoEntity>("extras_data")!!.softWalletId)
        assertEquals("13700000002", state.list("wallets").single { it["softWalletId"] == walletId }["walletPhone"])
    }
}
