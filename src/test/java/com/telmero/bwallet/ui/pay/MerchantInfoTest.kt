/*
 * Checks the merchant info screen, the legal person's ID resubmission and the auth centre against
 * the in-process Backend. Merchants are switched by writing USER_MERCHANT_ID to the user store.
 * Native graphics mode lets the photo grid's tiles get real sizes. Tests read the server's
 * merchant maps directly to see what a submit changed, and wait on MerchantViewModel live data
 * with await.
 */
package com.telmero.bwallet.ui.pay

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.GridLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.net.Backend
import app.util.SpUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.mvvm.MerchantViewModel
import com.telmero.bwallet.network.response.MerchantInfoData
import com.telmero.bwallet.ui.PhotoActivity
import com.telmero.bwallet.ui.ScreenTest
import com.telmero.bwallet.ui.widget.ListStatusView
import com.telmero.bwallet.ui.widget.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MerchantInfoTest : ScreenTest() {

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun merchantInfoShowsThePhotosInTheViewerAndSendsTheEdits() {
        login()
        val approved = start<MerchantInfoActivity>("/merchant/merchantInfo")  // 3676, audit status 2, loads no photos
        until { approved.text(R.id.tvStatus) == "审核通过" }
        // Merchant 3676 shows no photo card.
        assertEquals(View.GONE, approved.findViewById<View>(R.id.cardImage).visibility)
        SpUtils.getUser().putString("USER_MERCHANT_ID", "3681")  // approved with audit status 1, which loads the photos
        val act = start<MerchantInfoActivity>("/merchant/merchantInfo")
        until { act.text(R.id.tvName) == "晨光便利店(二店)" }
        assertEquals("审核通过", act.text(R.id.tvStatus))
        assertEquals("138****0000", act.text(R.id.tvPhone))
        assertEquals(act.getString(R.string.state_unbind), act.text(R.id.tvWalletIds))
        // The photo URLs sit in a static list filled asynchronously, so the test waits for all
        // four.
        until { MerchantInfoActivity.getPhotoUrls().size == 4 }  // ID sides and two extras: a small merchant has no licence or permit
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.cardImage).visibility)
        val tile = act.findViewById<GridLayout>(R.id.gridLayout).getChildAt(1)
        // The tile has no width until layout has run.
        until { tile.width > 0 }
        // 100dp in pixels: density 1.0 gives 100 and 2.0 gives 200.
        assertEquals((100 * act.resources.displayMetrics.density).toInt(), tile.width)

        // A photo opens the viewer at its place in the list
        tile.findViewById<View>(R.id.ivExtras).performClick()
        val opened = shadowOf(act).nextStartedActivity
        val viewer = Robolectric.buildActivity(PhotoActivity::class.java, opened).setup().get()
        val pager = viewer.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(4, pager.adapter!!.count)
        // The tile at grid index 1 opens the viewer on page 3.
        assertEquals(3, pager.currentItem)
        assertTrue(MerchantInfoActivity.getPhotoUrls()[3].endsWith("extra-3681-2.png"))
        viewer.onBackPressed()
        assertTrue(viewer.isFinishing)

        // Submitting needs an edit; an edited name reaches the server
        val merchant = Backend.server.state.merchants.first { it["merchantId"] == "3681" }
        val submit = act.findViewById<TitleBar>(R.id.titleBar).rightView
        // Submitting with no edit sends nothing, so no merchant carries the new name.
        submit.performClick()
        assertEquals(0, Backend.server.state.merchants.count { it["merchantName"] == "晨光便利店(中关村)" })
        // the phone, shown masked and confirmed unchanged, is not sent with the edit
        val phone = merchant["phonenumber"]
        act.findViewById<View>(R.id.igbtnEditPhone).performClick()
        // Confirming the phone dialog without a change.
        dialog.window!!.decorView.withText(act.getString(R.string.btn_confirm))!!.performClick()
        act.findViewById<View>(R.id.igbtnEditName).performClick()
        dialog.findViewById<EditText>(R.id.edtInput).setText("晨光便利店(中关村)")
        dialog.window!!.decorView.withText(act.getString(R.string.btn_confirm))!!.performClick()
        assertEquals("晨光便利店(中关村)", act.text(R.id.tvName))
        // Waits for mapResult, which the submit posts.
        await(ViewModelProvider(act)[MerchantViewModel::class.java].mapResult) { submit.performClick() }
        assertEquals("晨光便利店(中关村)", merchant["merchantName"])
        assertEquals(phone, merchant["phonenumber"])
    }

    @Test
    fun theLegalPersonsIdIsPhotographedReadAndResubmitted() {
        login()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Emptied first, so the value asserted below can only have come from this submit.
        m3676["corpCareer"] = ""
        val act = start<MerchantIdsActivity>("/merchant/merchantIds")
        val vm = ViewModelProvider(act)[MerchantViewModel::class.java]
        val step = act.findViewById<MerchantRegisterStep2>(R.id.merchantRegisterStep2)
        // Each photo is read by the server; both sides together yield the ID number.
        await(vm.idData) { takePhoto(act, step.getIdIv()) }
        await(vm.idData) { takePhoto(act, step.getIdBackIv()) }
        assertEquals("110105198801012343", step.ids)
        step.findViewById<View>(R.id.tvCareer).performClick()
        // ok accepts the picker's current choice.
        ok()
        step.findViewById<View>(R.id.tvLegalTypeContent).performClick()
        ok()
        await(vm.mapResult) { step.findViewById<View>(R.id.btnCommit).performClick() }
        assertEquals("01", m3676["corpCareer"])
        assertEquals("20380501", m3676["expirationDate"])
        // A resubmission resets the stored audit status to 0.
        assertEquals(0, SpUtils.getUser().getInt("user_merchant_audit_status"))
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
    }

    @Test
    fun aRejectedMerchantsAuthCentreSendsTheRegistrantToResubmit() {
        login()
        SpUtils.getUser().putString("USER_MERCHANT_ID", "3685")  // rejected
        val act = start<AuthCenterActivity>("/merchant/authCenter")
        until { act.text(R.id.tvStoreTips) == "Store: 晨光便利店(三店)" }
        // The rejected merchant starts at progress 1 with the failure tip shown.
        assertEquals(act.getString(R.string.str_profile_progress, 1), act.text(R.id.tvProgress))
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.tvTips).visibility)
        assertEquals(act.getString(R.string.tips_audit_failed), act.text(R.id.tvTips))

        // The info row passes the loaded merchant on; that screen shows it without asking the server
        act.findViewById<View>(R.id.lsvMerchantInfo).performClick()
        val info = shadowOf(act).nextStartedActivity
        assertEquals("晨光便利店(三店)", info.getParcelableExtra<MerchantInfoData>("extras_data")!!.merchantName)

        // The registrant row reopens registration in update mode; its success counts the third step
        act.findViewById<View>(R.id.lsvRawmanIds).performClick()
        val update = shadowOf(act).nextStartedActivityForResult
        assertEquals(600, update.requestCode)
        // extras_type 1001 reopens registration for an update.
        assertEquals(1001, update.intent.getIntExtra("extras_type", 0))
        shadowOf(act).receiveResult(update.intent, Activity.RESULT_OK, null)
        // Success raises progress to 2, sets the row's status to 2 and hides the tip.
        assertEquals(act.getString(R.string.str_profile_progress, 2), act.text(R.id.tvProgress))
        assertEquals(2, act.findViewById<ListStatusView>(R.id.lsvRawmanIds).status)
        assertEquals(View.INVISIBLE, act.findViewById<View>(R.id.tvTips).visibility)
    }
}
