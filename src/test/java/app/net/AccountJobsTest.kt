package app.net

import app.data.Resource
import app.util.CryptoUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.entity.NotifyEvent
import com.telmero.bwallet.entity.VersionInfo
import com.telmero.bwallet.mvvm.AccountViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The jobs of AccountViewModel. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : BackendTest() {
    private val vm by lazy { viewModel<AccountViewModel>() }

    @Test
    fun smsCodeIsSentAndCheckedThenTheUserLogsIn() {
        // The tag passed in comes back as the result's code, and a success toast is shown.
        val sent = await(vm.sendCodeResult) { vm.sendCode(ADMIN, 1, tag = 3) }
        assertTrue(sent is Resource.Success)
        assertEquals(3, sent.code)
        assertEquals(app.getString(R.string.tips_check_code_sended), ShadowToast.getTextOfLatestToast())
        val checked = await(vm.checkCodeResult) { vm.checkCode(ADMIN, Backend.server.smsCode(ADMIN)!!, 2) }
        assertTrue(checked is Resource.ResourceSuccess)
        assertEquals(2, checked.tag)

        // The password is sent as its SHA-1 hex, as BackendTest.login does.
        val login = await(vm.loginResult) { vm.login(ADMIN, CryptoUtils.sha1Hex("wallet123"), "", "") }
        assertEquals(ADMIN, login.message)
        assertEquals("false", login.data!!.data!!.firstLogin)
        assertTrue(login.data!!.data!!.token.isNotEmpty())
    }

    /**
     * Collects every NotifyEvent posted to the default EventBus while it is registered.
     */
    class Events {
        val seen = ArrayList<NotifyEvent>()
        @Subscribe fun on(e: NotifyEvent) { seen += e }
    }

    @Test
    fun auditStatusAndVersionAreFetched() {
        val audit = await(vm.auditStatus) { vm.checkAuditStatus() }
        assertEquals(1, audit.data!!.data!!.mapSdkStatus)

        val events = Events().also { EventBus.getDefault().register(it) }
        // Unregistering in finally keeps this collector from receiving events in later tests, even
        // when an assert fails.
        try {
            val version = await(vm.versionInfo) { vm.checkVersion() }
            assertEquals(900, version.versionCode)
            // single() also requires that exactly one event was posted.
            assertEquals(NotifyEvent.VERSION, events.seen.single().type)
            assertEquals(900, (events.seen.single().obj as VersionInfo).versionCode)
        } finally {
            EventBus.getDefault().unregister(events)
        }
    }

    @Test
    fun operatorsAreListedAddedAndDeleted() {
        // Adding and listing operators is done as the logged-in ADMIN.
        login(vm)
        val phone = "13700000002"
        assertTrue(await(vm.addUserResult) { vm.addUser(CryptoUtils.sha1Hex("pass1234"), phone, listOf(2)) } is Resource.Success)
        val added = await(vm.accountInfo) { vm.loadAccount() }.data!!.data!!.rows!!.single { it.phonenumber == phone }
        // The role id 2 given to addUser must come back as this role key.
        assertEquals("merchant_user_transaction_details", added.roles!!.single().roleKey)

        assertTrue(await(vm.deleteUserResult) { vm.deleteUsers(arrayOf(added.userId)) } is Resource.Success)
        val rows = await(vm.accountInfo) { vm.loadAccount() }.data!!.data!!.rows!!
        assertFalse(rows.any { it.phonenumber == phone })
    }
}
