/*
 * Robolectric tests of the red-packet contract screens, each run after a fresh login. The list
 * screen's contract button does two jobs: its first tap opens the form in the container, and a
 * later tap validates the form and shows the preview. A form is filled field by field, and each
 * time field is set by accepting its picker dialog with the wheels' starting values. The tests
 * cover the whole submit and reload, paging by twenty with a row opening its detail, and the order
 * in which the form checks its fields, including the expiry date.
 */
package com.telmero.bwallet.ui

import android.app.AlertDialog
import android.os.Looper
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.redpacket.RedPacketContractPreview
import app.redpacket.RedPacketContractView
import com.telmero.bwallet.R
import com.telmero.bwallet.mvvm.RpViewModel
import com.telmero.bwallet.network.response.RpActivityData
import com.telmero.bwallet.ui.adapter.RpContractAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The red-packet contract list, form, preview, submit and detail. */
@RunWith(RobolectricTestRunner::class)
class RedPacketScreensTest : ScreenTest() {

    @Before
    fun logIn() = login()

    /**
     * Fails with ClassCastException if the list holds any adapter other than RpContractAdapter.
     */
    private fun RedpacketActivity.list() = findViewById<RecyclerView>(R.id.recyclerView).adapter as RpContractAdapter
    /**
     * The same view opens the form and then, once the form is filled, validates it and shows the
     * preview.
     */
    private fun RedpacketActivity.button() = findViewById<TextView>(R.id.tvContractPreview)

    /** Picks a time in the form's picker dialog: the wheels' own values, OK. */
    private fun pick(field: TextView) {
        // The click opens the picker and OK accepts it; idling the main looper runs the posted
        // work that writes the chosen time into the field before the next step reads it.
        field.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Sets every field the form checks. Previews 0 and 2 are checked, and the submitted row later
     * reports them as payWalletType "0,2".
     */
    private fun RedPacketContractView.fill(name: String) {
        findViewById<EditText>(R.id.etActivityName).setText(name)
        findViewById<EditText>(R.id.etInitiator).setText("3676")
        pick(findViewById(R.id.tvStartTime))
        pick(findViewById(R.id.tvEndTime))
        findViewById<EditText>(R.id.etAmount).setText("8")
        findViewById<EditText>(R.id.etWalletId).setText("0021000000000001")
        // This contract type is the one whose user-rules text the preview is expected to show.
        findViewById<RadioGroup>(R.id.rgContractType).check(R.id.rbRbTypeMj)
        findViewById<EditText>(R.id.etCondition).setText("满100可用")
        findViewById<CheckBox>(R.id.cbPreview0).isChecked = true
        findViewById<CheckBox>(R.id.cbPreview2).isChecked = true
    }

    @Test
    fun aContractIsFilledInPreviewedConfirmedAndSubmitted() {
        val screen = open<RedpacketActivity>("/rp/merchant/rpList")
        // The first page must be loaded before the button is tapped.
        until("list") { screen.list().data.isNotEmpty() }
        screen.button().performClick()
        val form = screen.findViewById<View>(R.id.container).find(RedPacketContractView::class.java)!!
        form.fill("开业满100减8")
        // The second tap validates the filled form and shows the preview.
        screen.button().performClick()

        val preview = screen.window.decorView.find(RedPacketContractPreview::class.java)!!
        assertEquals(View.VISIBLE, preview.visibility)
        assertEquals("8.00元", preview.findViewById<TextView>(R.id.tvAmount).text.toString())
        assertEquals(screen.getString(R.string.tips_rp_mj_user_rules), preview.findViewById<TextView>(R.id.tvUserRules).text.toString())

        // Confirming in the preview opens a second dialog, and tapping its confirm text is what
        // submits the contract.
        preview.findViewById<View>(R.id.btnConfirm).performClick()
        val confirm = ShadowDialog.getLatestDialog().window!!.decorView
        confirm.withText(screen.getString(R.string.btn_confirm))!!.performClick()
        until("submit") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.tips_contract_commit_success) }
        // The new contract is expected at position 0 of the reloaded list.
        until("reload") { screen.list().data.firstOrNull()?.activityName == "开业满100减8" }

        val row = screen.list().data.first()
        assertEquals("8.00", row.hbAmount)
        assertEquals("0,2", row.payWalletType)
        assertEquals("满100可用", row.reductionRange)
        // After the submit, the preview is hidden and the list is visible again.
        assertEquals(View.GONE, preview.visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.recyclerView).visibility)
    }

    @Test
    fun theListPagesByTwentyAndARowOpensItsDetail() {
        val vm = viewModel<RpViewModel>()
        // Submits 21 contracts through the view model, waiting for each result in turn, so that
        // the server holds more than one page.
        repeat(21) { i -> await(vm.nullResult) { vm.submitData(RpActivityData(activityName = "红包$i", hbAmount = "1.00").getMap()) } }
        // The total comes from the server rather than being assumed, because it also counts
        // contracts saved by earlier tests.
        val total = await(vm.listResult) { vm.loadList(1) }.response!!.data!!.total
        assertTrue(total > 20)

        val screen = open<RedpacketActivity>("/rp/merchant/rpList")
        until("page 1") { screen.list().data.size == 20 }
        assertEquals(1, screen.list().headerLayoutCount)
        // Loading the second page should bring the list to min(40, total) rows. For example, with
        // a total of 25 the list waits for 25 rows.
        screen.list().loadMoreModule.loadMoreToLoading()
        until("page 2") { screen.list().data.size == minOf(40, total) }

        // A row opens its detail, which the screen queries again by id.
        val rows = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // The header holds adapter position 0, so position 1 is data item 0. That is why the
        // detail name is compared with data.first().
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // assertStarted checks the route and returns its intent, and that intent is then used to
        // start the detail screen.
        val detail = start<RpDetailActivity>(assertStarted(screen, "/rp/merchant/rpDetail"))
        val name = detail.findViewById<TextView>(R.id.tvActivityName)
        until("detail") { name.text.toString() == screen.list().data.first().activityName }
        assertEquals("1.00元", detail.findViewById<TextView>(R.id.tvHbAmount).text.toString())
        // The detail of a newly submitted contract shows the review status, and the reason for
        // rejection stays hidden.
        assertEquals("审核中", detail.findViewById<TextView>(R.id.tvAuditStatus).text.toString())
        assertEquals(View.GONE, detail.findViewById<View>(R.id.tvNoPassReason).visibility)
    }

    @Test
    fun theFormStopsAtTheFirstMissingFieldAndAskForTheExpiryOnlyWhenNotFixed() {
        val screen = open<RedpacketActivity>("/rp/merchant/rpList")
        until("list") { screen.list().data.isNotEmpty() }
        screen.button().performClick()
        val form = screen.findViewById<View>(R.id.container).find(RedPacketContractView::class.java)!!
        // Tapping the button on an empty form toasts only the first missing field, the activity
        // name, and no preview appears.
        screen.button().performClick()
        assertEquals("活动名称不能为空", ShadowToast.getTextOfLatestToast())
        assertNull(screen.window.decorView.find(RedPacketContractPreview::class.java))

        form.fill("限时红包")
        // Choosing this amount mode shows the expiry field. Validation then fails on that field
        // alone until a date is picked.
        form.findViewById<RadioGroup>(R.id.rgAmountMode).check(R.id.rbFixMin)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.tvExpiryDate).visibility)
        assertFalse(form.validateAndBuildData())
        assertEquals("红包使用期限必填", ShadowToast.getTextOfLatestToast())
        pick(form.findViewById(R.id.tvExpiryDate))
        assertTrue(form.validateAndBuildData())
        // With a picked expiry, expirationType is 1 and expirationDate is the field's text.
        assertEquals(1, form.activityData!!.expirationType)
        assertEquals(form.findViewById<TextView>(R.id.tvExpiryDate).text.toString(), form.activityData!!.expirationDate)

        // Fixed validity: the activity's end time is the expiry.
        form.findViewById<RadioGroup>(R.id.rgAmountMode).check(R.id.rbFix)
        // In this mode no expiry field is needed, and validation copies the activity's endTime
        // into expirationDate.
        assertTrue(form.validateAndBuildData())
        assertEquals(form.activityData!!.endTime, form.activityData!!.expirationDate)
    }
}
