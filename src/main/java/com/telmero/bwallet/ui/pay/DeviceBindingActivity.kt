/*
 * Lets the user bind a device by typing or scanning its ID, picking a type and submitting it to
 * DeviceViewModel. createContentView inflates mBinding, and getTitleBar and every handler read it,
 * so they must run after inflation. checkPermissions loads the type list and wires the listeners,
 * and onDeviceTypeSelected keeps selectedIndex and the type label in step. A bind shows a loading
 * dialog. onBindResult, registered on viewModel.bindResult in onCreateFinished, dismisses that
 * dialog and closes the screen with RESULT_OK on success. Scan results come back through
 * onActivityResult and fill the ID field.
 */
package com.telmero.bwallet.ui.pay

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityDeviceBindingBinding
import com.telmero.bwallet.entity.NullData
import com.telmero.bwallet.mvvm.DeviceViewModel
import com.telmero.bwallet.ui.dialog.DialogBuilder
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import app.data.Resource
import app.dialog.ActionClickListener
import app.dialog.DialogUtils
import flow.FlowObserver
import app.picker.AddressPicker
import qr.QrCodeHelper
import result.ActivityResultParser
import app.util.KeyboardUtils
import app.util.PermissionUtils
import app.util.ValidateUtils
import app.ui.widget.SimpleTextWatcher
import java.util.Locale

@Route(path = "/merchant/deviceBinding")
@AndroidEntryPoint
class DeviceBindingActivity : Hilt_DeviceBindingActivity() {
    private lateinit var mBinding: ActivityDeviceBindingBinding
    private val viewModel: DeviceViewModel by viewModels()

    /**
     * Zero-based index into deviceTypes. It stays 0 until the picker reports a choice, so the
     * first type is sent by default.
     */
    private var selectedIndex = 0
    /**
     * Filled from the device_types string array; the picker shows these entries and the label is
     * read from them by selectedIndex.
     */
    private val deviceTypes = ArrayList<String>()

    override fun getBackgroundColor(): Int {
        return android.R.color.white
    }

    override fun createContentView(): View? {
        mBinding = ActivityDeviceBindingBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getTitleBar(): TitleBar? {
        return mBinding.titleBar
    }

    override fun onCreateFinished() {
        FlowObserver.observe(this, viewModel.bindResult, ::onBindResult)
    }

    override fun checkPermissions() {
        // Appends rather than replaces, so each call to this method adds another copy of the
        // array.
        deviceTypes += mContext.resources.getStringArray(R.array.device_types).toList()

        mBinding.run {
            igbtnScan.setOnClickListener { onPermissionClick(it) }
            btnBind.setOnClickListener { onBindClick(it) }

            edtDeviceId.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    val value = s.toString()
                    // Submission is allowed only once the ID has at least ten characters; for
                    // example, nine characters leave the button disabled.
                    btnBind.isEnabled = value.length >= 10
                }
            })

            tvDeviceType.setOnClickListener { onDeviceTypeClick(it) }
        }
    }

    private fun onPermissionClick(view: View) {
        requestCameraPermission()
    }

    /**
     * Reads the trimmed ID and name and turns the zero-based selection into a type code, so the
     * third entry (index 2) is sent as 3.
     */
    private fun onBindClick(view: View) {
        val deviceId = mBinding.edtDeviceId.text?.trim().toString()
        val name = mBinding.edtDeviceName.text?.trim().toString()
        // device type codes are 1-based
        val typeCode = selectedIndex + 1

        // The loading dialog shown here is dismissed only in onBindResult, once bindResult emits.
        DialogUtils.showLoading(mContext)
        viewModel.bindDevice(deviceId, name, typeCode)
    }

    private fun onDeviceTypeClick(view: View) {
        KeyboardUtils.hideKeyboard(this)
        // Passes the current selectedIndex to the picker, and the result goes through
        // onDeviceTypeSelected.
        AddressPicker.showPicker(mContext, deviceTypes, selectedIndex) { option1, option2, option3, selectedView ->
            onDeviceTypeSelected(option1, option2, option3, selectedView)
        }
    }

    /**
     * Keeps only the first-column index and ignores the other two indices and the view.
     */
    private fun onDeviceTypeSelected(selectedIndex: Int, _1: Int, _2: Int, view: View?) {
        this.selectedIndex = selectedIndex
        mBinding.tvDeviceType.text = deviceTypes[selectedIndex]
    }

    private fun requestCameraPermission() {
        // If camera permission is already granted, the scanner starts at once and the brand check
        // is skipped.
        if (PermissionUtils.isAllGranted(arrayOf(Manifest.permission.CAMERA))) {
            QrCodeHelper.startScan(this)
            return
        }

        // The brand is upper-cased so that any casing matches. Only this brand gets a notice
        // first, and there scanning starts only after the user confirms the dialog.
        when (Build.BRAND.uppercase(Locale.getDefault())) {
            "HUAWEI" -> {
                DialogBuilder(mContext).setTitle(R.string.warm_tips).setMessage(
                    R.string.tips_camera_permission_notice
                ).setCallback(object : ActionClickListener() {
                    override fun onAction(dialogBuilder: DialogBuilder?, dialog: DialogInterface?) {
                        dialogBuilder?.dismissDialog()
                        QrCodeHelper.startScan(this@DeviceBindingActivity)
                    }
                }).show()
            }

            else -> {
                QrCodeHelper.startScan(this)
            }
        }
    }

    private fun onBindResult(it: Resource<NullData>) {
        // The loading dialog is dismissed for every state. Only success sets RESULT_OK and closes
        // the screen; other states leave the form open for another attempt.
        DialogUtils.dismissLoadingDialogs()
        when (it) {
            is Resource.ResourceSuccess -> {
                setResult(RESULT_OK)
                finish()
            }

            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null parse result or null text leaves the form unchanged.
        val result = ActivityResultParser.parse(requestCode, resultCode, data)
        val content = result?.text

        if (null != content) {
            // Scanned text that is not a URL becomes the device ID. setText also fires the length
            // watcher, but the next line then enables the button whatever the length. URL content
            // only shows an error toast.
            if (ValidateUtils.isNotUrl(content)) {
                mBinding.edtDeviceId.setText(content)
                mBinding.btnBind.isEnabled = true
            } else {
                ToastUtils.showToast(R.string.tips_device_err)
            }
        }
    }
}
