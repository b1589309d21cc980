/*
 * Shows a paged list of the merchant's devices. requestData asks the view model for pageIndex, and
 * each result flows back through handleList, which turns it into PagingData for the base list
 * screen. A scan button opens the binding screen and tapping a row opens the detail screen. Any OK
 * result from either screen reloads the list through onRefresh.
 */
package com.telmero.bwallet.ui.pay

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmero.bwallet.R
import com.telmero.bwallet.entity.PagingData
import com.telmero.bwallet.mvvm.DeviceViewModel
import com.telmero.bwallet.network.response.DeviceEntity
import com.telmero.bwallet.network.response.DeviceListResp
import com.telmero.bwallet.ui.adapter.DeviceListAdapter
import com.telmero.bwallet.ui.base.BaseListActivity
import dagger.hilt.android.AndroidEntryPoint
import flow.FlowObserver
import app.navigation.Navigator
import app.data.Resource

/**
 * 设备管理
 */
@Route(path = "/merchant/deviceList")
@AndroidEntryPoint
class DeviceListActivity : Hilt_DeviceListActivity<DeviceEntity>() {

  /**
   * getAdapter returns this through requireAdapter, so it must be assigned before the base list
   * asks for it, or reading it throws.
   */
  lateinit var mAdapter: DeviceListAdapter
  private val viewModel: DeviceViewModel by viewModels()

  override fun getListTitle(): String {
    return hostActivity.getString(R.string.label_device_manage)
  }

  override fun getEmptyIconRes(): Int {
    return R.drawable.img_empty_default
  }

  override fun onCreateFinished() {
    // Each Resource emitted by deviceListResult is handed to handleList; nothing else fills the
    // list.
    FlowObserver.collectFlow(this, viewModel.deviceListResult, ::handleList)
  }

  override fun checkPermissions() {
    super.checkPermissions()

    getTitleBar()?.addButtons(intArrayOf(R.drawable.icon_scan), arrayListOf(View.OnClickListener {
      // Request code 200 is not checked later: onActivityResult reacts to resultCode only.
      Navigator.navigateForResult(this, "/merchant/deviceBinding", 200)
    }))

    // First load; later pages come through requestData with the base class's pageIndex.
    onRefresh()
  }

  override fun getAdapter(): BaseQuickAdapter<DeviceEntity, BaseViewHolder> {
    return requireAdapter()
  }

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    val item = adapter.getItem(position)
    if (item != null) {
      // The entity travels to the detail screen under the key "extras_data", with request code
      // 100.
      val deviceEntity = item as DeviceEntity
      val extras = bundleOf("extras_data" to deviceEntity)
      Navigator.navigateWithExtrasForResult(
        this,
        "/merchant/deviceDetail", extras, 100)
    }
  }

  override fun requestData() {
    viewModel.fetchDeviceList(pageIndex)
  }

  fun handleList(result: Resource<DeviceListResp>) {
    // Stops the pull-to-refresh spinner on both error and success.
    getSwipeRefreshLayout().isRefreshing = false

    when (result) {
      is Resource.ApiResultError -> setEmptyText(R.string.load_error)
      else -> {
        // A missing value or data returns without binding anything, so the list keeps its current
        // state.
        val data = result.value?.data ?: return
        val rows = data.rows

        // fewer rows than a full page means there is nothing more to load
        val finished = rows == null || rows.size < 20
        // The cast throws if the resource carries no Int page.
        val page = result.page as Int
        val total = data.total
        bindPagingData(PagingData(finished, pageIndex = page, totalCount = total, list = rows), R.string.empty_device_data)
      }
    }
  }

  fun requireAdapter(): DeviceListAdapter {
    return mAdapter
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Any OK result, from detail (100) or binding (200), reloads the list from the start.
    if (resultCode == Activity.RESULT_OK) {
      onRefresh()
    }
  }
}
