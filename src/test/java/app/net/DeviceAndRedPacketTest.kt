/*
 * Drives DeviceViewModel and RpViewModel against the test backend after a login before each test.
 * Each job is started inside await, and the test asserts on the result that job posts. Devices go
 * through bind, list, unbind and list again, so the second listing shows whether the unbind
 * reached the server. Red packet activities are submitted, found by a name search and then fetched
 * by id and name for their detail.
 */
package app.net

import app.data.Resource
import com.telmero.bwallet.mvvm.DeviceViewModel
import com.telmero.bwallet.mvvm.RpViewModel
import com.telmero.bwallet.network.response.RpActivityData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The jobs of DeviceViewModel and RpViewModel. */
@RunWith(RobolectricTestRunner::class)
class DeviceAndRedPacketTest : BackendTest() {

    @Before
    fun logIn() = login()

    @Test
    fun aDeviceIsBoundListedAndUnbound() {
        val vm = viewModel<DeviceViewModel>()
        assertTrue(await(vm.bindResult) { vm.bindDevice("D20001", "后台音箱", 3) } is Resource.Success)
        val list = await(vm.deviceListResult) { vm.fetchDeviceList(1) }
        // The page number that was requested comes back on the list result as page.
        assertEquals(1, list.page)
        val device = list.value!!.data!!.rows!!.single { it.deviceId == "D20001" }
        assertEquals("收银一体机", device.typeName)
        assertEquals("SND20001", device.getShutterDevId())

        assertTrue(await(vm.unbindResult) { vm.unbindDevice("D20001") } is Resource.Success)
        val after = await(vm.deviceListResult) { vm.fetchDeviceList(1) }
        assertFalse(after.value!!.data!!.rows!!.any { it.deviceId == "D20001" })
    }

    @Test
    fun aRedPacketActivityIsSubmittedListedAndShown() {
        val vm = viewModel<RpViewModel>()
        val activity = RpActivityData(activityName = "新店红包", activityInitiator = 1, hbAmount = "3.00", beginTime = "2025-03-01", endTime = "2025-06-30")
        assertTrue(await(vm.nullResult) { vm.submitData(activity.getMap()) } is Resource.Success)

        val list = await(vm.listResult) { vm.loadList(1, "新店") }
        assertEquals(1, list.pageNo)
        // single() fails if the name search returns no rows or several, so the submitted activity
        // must be the only match for the search term.
        val row = list.response!!.data!!.rows!!.single()
        val detail = await(vm.activityResult) { vm.queryActivity(row.id, row.activityName) }
        assertEquals("3.00", detail.data!!.data!!.hbAmount)
        assertEquals("2025-06-30", detail.data!!.data!!.endTime)
    }
}
