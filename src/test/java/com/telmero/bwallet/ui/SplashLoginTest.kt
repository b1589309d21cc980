/*
 * Robolectric tests of the splash screen, the login screen and the opening guide, run as the app
 * routes between them. On a first run the splash asks for privacy consent, shows the permission
 * guide, and exchanges keys with the server. It also reads the audit flags and offers the server's
 * newer version. Then it hands off to the guide or to login and finishes when the login returns
 * OK. Login tests fill the form as a user would, requesting an SMS code from the server and
 * reading it back. They cover a successful login, a forced password change on first login, wrong
 * credentials, and the links and notices of the login screen.
 */
package com.telmero.bwallet.ui

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.core.SessionManager
import app.net.Backend
import app.session.UserSession
import app.util.CryptoUtils
import app.util.SpUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Splash, login and the opening guide. */
@RunWith(RobolectricTestRunner::class)
class SplashLoginTest : ScreenTest() {

    /**
     * Starts whatever activity the package's launch intent names, the way a home screen would, and
     * casts it to SplashActivity.
     */
    private fun launch(): SplashActivity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    @Test
    fun firstRunAsksForPrivacyAndShowsTheGuideThenLoginFirstWithTheUpdate() {
        // Read before launch so the test can later show that the key exchange replaced the session
        // id.
        val session = SessionManager.getInstance().getJsessionId()
        val splash = launch()
        // Accepting the privacy dialog stores USER_PRIVATE_AGREE in the default preferences.
        dialog!!.window!!.decorView.withText(app.getString(R.string.btn_agree))!!.performClick()
        assertTrue(SpUtils.getDefault().getBoolean("USER_PRIVATE_AGREE"))
        // the permission guide, its text linked to the privacy policy and the agreement
        val guide = splash.findViewById<TextView>(R.id.tvTipsTop).text as Spanned
        // Exactly two clickable spans, one linking to the privacy policy and one to the agreement.
        assertEquals(2, guide.getSpans(0, guide.length, ClickableSpan::class.java).size)
        // the update is offered when the login-first view shows, so the version answer comes first
        until { ViewModelProvider(splash)[AccountViewModel::class.java].versionInfo.value != null }
        splash.findViewById<View>(R.id.btnConfirm).performClick()
        // Waits for both the login-first view and the update dialog.
        until { splash.findViewById<View>(R.id.btnLogin) != null && ShadowDialog.getShownDialogs().any { it.isShowing } }
        // the key exchange, the audit flags, and the newer version the server offers
        assertNotEquals(session, SessionManager.getInstance().getJsessionId())
        assertTrue(SpUtils.getDefault().getBoolean("key_mas_map_sdk_enable"))
        assertTrue(SpUtils.getDefault().getBoolean("key_mas_bp_block"))  // the mine tab's BP tax entry shows
        // The update dialog names the version the server offers.
        assertTrue(dialog!!.window!!.decorView.texts().any { "9.0.0" in it })
        dialog!!.dismiss()
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.btnOpen).visibility)
        splash.findViewById<View>(R.id.btnOpen).performClick()
        // The open and login buttons start their screens for results 661 and 660, and an OK result
        // from login finishes the splash.
        assertStarted(splash, "/app/login/openGuild", 661)
        splash.findViewById<View>(R.id.btnLogin).performClick()
        val login = assertStarted(splash, "/app/login", 660)
        shadowOf(splash).receiveResult(login, Activity.RESULT_OK, null)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aSignedInUserGoesFromTheSplashToMain() {
        // With a token and consent already stored, the splash needs no input: it finishes by
        // itself and starts main without a request code.
        login()
        SpUtils.getDefault().putBoolean("USER_PRIVATE_AGREE", true)
        val splash = launch()
        until { splash.isFinishing }
        assertStarted(splash, "/app/main")
    }

    /**
     * Returns the TextView itself, not its text, so callers can set text, click it and check
     * isEnabled.
     */
    private fun LoginActivity.text(id: Int) = findViewById<TextView>(id)

    /** Asks for a code for [phone], then fills the form as a user does (the agreement last). */
    private fun LoginActivity.fill(phone: String, password: String) {
        text(R.id.edtAccount).text = phone
        Thread.sleep(800) // the resend link ignores taps in its first 800 ms
        // The identity check (!==) counts a newly issued code even when its value matches the old
        // one.
        val before = Backend.server.state.codes[phone]
        text(R.id.tvResend).performClick()
        until { Backend.server.state.codes[phone] !== before && ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.tips_check_code_sended), ShadowToast.getTextOfLatestToast())
        // After a code is sent, the resend link is disabled and shows a countdown.
        assertFalse(text(R.id.tvResend).isEnabled)
        assertTrue(text(R.id.tvResend).text.startsWith("Resend in"))
        text(R.id.edtPwd).text = password
        text(R.id.edtCode).text = Backend.server.smsCode(phone)
        // The login button stays disabled with every field filled until the agreement is checked,
        // so fill checks it last.
        assertFalse(text(R.id.btnLogin).isEnabled)
        findViewById<CheckBox>(R.id.cbProtocol).isChecked = true
        assertTrue(text(R.id.btnLogin).isEnabled)
    }

    @Test
    fun loginWithSmsCodeAndPasswordOpensMain() {
        val login: LoginActivity = start("/app/login")
        // The right password and a valid code log in: a token is stored, login returns RESULT_OK
        // and starts main.
        login.fill(ADMIN, "wallet123")
        login.text(R.id.btnLogin).performClick()
        until { login.isFinishing }
        assertTrue(UserSession.hasToken())
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertStarted(login, "/app/main")
    }

    @Test
    fun aFirstLoginMustChangeThePasswordFirst() {
        // A user with firstLogin set is added directly to the server's data and removed in
        // finally, so it does not reach other tests.
        val user = linkedMapOf<String, Any?>("userId" to "990", "userName" to "13700000990", "phonenumber" to "13700000990",
            "merchantId" to "3676", "password" to CryptoUtils.sha1Hex("first123"), "roleIds" to listOf(2L), "firstLogin" to true)
        Backend.server.state.users += user
        try {
            val login: LoginActivity = start("/app/login")
            login.fill("13700000990", "first123")
            login.text(R.id.btnLogin).performClick()
            until { shadowOf(login).peekNextStartedActivityForResult() != null }
            // A first login opens the reset screen for result 2000 with extras_type -1. Login
            // stays open until the reset returns OK, then finishes and starts main.
            val reset = assertStarted(login, "/app/login/resetPwd", 2000)
            assertEquals(-1, reset.getIntExtra("extras_type", 0))
            assertFalse(login.isFinishing)
            shadowOf(login).receiveResult(reset, Activity.RESULT_OK, null)
            assertTrue(login.isFinishing)
            assertStarted(login, "/app/main")
        } finally {
            Backend.server.state.users -= user
        }
    }

    @Test
    fun aWrongCodeOrPasswordKeepsTheUserOnTheLoginScreen() {
        val login: LoginActivity = start("/app/login")
        // A wrong password is tried first, then the right password with a wrong code. Each gets
        // its own error toast, and no token is stored.
        login.fill(ADMIN, "wallet999")
        login.text(R.id.btnLogin).performClick()
        until { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        login.text(R.id.edtPwd).text = "wallet123"
        login.text(R.id.edtCode).text = "000000"
        login.text(R.id.btnLogin).performClick()
        until { ShadowToast.getTextOfLatestToast() == "验证码错误或已过期" }
        assertFalse(UserSession.hasToken())
        assertFalse(login.isFinishing)
    }

    @Test
    fun theKickOutNoticeAndTheLinksOfTheLoginScreen() {
        // The extras_message value "-666" makes the login screen show the kick-out notice.
        val login: LoginActivity = start("/app/login", bundleOf("extras_message" to "-666"))
        assertNotNull(dialog!!.window!!.decorView.withText(app.getString(R.string.tips_kick_out)))
        login.text(R.id.edtAccount).text = ADMIN
        // The forgot-password link opens the reset screen for result 100, with type 1 and the
        // typed account passed in extras_data.
        login.text(R.id.tvTipsPwd).performClick()
        val reset = assertStarted(login, "/app/login/resetPwd", 100)
        assertEquals(1, reset.getIntExtra("extras_type", 0))
        assertEquals(ADMIN, reset.getStringExtra("extras_data"))
        val agreement = login.text(R.id.tvTipsProtocol).text as Spanned
        // The agreement text has exactly one clickable span, and clicking it opens the web screen
        // with the agreement page's address.
        agreement.getSpans(0, agreement.length, ClickableSpan::class.java).single().onClick(login.text(R.id.tvTipsProtocol))
        assertEquals("https://agreement.example/service_agreement.html", assertStarted(login, "/app/web").getStringExtra("extras_data"))
        // The register link opens the opening guide and finishes the login screen.
        login.text(R.id.tvTipsRegister).performClick()
        assertStarted(login, "/app/login/openGuild")
        assertTrue(login.isFinishing)
        // when the server blocks registration, the link is gone
        SpUtils.getDefault().putBoolean("key_mas_register_block", true)
        assertEquals(View.GONE, start<LoginActivity>("/app/login").text(R.id.tvTipsRegister).visibility)
    }

    @Test
    fun theOpeningGuideLeadsToRegistration() {
        val guide: Activity = start("/app/login/openGuild")
        // The guide lists four items. Its button starts registration for result 612, and an OK
        // result there makes the guide return OK too and finish.
        assertEquals(4, guide.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        guide.findViewById<View>(R.id.btnOpen).performClick()
        val register = assertStarted(guide, "/merchant/merchantRegister", 612)
        shadowOf(guide).receiveResult(register, Activity.RESULT_OK, null)
        assertEquals(Activity.RESULT_OK, shadowOf(guide).resultCode)
        assertTrue(guide.isFinishing)
    }
}
