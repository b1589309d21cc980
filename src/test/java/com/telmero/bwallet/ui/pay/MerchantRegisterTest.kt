/*
 * Runs merchant registration in MerchantRegisterActivity against the in-process Backend. It covers
 * a new merchant through four pager pages and an SMS code, a rejected merchant's update with a
 * failed and then a successful submit, the region and date wheels, and two refusals. Each test
 * calls open, which sets act; vm, pager and page all read from act, so none may be used before
 * open.
 */
package com.telmero.bwallet.ui.pay

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.config.MerchantPhotoView
import app.net.Backend
import app.util.SpUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.mvvm.MerchantViewModel
import com.telmero.bwallet.ui.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MerchantRegisterTest : ScreenTest() {

    /**
     * Set by open; every helper below reads it.
     */
    private lateinit var act: MerchantRegisterActivity
    /**
     * The provider returns the activity's one view model on every call.
     */
    private val vm get() = ViewModelProvider(act)[MerchantViewModel::class.java]
    private val pager get() = act.findViewById<ViewPager>(R.id.viewPager)
    /**
     * The first pager child of type T, so the page must already have been created as a child.
     */
    private inline fun <reified T : View> page(): T = pager.let { p -> (0 until p.childCount).map { p.getChildAt(it) }.first { it is T } as T }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** SpUtils keeps its stores across tests: the next one starts with no merchant switched to. */
    @After
    fun forgetTheMerchant() = SpUtils.getUser().clear()

    /**
     * Type 0 picks no register type, as the update path needs; 1 to 3 tap the matching radio
     * button, so open(3) taps btnRegisterType3.
     */
    private fun open(type: Int, extras: android.os.Bundle? = null) {
        act = start("/merchant/merchantRegister", extras)
        if (type > 0) act.findViewById<RadioButton>(intArrayOf(R.id.btnRegisterType1, R.id.btnRegisterType2, R.id.btnRegisterType3)[type - 1]).performClick()
    }

    /** Step 1 filled as a user may do it: the text fields, the region and its street, then the industry and MCC last. */
    private fun fillStep1(name: String): MerchantRegisterStep1 = page<MerchantRegisterStep1>().apply {
        binding.edtName.setText(name)
        binding.edtServiceTel.setText("010-66660000")
        binding.edtEmail.setText("new@example.com")
        binding.edtBusiScope.setText("日用百货")
        until {  // the picker data is read in the background when the screen opens, the industries first
            // Reopens the region dialog until its first wheel has values, dismissing each empty
            // one so dialogs don't stack.
            binding.tvLocation.performClick()
            wheels()[0].displayedValues?.get(0).isNullOrEmpty().not().also { if (!it) dialog.dismiss() }
        }
        turn(wheels()[2], 2)
        ok()
        binding.edtLocationDetail.setText("建国路99号")
        binding.tvIndustry.performClick()
        turn(wheels()[1], 1)
        ok()
    }

    /**
     * The code is read repeatedly until the server has issued one; await then waits for
     * updateResult after the dialog's commit button is tapped.
     */
    private fun submitWithCode(code: () -> String?) {
        page<MerchantPhotoView>().findViewById<View>(R.id.btnCommit).performClick()
        idle()
        until { code() != null }
        dialog.findViewById<EditText>(R.id.edtInput).setText(code())
        await(vm.updateResult) { dialog.window!!.decorView.withText(act.getString(R.string.merchant_commit))!!.performClick() }
    }

    @Test
    fun aMerchantRegistersThroughTheStepsAndTheSmsCode() {
        login()
        open(1)
        assertEquals(4, pager.adapter!!.count)

        // Step 1: the basics, the industry and MCC, the region, the server's check of name and address
        val s1 = fillStep1("新开张的社区便利店")
        // The phone is prefilled with the logged-in ADMIN phone.
        assertEquals(ADMIN, s1.phone)
        assertEquals("Retail-Convenience and food stores", s1.binding.tvIndustry.text.toString())
        assertEquals("Beijing、Beijing、Chaoyang", s1.binding.tvLocation.text.toString())
        assertTrue(s1.binding.btnNext.isEnabled)
        // Only after the server's name and address check succeeds does the pager move to page 1.
        await(vm.bindAddressResult) { s1.binding.btnNext.performClick() }
        assertEquals(1, pager.currentItem)

        // Step 2: both ID sides photographed and read by the server, career and legal type picked
        val s2 = page<MerchantRegisterStep2>()
        await(vm.idData) { takePhoto(act, s2.getIdIv()) }
        await(vm.idData) { takePhoto(act, s2.getIdBackIv()) }
        assertEquals("王明", s2.getRegisterIdName())
        assertEquals("2038年05月01日", s2.text(R.id.tvIdsDateContent))
        s2.findViewById<View>(R.id.tvCareer).performClick()
        turn(wheels()[0], 2)
        ok()
        s2.findViewById<View>(R.id.tvLegalTypeContent).performClick()
        ok()
        s2.findViewById<View>(R.id.btnCommit).performClick()
        assertEquals(2, pager.currentItem)

        // Licence step: photo and OCR fill, the registration region and the post
        val bl = page<MerchantRegisterStepBL>()
        await(vm.licenceData) { takePhoto(act, bl.getLicenseIv()) }
        assertEquals("91110105MA01ABCD2X", bl.getLicenceIds())
        assertEquals("20991231", bl.getExpiredDate())
        bl.findViewById<View>(R.id.tvLicenseRegPcd).performClick()
        ok()
        assertEquals("110000,110100,110105", bl.regAddrCode)  // the region picker opens on the last choice
        bl.findViewById<View>(R.id.tvLegalJobContent).performClick()
        ok()
        bl.findViewById<View>(R.id.btnLicenceNext).performClick()
        assertEquals(3, pager.currentItem)

        // Step 3: the signboard photo goes up through FileTransfer; then the SMS code and the submit
        val commit = page<MerchantPhotoView>().findViewById<View>(R.id.btnCommit)
        // Commit stays disabled until the signboard photo is taken.
        assertTrue(!commit.isEnabled)
        takePhoto(act, page<MerchantPhotoView>().getPermitIv())
        // The upload runs asynchronously, and commit enables once it completes.
        until { commit.isEnabled }
        submitWithCode { Backend.server.smsCode(ADMIN) }

        val m = Backend.server.state.merchants.first { it["merchantName"] == "新开张的社区便利店" }
        // The address is the region text followed by the typed street.
        assertEquals("Beijing、Beijing、Chaoyang建国路99号", m["merchantAddress"])
        assertEquals("5499", m["mcc"])
        assertEquals("110105198801012343", m["registrantId"])
        assertEquals("03", m["corpCareer"])
        assertEquals("20991231", m["businessExpireTime"])
        // The signboard picture's key must name a file the server stored.
        assertTrue(Backend.server.state.files.containsKey(m["signboardPic"]))
        assertEquals(0, m["auditStatus"])

        // The result view's button ends the screen with RESULT_OK
        act.findViewById<View>(R.id.btnCheck).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
    }

    @Test
    fun theMerchantIsUpdatedFromItsOwnDataAndAFailedSubmitIsRetried() {
        // Exactly one seeded merchant has audit status -1.
        val rejected = Backend.server.state.merchants.single { it["auditStatus"] == -1L }
        val before = LinkedHashMap(rejected)
        login()
        SpUtils.getUser().putString("USER_MERCHANT_ID", rejected["merchantId"] as String)  // switched to, as the switcher saves it
        open(0, bundleOf("extras_type" to 1001))
        // The pages appear only once the merchant's data has loaded.
        until { pager.adapter?.count == 4 }
        assertEquals("晨光便利店(三店)", page<MerchantRegisterStep1>().binding.edtName.text.toString())
        assertEquals("2038年05月01日", page<MerchantRegisterStep2>().text(R.id.tvIdsDateContent))
        assertEquals("Business or service worker", page<MerchantRegisterStep2>().text(R.id.tvCareer))
        // Every step is filled from the merchant and passes its checks, and step 1 asks the server nothing
        page<MerchantRegisterStep1>().binding.btnNext.performClick()
        page<MerchantRegisterStep2>().findViewById<View>(R.id.btnCommit).performClick()
        page<MerchantRegisterStepBL>().findViewById<View>(R.id.btnLicenceNext).performClick()
        assertEquals(3, pager.currentItem)

        // A wrong code makes the submit fail and shows the failure result.
        submitWithCode { "000000" }
        assertEquals("提交失败", act.window.decorView.text(R.id.tvResultStatus))
        act.findViewById<View>(R.id.btnCheck).performClick()  // retry: the code dialog again
        submitWithCode { Backend.server.smsCode(ADMIN) }
        assertEquals("提交成功", act.window.decorView.text(R.id.tvResultStatus))
        // back to review, with its own data unchanged
        assertEquals(0, (rejected["auditStatus"] as Number).toInt())
        // Every field except those starting with auditStatus is unchanged; comparing as strings
        // ignores Long versus Int.
        for ((k, v) in before) if (!k.startsWith("auditStatus")) assertEquals(k, v.toString(), rejected[k].toString())
        // The update created no new merchant.
        assertEquals(3, Backend.server.state.merchants.size)
        act.findViewById<View>(R.id.btnCheck).performClick()
        // Closing the result stores audit status 0.
        assertEquals(0, SpUtils.getUser().getInt("user_merchant_audit_status"))
    }

    @Test
    fun theRegionAndDatePickersFollowTheChosenProvinceAndMonth() {
        login()
        open(1)
        val s1 = page<MerchantRegisterStep1>()
        s1.binding.tvLocation.performClick()
        turn(wheels()[0], 2)
        // Province index 2 lists its two cities.
        assertEquals(listOf("Hangzhou", "Ningbo"), wheels()[1].displayedValues.toList())
        turn(wheels()[1], 1)
        assertEquals(listOf("Haishu", "Yinzhou"), wheels()[2].displayedValues.toList())
        turn(wheels()[2], 1)
        ok()
        assertEquals("Zhejiang、Ningbo、Yinzhou", s1.binding.tvLocation.text.toString())
        assertEquals("330000,330200,330212", act.params["newMercAddrCode"])

        val date = page<MerchantRegisterStep2>().findViewById<TextView>(R.id.tvIdsDateContent)
        date.performClick()
        // The first three wheels are year, month and day.
        val (year, month, day) = wheels()
        // Day 31 is set before the month, so moving to February must clamp it: 2030 is not a leap
        // year, giving 28.
        turn(year, 2030)
        turn(day, 31)
        turn(month, 2)
        assertEquals(28, day.maxValue)
        ok()
        assertEquals("2030年02月28日", date.text.toString())
    }

    @Test
    fun aNameTakenByAnotherMerchantIsRefusedAndAnUnreadIdShowsTheServersMessage() {
        // Logs in with a second account instead of ADMIN.
        login(phone = "13900000001", password = "cashier123")
        open(3)
        // The name is refused by the server, so the pager stays on page 0 and shows the top tip.
        fillStep1("晨光便利店(二店)").binding.btnNext.let { next -> await(vm.bindAddressResult) { next.performClick() } }
        assertEquals(0, pager.currentItem)
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.llTopTips).visibility)
        assertEquals("商户名称已被使用", act.text(R.id.tvTips))

        // Jumps straight to page 1 without passing step 1.
        pager.currentItem = 1
        idle()
        val s2 = page<MerchantRegisterStep2>()
        // The backend is down, so the ID read fails and a dialog opens.
        Backend.whileDown { await(vm.idData) { takePhoto(act, s2.getIdIv()) } }
        val shown = dialog.window!!.decorView.all().filterIsInstance<TextView>().map { it.text.toString() }
        // The dialog must show some non-empty text besides its title and no bare "0"; the message
        // lists what was shown.
        assertTrue(shown.toString(), shown.none { it == "0" } && shown.any { it.isNotEmpty() && it != act.getString(R.string.warm_tips) })
    }

    /**
     * The Activity counterpart of the View helper above.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
}
