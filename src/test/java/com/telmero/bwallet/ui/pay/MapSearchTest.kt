/*
 * Walks one path through the location picker. It starts from step 1 of merchant registration and
 * goes into MapSearchActivity, through the nearby list, a keyword search, a city change and a
 * pick. The chosen place then comes back into step 1 with its address code. The map SDK flag in
 * the default store and the location and storage permissions are set before registration opens.
 * The picker is built from the intent registration started, and its result is handed back with
 * receiveResult, so both sides of the exchange run.
 */
package com.telmero.bwallet.ui.pay

import android.Manifest
import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.util.SpUtils
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telmero.bwallet.R
import com.telmero.bwallet.ui.MapSearchActivity
import com.telmero.bwallet.ui.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapSearchTest : ScreenTest() {

    /**
     * Reads the adapter's data as PoiInfo names, independent of what is laid out.
     */
    private fun RecyclerView.names() = (adapter as BaseQuickAdapter<*, *>).data.map { (it as PoiInfo).name }

    private fun RecyclerView.tap(position: Int) {
        // Exact specs and a layout create the view holders; without them
        // findViewHolderForAdapterPosition returns null.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun theMapFindsPlacesNearbyByKeywordAndInAPickedCityAndReturnsTheChosenOne() {
        login()
        SpUtils.getDefault().putBoolean("key_mas_map_sdk_enable", true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val act = start<MerchantRegisterActivity>("/merchant/merchantRegister")
        act.findViewById<RadioButton>(R.id.btnRegisterType1).performClick()
        val pager = act.findViewById<ViewPager>(R.id.viewPager)
        // Step 1 is found among the pager's children by type, not by position.
        val step1 = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it is MerchantRegisterStep1 } as MerchantRegisterStep1
        step1.binding.tvLocation.performClick()
        val opened = shadowOf(act).nextStartedActivityForResult
        // Step 1's location field starts the picker with request code 901.
        assertEquals(901, opened.requestCode)

        // The location fix centres the map and lists the places within 1 km, nearest first
        val map = Robolectric.buildActivity(MapSearchActivity::class.java, opened.intent).setup().get()
        // Runs the looper so the location fix and nearby search callbacks arrive.
        idle()
        assertEquals("Shenzhen", map.findViewById<TextView>(R.id.tvCity).text.toString())
        val nearby = map.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Tech Park Plaza", "Software Tower", "Hi-Tech Park Metro Station"), nearby.names().take(3))

        // A keyword searches the shown city
        val search = map.findViewById<EditText>(R.id.searchEdit)
        search.performClick()
        search.setText("metro")
        idle()
        val found = map.findViewById<RecyclerView>(R.id.rvSearchList)
        assertEquals(listOf("Hi-Tech Park Metro Station"), found.names())

        // The city picker lists the app's cities after the located one; another city's search
        map.findViewById<View>(R.id.tvCity).performClick()
        (dialog as AlertDialog).listView.performItemClick(null, 3, 3)  // Shenzhen (located), Beijing, Shanghai, Hangzhou
        assertEquals("Hangzhou", map.findViewById<TextView>(R.id.tvCity).text.toString())
        search.setText("tower")
        idle()
        assertEquals(listOf("Binjiang Tech Tower"), found.names())

        // Choosing a place returns it with its district from the reverse geocoder
        found.tap(0)
        // Lets the reverse geocode finish before the result is read.
        idle()
        val result = shadowOf(map).resultIntent
        assertEquals("1188 Wangshang Road", result.getStringExtra("extras_object"))
        assertEquals("Zhejiang,Hangzhou,Binjiang", result.getStringExtra("pcd_code"))
        assertEquals(30.211, result.getParcelableExtra<LatLng>("extras_data")!!.latitude, 1e-6)
        // Hands the picker's own result code and intent back to registration.
        shadowOf(act).receiveResult(opened.intent, shadowOf(map).resultCode, result)
        assertEquals("1188 Wangshang Road", step1.binding.tvLocation.text.toString())
        assertEquals("Binjiang Tech Tower", step1.binding.edtLocationDetail.text.toString())
        // The region is stored as three codes joined by commas.
        assertEquals("330000,330100,330108", act.params["newMercAddrCode"])
    }
}
