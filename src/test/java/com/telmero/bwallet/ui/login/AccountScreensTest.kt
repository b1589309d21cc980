/*
 * Walks the account screens end to end against the backend: password reset by SMS code and from
 * settings, the forced change after a first login, the code check before a reset, phone
 * replacement, account cancellation and the settings page. Each test works on its own operator
 * created by phone number. The SMS code is read back from the server through code(), and results
 * are checked in the user's server record or the local session, not only on screen. Screens are
 * opened by route, with extras_type choosing the mode and extras_data carrying the phone or
 * account.
 */
package com.telmero.bwallet.ui.login

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.core.AppConfig
import app.data.Resource
import app.navigation.Navigator
import app.session.UserSession
import app.util.CryptoUtils
import app.util.StringUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.entity.VersionInfo
import com.telmero.bwallet.ui.ScreenTest
import com.telmero.bwallet.ui.widget.CustomInputEdit
import com.telmero.bwallet.ui.widget.ListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Password, code check, phone, cancellation, settings. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest : ScreenTest() {
    /**
     * Meets the password rule with upper and lower case letters, a digit and a symbol. Tests
     * compare its SHA-1 hex with what the server stores.
     */
    private val newPwd = "Wq7#mZ3p"

    /**
     * CustomInputEdit wraps its field, so the text goes into the inner edit.
     */
    private fun ResetPwdActivity.type(id: Int, text: String) = v<CustomInputEdit>(id).edit.setText(text)

    @Test
    fun aForgottenPasswordIsResetWithTheSmsCode() {
        val phone = operator("13711110001")
        // Mode 1 with the phone in extras_data; the same mode value is checked on the login intent
        // started at the end.
        val a = open<ResetPwdActivity>("/app/login/resetPwd", "extras_type" to 1, "extras_data" to phone)
        // letters and digits alone are refused, and the hint and the message say what else the rule takes
        a.type(R.id.ciePwdNew, "Pass2468")
        a.type(R.id.ciePwdConfirm, "Pass2468")
        a.v<TextView>(R.id.btnConfirm).performClick()
        assertEquals(app.getString(R.string.tips_error_pwd), ShadowToast.getTextOfLatestToast())
        // Both the toast and the new-password hint must name every part of the rule: upper, lower,
        // the symbol set and digits.
        for (rule in listOf(ShadowToast.getTextOfLatestToast(), a.v<CustomInputEdit>(R.id.ciePwdNew).edit.hint.toString()))
            assertTrue(rule, listOf("upper", "lower", "~!@#$%^&+=", "123").all { it in rule })
        a.type(R.id.ciePwdNew, newPwd)
        a.type(R.id.ciePwdConfirm, newPwd)
        a.v<TextView>(R.id.btnConfirm).performClick()
        // the code dialog sends the code at once
        until { code(phone) != null }
        dialog().findViewById<EditText>(R.id.edtInput).setText(code(phone))
        clickDialog(R.string.btn_commit)
        until { a.isFinishing }
        // The server keeps the SHA-1 hex of the password, so that is what is compared.
        assertEquals(CryptoUtils.sha1Hex(newPwd), user(phone)["password"])
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals(app.getString(R.string.reset_success), ShadowToast.getTextOfLatestToast())
        // After the reset the screen finishes with RESULT_OK and starts login with extras_type 1.
        val login = started(a)
        assertEquals(Navigator.routes["/app/login"], login.component!!.className)
        assertEquals(1, login.getIntExtra("extras_type", 0))
    }

    @Test
    fun thePasswordIsChangedFromTheSettingsWithTheOldOne() {
        val phone = operator("13711110002")
        login(phone = phone, password = "Op#7kLm2")
        // Mode 2 shows the old-password field, which the next line checks.
        val a = open<ResetPwdActivity>("/app/login/resetPwd", "extras_type" to 2)
        assertEquals(View.VISIBLE, a.v<View>(R.id.ciePwdOld).visibility)
        a.type(R.id.ciePwdOld, "Wrong#123")
        a.type(R.id.ciePwdNew, newPwd)
        a.type(R.id.ciePwdConfirm, newPwd)
        // a wrong old password (1001) leaves the screen open
        assertTrue(await(accountVm(a).feedbackResult) { a.v<TextView>(R.id.btnConfirm).performClick() } is Resource.Error)
        assertFalse(a.isFinishing)
        a.type(R.id.ciePwdOld, "Op#7kLm2")
        a.v<TextView>(R.id.btnConfirm).performClick()
        until { a.isFinishing }
        assertEquals(CryptoUtils.sha1Hex(newPwd), user(phone)["password"])
        // The login intent started after a change from settings carries mode 2.
        assertEquals(2, started(a).getIntExtra("extras_type", 0))
    }

    @Test
    fun theForcedFirstLoginChangeCanBeLeftForNextTime() {
        // Mode -1 with the admin account opens with the first-login dialog already showing.
        val a = open<ResetPwdActivity>("/app/login/resetPwd", "extras_type" to -1, "extras_data" to ADMIN)
        dialog().withText(app.getString(R.string.tips_first_login_not_reset))!!
        // Back asks to confirm leaving; the next-time button finishes the screen with RESULT_OK.
        a.onBackPressed()
        dialog().withText(app.getString(R.string.tips_update_pwd_exit))!!
        clickDialog(R.string.btn_next_time)
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }

    @Test
    fun theSmsCodeIsCheckedBeforeTheReset() {
        val phone = operator("13711110003")
        val a = open<ResetValidActivity>("/app/login/resetValid", "extras_data" to phone)
        // Tapping the phone row sends the code to that phone.
        a.v<View>(R.id.clPhone1).performClick()
        until { code(phone) != null }
        a.v<CustomInputEdit>(R.id.cieCode).edit.setText(code(phone))
        a.v<View>(R.id.btnCommit).performClick()
        until { shadowOf(a).peekNextStartedActivityForResult() != null }
        val reset = shadowOf(a).nextStartedActivityForResult
        // The reset screen is started for result with request code 100, carrying the phone and the
        // checked code. A RESULT_OK from it finishes this screen too.
        assertEquals(100, reset.requestCode)
        assertEquals(Navigator.routes["/app/login/resetPwd"], reset.intent.component!!.className)
        assertEquals(phone, reset.intent.getStringExtra("extras_data"))
        assertEquals(code(phone), reset.intent.getStringExtra("extras_object"))
        shadowOf(a).receiveResult(reset.intent, Activity.RESULT_OK, null)
        assertTrue(a.isFinishing)
    }

    @Test
    fun thePhoneIsReplacedAfterTheOldCodeAndTheIdentity() {
        val phone = operator("13711110004")
        val newPhone = "13711119004"
        login(phone = phone, password = "Op#7kLm2")
        // Kept so the test can check that the old token leaves the server's token set after the
        // logout.
        val token = AppConfig.getUserToken()
        val a = open<AccountPhoneActivity>("/app/login/accountPhone")
        a.v<View>(R.id.btnReplace).performClick()
        until { code(phone) != null }
        a.v<CustomInputEdit>(R.id.cieCode).edit.setText(code(phone))
        a.v<View>(R.id.btnCommit).performClick()
        until { a.findViewById<View>(R.id.edtName) != null }
        a.v<EditText>(R.id.edtName).setText("王明")
        a.v<EditText>(R.id.edtIds).setText("110105198801012340")
        // a registrant that does not match the merchant's is refused
        await(accountVm(a).idVerifyResult) { a.v<View>(R.id.btnNext).performClick() }
        dialog().withText(app.getString(R.string.tips_id_verify_error))!!
        a.v<EditText>(R.id.edtIds).setText("110105198801012343")
        a.v<View>(R.id.btnNext).performClick()
        until { a.findViewById<View>(R.id.ciePhone) != null }
        a.v<CustomInputEdit>(R.id.ciePhone).edit.setText(newPhone)
        a.v<View>(R.id.tvResend).performClick()
        until { code(newPhone) != null }
        a.v<EditText>(R.id.edtCode).setText(code(newPhone))
        a.v<View>(R.id.btnNext).performClick()
        // The user's record is looked up as u followed by the old phone. The replacement is
        // complete when that record holds the new number and the local token has been cleared.
        until { user("u$phone")["phonenumber"] == newPhone && !UserSession.hasToken() }
        assertNotNull(a.v<View>(R.id.flContainer).withText(app.getString(R.string.tips_phone_replace_success)))
        until { token !in state.tokens }  // the logout, sent with the old account name, ended the session
    }

    @Test
    fun theAccountIsCancelledWithTheRegistrantThenLoggedOut() {
        val phone = operator("13711110005")
        login(phone = phone, password = "Op#7kLm2")
        val a = open<AccountCancelActivity>("/app/login/accountCancel")
        a.v<View>(R.id.btnAgree).performClick()
        until { code(phone) != null }
        a.v<CustomInputEdit>(R.id.cieCode).edit.setText(code(phone))
        a.v<View>(R.id.btnCommit).performClick()
        until { a.findViewById<View>(R.id.edtName) != null }
        a.v<EditText>(R.id.edtName).setText("王明")
        // an ID shorter than 18 is refused before any request
        a.v<EditText>(R.id.edtIds).setText("11010519880101")
        a.v<View>(R.id.btnNext).performClick()
        assertEquals(app.getString(R.string.tips_error_ids), ShadowToast.getTextOfLatestToast())
        a.v<EditText>(R.id.edtIds).setText("110105198801012343")
        a.v<View>(R.id.btnNext).performClick()
        // Cancellation is complete when cancelRequested is set on the user and the local token has
        // been cleared.
        until { user(phone)["cancelRequested"] != null && !UserSession.hasToken() }
        assertNotNull(a.v<View>(R.id.flContainer).withText(app.getString(R.string.cancel_success)))
    }

    @Test
    fun settingsShowTheAccountAndVersionSendFeedbackOpenPagesAndLogOut() {
        login()
        // versionCode 900 in extras_data is what lights the red dot on the About row.
        val a = open<SettingActivity>("/app/setting", "extras_data" to VersionInfo(versionCode = 900))
        val name = a.v<ListItem>(R.id.listItemName)
        // The account name is shown masked, and the mask contains four asterisks.
        assertEquals(StringUtils.maskNumericString(ADMIN), name.contentText.text.toString())
        assertTrue(name.contentText.text.contains("****"))
        val about = a.v<ListItem>(R.id.listItemAbout)
        assertEquals(app.getString(R.string.setting_version, AppConfig.versionName), about.contentText.text.toString())
        assertEquals(View.VISIBLE, about.redDotView.visibility)

        a.v<View>(R.id.listItemFeedback).performClick()
        // The spaces around the text are trimmed before sending, as the stored content shows.
        dialog().findViewById<EditText>(R.id.edtInput).setText("  the list is slow  ")
        clickDialog(R.string.btn_commit)
        until { ShadowToast.getTextOfLatestToast() == app.getString(R.string.tips_feedback_notice) }
        assertEquals("the list is slow", state.feedback.last()["content"])

        mapOf(R.id.listItemPrivate1 to "https://www.wallet.example/privacy.html",
            R.id.listItemPrivate2 to "https://www.wallet.example/service_agreement.html").forEach { (id, url) ->
            a.v<View>(id).performClick()
            val web = started(a)
            assertEquals(Navigator.routes["/app/web"], web.component!!.className)
            assertEquals(url, web.getStringExtra("extras_data"))
        }
        a.v<View>(R.id.listItemAbout).performClick()
        // The About row passes the same VersionInfo on to the about screen.
        assertEquals(900, started(a).getParcelableExtra<VersionInfo>("extras_data")!!.versionCode)

        a.v<View>(R.id.btnLogout).performClick()
        clickDialog(R.string.btn_confirm)
        // Confirming the logout posts exactly one event, of type 88, and starts the splash screen
        // with extras_type 1. The token is cleared afterwards, so the test waits for it.
        assertEquals(88, events.single().type)
        val splash = started(a)
        assertEquals(Navigator.routes["/app/splash"], splash.component!!.className)
        assertEquals(1, splash.getIntExtra("extras_type", 0))
        until { !UserSession.hasToken() }
        // logged out, the button signs in
        val again = open<SettingActivity>("/app/setting")
        assertEquals(app.getString(R.string.action_sign_in), again.v<TextView>(R.id.btnLogout).text.toString())
        again.v<View>(R.id.btnLogout).performClick()
        assertEquals(Navigator.routes["/app/login"], started(again).component!!.className)
    }
}
