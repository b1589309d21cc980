/*
 * Exercises the network layer against the test backend. A key exchange must store the key and IV
 * the server created, and AuthInterceptor's encryption must round-trip through the server's own
 * cipher code for both symmetric types. A stale key must lead to one new exchange and a retried
 * call, and error envelopes must reach the screens as ApiResultError. serverSession looks up the
 * server's record by the client's current session id, so it only works after a key exchange.
 */
package app.net

import app.core.SessionManager
import app.data.Resource
import app.interceptor.AuthInterceptor
import app.util.StringUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.entity.NotifyEvent
import com.telmero.bwallet.mvvm.AccountViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.server.Wire

/** Key exchange, encrypted bodies, the retry on an expired key, error envelopes. */
@RunWith(RobolectricTestRunner::class)
class NetworkCoreTest : BackendTest() {
    private val session get() = SessionManager.getInstance()
    private fun serverSession() = Backend.server.state.sessions[session.getJsessionId()]!!

    @Test
    fun keyExchangeSavesTheSessionTheServerHolds() {
        val vm = viewModel<AccountViewModel>()
        assertTrue(await(vm.keyData) { vm.fetchKeyData() } is Resource.Success)
        assertEquals(serverSession().key, session.getSession())
        assertEquals(serverSession().iv, session.getIv())
    }

    @Test
    fun bodiesAreEncryptedForTheSessionAndAnswersDecrypted() {
        val vm = viewModel<AccountViewModel>()
        await(vm.keyData) { vm.fetchKeyData() }
        val sn = serverSession()
        val json = """{"username":"13800000000","code":"1"}"""
        val interceptor = AuthInterceptor()
        for (type in listOf(1, 2)) {  // DESede, AES
            val sent = interceptor.encryptContent(type, json)
            // Each direction is checked with the other side's code: Wire decrypts the client's
            // output, and the client decrypts Wire's output.
            assertEquals(json, String(Wire.sym(type, sn.key, sn.iv, Wire.unb64(sent), false)))
            val answer = Wire.b64(Wire.sym(type, sn.key, sn.iv, json.toByteArray(), true))
            assertEquals(json, interceptor.decryptContent(type, answer))
        }
    }

    @Test
    fun anExpiredKeyIsExchangedOnceAndTheCallRetried() {
        val uuid = "00112233445566778899AABBCCDDEEFF"
        // Saves a session the server will not accept, so the first encrypted call meets an expired
        // key.
        session.saveSession(uuid, StringUtils.xorHex("0123456789ABCDEF0123456789ABCDEF", uuid) + ":0123456789abcdef:GONE")
        val before = Backend.server.state.sessions.size
        login()  // encrypted: AUTHRER0002, then one key exchange and the same login again
        // Exactly one new server session shows that the exchange ran once, and the client now uses
        // the newest session.
        assertEquals(before + 1, Backend.server.state.sessions.size)
        assertEquals(Backend.server.state.lastSession, session.getJsessionId())
        assertTrue(session.getUserToken().isNotEmpty())
    }

    /**
     * Collects NotifyEvents from EventBus; the list is locked because events may be posted from
     * another thread.
     */
    class Events {
        val seen = ArrayList<NotifyEvent>()
        @Subscribe fun on(e: NotifyEvent) { synchronized(seen) { seen += e } }
    }

    @Test
    fun errorCodesReachTheScreensAsErrors() {
        val vm = viewModel<AccountViewModel>()
        // A password of 40 zeros is refused with code 1001, and its message is also shown as a
        // toast.
        val wrong = await(vm.loginResult) { vm.login(ADMIN, "0".repeat(40), "", "") } as Resource.ApiResultError
        assertEquals("1001", wrong.errorCode)
        assertEquals(wrong.errorMessage, ShadowToast.getTextOfLatestToast())

        // no token: no toast, the app is asked to log in again
        val events = Events().also { EventBus.getDefault().register(it) }
        // Clears the login toast so the null check below sees only what loadAccount shows.
        ShadowToast.reset()
        try {
            val noToken = await(vm.accountInfo) { vm.loadAccount() } as Resource.ApiResultError
            assertEquals("401", noToken.errorCode)
            assertNull(ShadowToast.getTextOfLatestToast())
            assertEquals(listOf(NotifyEvent.REFRESH_TOKEN), events.seen.map { it.type })
        } finally {
            // Unregistering in finally keeps this subscriber from receiving events in later tests.
            EventBus.getDefault().unregister(events)
        }
    }

    @Test
    fun aFailedConnectionIsANetworkError() {
        val vm = viewModel<AccountViewModel>()
        Backend.whileDown {
            val r = await(vm.auditStatus) { vm.checkAuditStatus() } as Resource.ApiResultError
            // A connection failure maps to code -1 with the app's network error text instead of a
            // server message.
            assertEquals("-1", r.errorCode)
            assertEquals(app.getString(R.string.net_error), r.errorMessage)
        }
    }
}
