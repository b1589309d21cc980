/*
 * Shows one RpActivityData record received through the launching intent. checkPermissions reads
 * the record, starts a fresh query for it and collects the view model's result on the UI thread,
 * filling the display view from whichever copy is current. The held activityData is replaced on
 * each successful result, so a later error redraws the newest good copy.
 */
package com.telmero.bwallet.ui

import android.view.View

import androidx.activity.viewModels

import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.bwallet.databinding.ActivityRpDetailBinding
import com.telmero.bwallet.mvvm.RpViewModel
import com.telmero.bwallet.network.response.RpActivityData
import com.telmero.bwallet.ui.widget.TitleBar

import dagger.hilt.android.AndroidEntryPoint

import flow.FlowObserver

import app.data.Resource

@AndroidEntryPoint
@Route(path = "/rp/merchant/rpDetail")
class RpDetailActivity : Hilt_RpDetailActivity() {

    private lateinit var mBinding: ActivityRpDetailBinding
    private val viewModel by viewModels<RpViewModel>()
    private var activityData: RpActivityData? = null

    override fun createContentView(): View {
        mBinding = ActivityRpDetailBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun  getTitleBar(): TitleBar {
        return mBinding.titleBar
    }

    /**
     * A launch without an extras_data record finishes the screen before any query starts.
     */
    override fun checkPermissions() {
        val data = intent?.getParcelableExtra<RpActivityData>("extras_data")
        if(data == null) {
            finish()
            return
        }
        this.activityData = data
        viewModel.queryActivity(data.id, data.activityName)

        // -- 监听活动信息
        FlowObserver.collectOnUI(this, viewModel.activityResult) {
            // On error the view falls back to the activity data already held.
            if (it is Resource.ApiResultError) {
                activityData?.let { d -> mBinding.rpContractPreview.set(d) }
                return@collectOnUI
            }
            // On success the view is filled only from a non-null query result.
            if (it.data?.data != null) {
                // Keeping the latest result lets a later error fall back to it rather than to the
                // intent's copy.
                activityData = it.data!!.data!!
                mBinding.rpContractPreview.set(activityData!!)
            }
        }
    }
}
