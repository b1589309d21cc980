/*
 * Checks MerchantViewModel's jobs against the test backend after a login before each test:
 * merchant info, a paged merchant list, the services query and binding a wallet. The view model is
 * built lazily on first use, once per test instance.
 */
package app.net

import app.data.Resource
import app.params.BindWalletBody
import app.util.SpUtils
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.mvvm.MerchantViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The jobs of MerchantViewModel. */
@RunWith(RobolectricTestRunner::class)
class MerchantJobsTest : BackendTest() {
    private val vm by lazy { viewModel<MerchantViewModel>() }

    @Before
    fun logIn() = login()

    @Test
    fun merchantInfoListAndServicesAreFetched() {
        val info = await(vm.merchantInfoData) { vm.loadMerchantInfo() }
        assertEquals("晨光便利店", info.data!!.data!!.merchantName)

        val list = await(vm.merchantListData) { vm.requestMerchantList(1) }
        // The requested page number comes back on the result as extra.
        assertEquals(1, list.extra)
        assertEquals(listOf("3676", "3681", "3685"), list.data!!.data!!.rows!!.map { it.merchantId })

        val services = await(vm.merchantAbilityData) { vm.requestCommonData() }
        assertTrue(services is Resource.Success)
        // Besides returning its data, the services job stores a status flag in the user
        // preferences.
        assertEquals("1", SpUtils.getUser().getString("user_ccb_ability_status"))
        assertEquals("0", services.data!!.bpTaxStatus)
    }

    @Test
    fun aWalletIsBoundWithTheSmsCode() {
        val account = viewModel<AccountViewModel>()
        await(account.sendCodeResult) { account.sendCode(ADMIN) }
        // The code is read from the server's record of what it sent to ADMIN, so sendCode must
        // finish first or the !! fails.
        val body = BindWalletBody(ADMIN, "0021000000000009", Backend.server.smsCode(ADMIN)!!, "新钱包", 1, "01", null, null, null, null)
        val bound = await(vm.walletBindData) { vm.bindWallet(body) }
        assertEquals("1", bound.data!!.data!!.bindStatus)

        val wallets = await(vm.walletData) { vm.requestWalletResp() }.data!!.data!!.walletList!!
        assertTrue(wallets.any { it.softWalletId == "0021000000000009" && it.walletName == "新钱包" })
    }
}
