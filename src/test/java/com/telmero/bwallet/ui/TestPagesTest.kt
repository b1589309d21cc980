/*
 * Drives the two developer screens under Robolectric after logging in. The first test only checks
 * the build flag. The second walks the developer page from its address label through the page
 * launcher, the server switch and the update check. The third opens the encryption page and
 * follows what it logs under test_tag through a round trip with the backend. Both page tests open
 * their screens by route through the inherited open helper, so they rely on the @Before login
 * having run first.
 */
package com.telmero.bwallet.ui

import android.content.ClipboardManager
import android.content.Context
import android.widget.Button
import android.widget.TextView
import app.core.AppConfig
import app.util.SpUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.ui.test.TestActivity
import com.telmero.bwallet.ui.test.TestEncryptActivity
import com.telmero.bwallet.ui.web.WebActivity
import com.telmero.bwallet.ui.widget.ClearEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** The developer page (/app/test) and the encryption test page (/app/test/encrypt). */
@RunWith(RobolectricTestRunner::class)
class TestPagesTest : ScreenTest() {

    /**
     * Runs before every test, so each screen is opened with a session already in place.
     */
    @Before
    fun logIn() = login()

    @Test
    fun thePagesStayClosedInThisReleaseBuild() {
        // About opens /app/test after ten taps only when !AppConfig.isRelease; this build is a release.
        assertTrue(AppConfig.isRelease)
    }

    @Test
    fun theDeveloperPageShowsTheServerOpensPagesSwitchesServersAndTestsAnUpdate() {
        val page = open<TestActivity>("/app/test")
        val cache = page.findViewById<TextView>(R.id.tvCache)
        // The label shows a fixed prefix followed by the current base URL, so switching servers
        // would change this expected text.
        assertEquals("当前服务地址=${AppConfig.getBaseUrl()}", cache.text.toString())
        // Clicking the label copies only the bare base URL, without the prefix, to the clipboard;
        // the next lines read it back from the first clip item.
        cache.performClick()
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(AppConfig.getBaseUrl(), clip.primaryClip!!.getItemAt(0).text.toString())

        val url = page.findViewById<ClearEditText>(R.id.edtTestWebUrl)
        // Before the field is changed the button starts the web screen; typing the special text
        // below makes the same button start the encryption page instead.
        page.findViewById<Button>(R.id.btnTestWeb).performClick()
        assertEquals(WebActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        url.setText("加密")
        page.findViewById<Button>(R.id.btnTestWeb).performClick()
        assertEquals(TestEncryptActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        // Switching servers stores the address at once and asks to restart (its OK ends the process).
        page.findViewById<Button>(R.id.btnBeta).performClick()
        // The switch writes the beta address to the default preferences under base_url at once,
        // before the restart dialog is answered.
        assertEquals("https://newstage.service-node.example/merchantTest/", SpUtils.getDefault().getString("base_url"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Overwrites the address the switch stored, so the beta server is not left in preferences
        // for later tests.
        SpUtils.getDefault().putString("base_url", "")

        // Update test: the server's version, overridden by the form, goes to the updater's dialog.
        page.findViewById<TextView>(R.id.edtVersionCode).text = "99999"
        page.findViewById<TextView>(R.id.edtVersionContent).text = "测试更新说明"
        val check = page.findViewById<Button>(R.id.btnVersionTest)
        check.performClick()
        val resp = page.findViewById<TextView>(R.id.tvVersionResp)
        // The check is over once the button is enabled again and the response field has text. The
        // response shows the server's code 900, not the 99999 typed into the form.
        until("version") { check.isEnabled && resp.text.isNotEmpty() }
        assertTrue(resp.text.contains("versionCode=900"))
        until("update dialog") { ShadowDialog.getLatestDialog()?.window?.decorView?.withText("测试更新说明") != null }
    }

    @Test
    fun theEncryptionPageSignsAndMakesTheRoundTripWithTheServer() {
        ShadowLog.clear()
        val page = open<TestEncryptActivity>("/app/test/encrypt")
        // Opening the page already logs a signature; the length check rules out a line that is
        // little more than the prefix.
        assertTrue(ShadowLog.getLogsForTag("test_tag").any { it.msg.startsWith("signature:") && it.msg.length > 40 })
        page.window.decorView.withText("测试加密")!!.performClick()
        // The round trip counts as done once exactly two lines starting with response: have been
        // logged.
        until("round trip") { ShadowLog.getLogsForTag("test_tag").count { it.msg.startsWith("response:") } == 2 }
        val logs = ShadowLog.getLogsForTag("test_tag").map { it.msg }
        assertTrue(logs.contains("aesDecode:{\"name\":\"123\"}"))
        // the server decrypts what it encrypted: the request's content comes back
        assertTrue(logs.last().contains("\"content\":\"{\\\"name\\\":\\\"123\\\"}\""))
    }
}
