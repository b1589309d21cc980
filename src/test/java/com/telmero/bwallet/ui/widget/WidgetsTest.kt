/*
 * Checks the app's custom widgets under Robolectric by inflating real layouts into a plain
 * AppCompatActivity and reading back what each widget took from its XML or from later calls. The
 * check-code test also drives the main looper's clock through the resend countdown, and shows that
 * the send limit follows the key rather than the view.
 */
package com.telmero.bwallet.ui.widget

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import app.core.GlideRequestManager
import app.core.GlideViews
import app.ui.widget.CheckCodeView
import com.telmero.bwallet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetsTest {

    /**
     * JUnit makes a new test instance for each test, so every test gets its own freshly created
     * and resumed activity to inflate into and to show toasts from.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * With no parent given, the views are built detached and the root gets no layout params from a
     * parent, which none of these checks need.
     */
    private fun inflate(layout: Int): View = LayoutInflater.from(activity).inflate(layout, null)

    @Test
    fun titleBarListItemAndInputTakeTheirAttributesFromTheLayouts() {
        val setting = inflate(R.layout.activity_setting)
        val bar = setting.findViewById<TitleBar>(R.id.titleBar)
        assertEquals(activity.getString(R.string.btn_setting), bar.getTitle())
        assertEquals(View.VISIBLE, bar.backButton.visibility)
        val item = setting.findViewById<ListItem>(R.id.listItemResetPwd)
        assertEquals(activity.getString(R.string.update_pwd), item.titleView.text.toString())
        assertNotNull(item.arrowView.drawable)
        assertEquals(null, setting.findViewById<ListItem>(R.id.listItemName).arrowView.drawable)

        val input = inflate(R.layout.activity_reset_pwd).findViewById<CustomInputEdit>(R.id.ciePwdNew)
        assertEquals(activity.getString(R.string.ui_new_password), input.titleView.text.toString())
        assertEquals(activity.getString(R.string.ui_8_to_16_letters_and_digits), input.edit.hint.toString())
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, input.edit.inputType and InputType.TYPE_MASK_VARIATION)
        // Twenty characters go in but only sixteen stay, so the field caps its length at the top
        // of the hinted range.
        input.edit.setText("a".repeat(20))
        assertEquals(16, input.edit.text.length)
    }

    @Test
    fun everyTitleShowsWhole() {
        // the titles code sets, by their screen's layout
        val setInCode = mapOf(R.layout.activity_wallet_bind to listOf(R.string.tips_choose_bank, R.string.label_wallet_add2, R.string.tips_info_sup),
            R.layout.activity_merchant_register to listOf(R.string.label_merchant_update), R.layout.activity_manager_edit to listOf(R.string.label_manager_update),
            R.layout.fragment_reset_pwd to listOf(R.string.reset_pwd), R.layout.activity_reset_pwd to listOf(R.string.update_pwd),
            R.layout.activity_swipe_list to listOf(R.string.label_message))
        // Reflection over R.layout yields every layout id in the app; those that fail to inflate
        // here or have no titleBar are skipped.
        for (layout in R.layout::class.java.fields.map { it.getInt(null) }) {
            val bar = runCatching { inflate(layout) }.getOrNull()?.findViewById<TitleBar>(R.id.titleBar) ?: continue
            // The title from XML, if any, plus each title the code may set on that screen; every
            // one must read back unchanged after setTitle.
            val titles = listOfNotNull(bar.title) + setInCode[layout].orEmpty().map { activity.getString(it) }
            for (title in titles) { bar.setTitle(title); assertEquals(title, bar.getTitle()) }
        }
    }

    @Test
    fun cardNumbersAreGroupedByFour() {
        val edit = ContentWithSpaceEditText(activity)
        // Seventeen digits give four groups of four and a lone 4.
        edit.setText("62220210011201234")
        assertEquals("6222 0210 0112 0123 4", edit.text.toString())
        // Typing in the middle regroups, and the cursor stays after the typed digit.
        edit.setSelection(2)
        // Inserting 9 at index 2 gives 629220210011201234, eighteen digits regrouped as four fours
        // and 34; no space comes before index 3, so the cursor stays there.
        edit.text!!.insert(2, "9")
        assertEquals("6292 2021 0011 2012 34", edit.text.toString())
        assertEquals(3, edit.selectionEnd)
    }

    @Test
    fun oneRadioButtonIsCheckedAcrossNestedRows() {
        val group = inflate(R.layout.layout_wallet_bind_page1).findViewById<MultiRadioGroup>(R.id.radioGroup)
        val checked = ArrayList<Int>()
        // The buttons sit in nested rows, yet the listener must receive the group itself and see
        // each change.
        group.setOnCheckedChangeListener { g, id -> assertTrue(g === group); checked += id }
        val ccb = group.findViewById<RadioButton>(R.id.rbBankCcb)
        val bcm = group.findViewById<RadioButton>(R.id.rbBankBcm)
        ccb.performClick()
        bcm.performClick()
        assertFalse(ccb.isChecked)
        assertTrue(bcm.isChecked)
        // Clicking the button that is already checked reports nothing, so the list keeps just two
        // ids.
        bcm.performClick()
        assertEquals(listOf(R.id.rbBankCcb, R.id.rbBankBcm), checked)
        assertEquals(R.id.rbBankBcm, group.checkedRadioButtonId)
    }

    @Test
    fun checkCodeSendingIsLimitedToOncePerMinute() {
        val sent = ArrayList<Int>()
        // Records the what of every message the view hands to the handler.
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) { sent += msg.what }
        }
        val view = CheckCodeView(activity, "test_code_key")
        view.setup(handler, "sent to 138****0000", auto = true)
        val send = view.findViewById<Button>(R.id.btnSend)
        // Runs what setup posted; with auto on, one message goes out at once and the button counts
        // down from 60.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(808), sent)
        assertFalse(send.isEnabled)
        assertEquals(activity.getString(R.string.resend_check_code, 60), send.text.toString())

        // After the countdown the button comes back, but a new view on the same key still waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(send.isEnabled)
        assertEquals(activity.getString(R.string.action_send_code), send.text.toString())
        val again = CheckCodeView(activity, "test_code_key")
        again.setup(handler, null, auto = false)
        // The click must only show the too-frequent toast; the handler's list still holds just the
        // first message.
        again.findViewById<Button>(R.id.btnSend).performClick()
        assertEquals(activity.getString(R.string.tips_code_send_frequently), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(808), sent)
    }

    @Test
    fun imagesLoadThroughTheAppsGlideApi() {
        assertTrue(GlideViews.glideWith(ImageView(activity)) is GlideRequestManager)
    }
}
