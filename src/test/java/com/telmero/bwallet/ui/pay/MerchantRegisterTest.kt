package com.telmero.bwallet.ui.pay

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.config.MerchantPhotoView
import app.net.Backend
import com.telmero.bwallet.R
import com.telmero.bwallet.mvvm.MerchantViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MerchantRegisterTest : ScreenTest() {

    private inline fun <reified T : View> ViewPager.page(): T = (0 until childCount).map { getChildAt(it) }.first { it is T } as T

    @Test
    fun aMerchantRegistersThroughTheStepsAndTheSmsCode() {
        login()
        val act = start<MerchantRegisterActivity>("/merchant/merchantRegister")
        val vm = ViewModelProvider(act)[MerchantViewModel::class.java]
        val pager = act.findViewById<ViewPager>(R.id.viewPager)
        act.findViewById<RadioButton>(R.id.btnRegisterType1).performClick()
        assertEquals(4, pager.adapter!!.count)
        assertEquals(View.GONE, act.findViewById<View>(R.id.container).visibility)

        // Step 1: the basics, the industry and MCC from their picker, the region, the server's check
        val s1 = pager.page<MerchantRegisterStep1>()
        assertEquals(Backend.server.let { ADMIN }, s1.phone)
        s1.binding.edtName.setText("新开张的社区便利店")
        until {
            s1.binding.tvIndustry.performClick()
            wheels()[0].displayedValues?.get(0).isNullOrEmpty().not().also { if (!it) dialog.dismiss() }
        }
        turn(wheels()[1], 1)
        ok()
        assertEquals("Retail-Convenience and food stores", s1.binding.tvIndustry.text.toString())
        assertEquals("5499", s1.mccCode)
        s1.binding.tvLocation.performClick()
        turn(wheels()[2], 2)
        ok()
        assertEquals("Beijing、Beijing、Chaoyang", s1.binding.tvLocation.text.toString())
        s1.binding.edtLocationDetail.setText("建国路99号")
        s1.binding.edtServiceTel.setText("010-66660000")
        s1.binding.edtEmail.setText("new@example.com")
        s1.binding.edtBusiScope.setText("日用百货")
        assertTrue(s1.binding.btnNext.isEnabled)
        await(vm.bindAddressResult) { s1.binding.btnNext.performClick() }
        assertEquals(1, pager.currentItem)

        // Step 2: both ID sides photographed and read by the server, career and legal type picked
        val s2 = pager.page<MerchantRegisterStep2>()
        await(vm.idData) { takePhoto(act, s2.findViewById(R.id.ivIds)) }
        await(vm.idData) { takePhoto(act, s2.findViewById(R.id.ivIdsBack)) }
        assertEquals("王明", s2.getRegisterIdName())
        assertEquals("110105198801012343", s2.ids)
        assertEquals("2038年05月01日", s2.findViewById<TextView>(R.id.tvIdsDateContent).text.toString())
        s2.findViewById<View>(R.id.tvCareer).performClick()
        turn(wheels()[0], 2)
        ok()
        assertEquals("03", s2.career)
        s2.findViewById<View>(R.id.tvLegalTypeContent).performClick()
        ok()
        s2.findViewById<View>(R.id.btnCommit).performClick()
        assertEquals(2, pager.currentItem)

        // Licence step: photo and OCR fill, the registration region and the post
        val bl = pager.page<MerchantRegisterStepBL>()
        await(vm.licenceData) { takePhoto(act, bl.getLicenseIv()) }
        assertEquals("91110105MA01ABCD2X", bl.getLicenceIds())
        assertEquals("20991231", bl.getExpiredDate())
        bl.findViewById<View>(R.id.tvLicenseRegPcd).performClick()
        ok()
        assertEquals("110000,110100,110105", bl.regAddrCode)
        bl.findViewById<View>(R.id.tvLegalJobContent).performClick()
        ok()
        bl.findViewById<View>(R.id.btnLicenceNext).performClick()
        assertEquals(3, pager.currentItem)

        // Step 3: the signboard photo goes up through FileTransfer; then the SMS code and the submit
        val s3 = pager.page<MerchantPhotoView>()
        val commit = s3.findViewById<View>(R.id.btnCommit)
        takePhoto(act, s3.getPermitIv())
        until { commit.isEnabled }
        commit.performClick()
        idle()
        until { Backend.server.smsCode(ADMIN) != null }
        dialog.findViewById<EditText>(R.id.edtInput).setText(Backend.server.smsCode(ADMIN))
        await(vm.updateResult) { dialog.window!!.decorView.withText(act.getString(R.string.merchant_commit))!!.performClick() }

        val m = Backend.server.state.merchants.first { it["merchantName"] == "新开张的社区便利店" }
        assertEquals("Beijing、Beijing、Chaoyang建国路99号", m["merchantAddress"])
        assertEquals("5499", m["mcc"])
        assertEquals("110105198801012343", m["registrantId"])
        assertEquals("03", m["corpCareer"])
        assertEquals("20991231", m["businessExpireTime"])
        assertTrue(Backend.server.state.files.containsKey(m["signboardPic"]))
        assertEquals(0, m["auditStatus"])

        // The result view: finish ends the screen with RESULT_OK
        act.findViewById<View>(R.id.ivStatus).let { assertEquals(View.VISIBLE, act.findViewById<View>(R.id.container).visibility) }
        act.findViewById<View>(R.id.btnCheck).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
    }
}
