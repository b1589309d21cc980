/*
 * Shows one device's QR code and details, taken from a DeviceEntity passed in the "extras_data"
 * extra, and lets the user unbind it. checkPermissions fills the views and wires the unbind
 * button; without the extra, nothing is shown and the button gets no listener. Unbinding asks for
 * confirmation, shows a loading dialog and calls DeviceViewModel.unbindDevice. onUnbindResult,
 * registered on unbindResult in onCreateFinished, dismisses that dialog and, on success, shows the
 * returned message and finishes with RESULT_OK.
 */
package com.telmero.bwallet.ui.pay

import android.content.DialogInterface
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityDeviceDetailBinding
import com.telmero.bwallet.entity.NullData
import com.telmero.bwallet.mvvm.DeviceViewModel
import com.telmero.bwallet.network.response.DeviceEntity
import com.telmero.bwallet.ui.dialog.DialogBuilder
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import app.data.Resource
import app.dialog.ActionClickListener
import app.dialog.DialogUtils
import flow.FlowObserver
import ext.DensityUtils
import qr.QrCodeHelper

@Route(path = "/merchant/deviceDetail")
@AndroidEntryPoint
class DeviceDetailActivity : Hilt_DeviceDetailActivity() {
    private lateinit var mBinding: ActivityDeviceDetailBinding
    private val viewModel: DeviceViewModel by viewModels()

    override fun createContentView(): View? {
        mBinding = ActivityDeviceDetailBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getTitleBar(): TitleBar? {
        return mBinding.titleBar
    }

    override fun onCreateFinished() {
        FlowObserver.observe(this, viewModel.unbindResult, ::onUnbindResult)
    }

    override fun checkPermissions() {
        val entity = intent?.getParcelableExtra<DeviceEntity>("extras_data")
        entity?.let {
            //Show QR code
            val size = DensityUtils.dpToPx(this, 200f)
            // The QR encodes deviceId, the same ID that unbinding sends, while the ID line below
            // shows shutterDevId.
            QrCodeHelper.generate(mBinding.ivQrCode, entity.deviceId, size, size)

            //Show device details
            mBinding.run {
                tvDeviceTitle.text = entity.name
                tvDeviceIds.text = entity.shutterDevId
                tvDeviceName.text = entity.typeName

                btnUnbind.setOnClickListener { onUnbindClick(entity, it) }
            }
        }
    }

    private fun onUnbindClick(entity: DeviceEntity, view: View) {
        showUnbindDialog(entity.deviceId)
    }

    /**
     * Every state dismisses the loading dialog; any state other than success keeps the screen open
     * so the user can retry.
     */
    private fun onUnbindResult(it: Resource<NullData?>) {
        DialogUtils.dismissLoadingDialogs()
        when (it) {
            is Resource.ResourceSuccess -> {
                // The message is read through a null-safe call, so a success without data passes
                // null here.
                ToastUtils.showToast(it.data?.msg)
                setResult(RESULT_OK)
                finish()
            }

            else -> {

            }
        }
    }

    private fun showUnbindDialog(deviceId: String) {
        DialogBuilder(mContext).setTitle(R.string.btn_unbind).setMessage(R.string.unbinding_device).setCallback(object : ActionClickListener(){
            override fun onAction(dialogBuilder: DialogBuilder?, dialog: DialogInterface?) {
                // The confirmation dialog closes before the loading dialog appears, and
                // onUnbindResult closes the loading dialog once unbindResult emits.
                dialogBuilder?.dismissDialog()

                DialogUtils.showLoading(mContext)
                viewModel.unbindDevice(deviceId)
            }
        }).show()
    }
}
