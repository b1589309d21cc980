/*
 * Shows the signed-in merchant's id on a white screen, both as a text label and as a 220 dp square
 * QR code. The content is filled in checkPermissions, which reads mBinding, so createContentView
 * must already have inflated the layout.
 */
package com.telmero.bwallet.ui.pay

import android.view.View
import app.session.UserSession
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.bwallet.databinding.ActivityDeviceDisplayBinding
import com.telmero.bwallet.ui.base.BaseActivity
import com.telmero.bwallet.ui.widget.TitleBar
import ext.DensityUtils
import qr.QrCodeHelper

@Route(path = "/merchant/deviceDisplay")
class DeviceDisplayActivity: BaseActivity() {
  private lateinit var mBinding: ActivityDeviceDisplayBinding

  override fun getBackgroundColor(): Int {
    return android.R.color.white
  }

  override fun createContentView(): View {
    mBinding = ActivityDeviceDisplayBinding.inflate(layoutInflater)
    return mBinding.root
  }

  /**
   * The title bar comes from the inflated layout, so this is only valid after createContentView
   * has run.
   */
  override fun getTitleBar(): TitleBar? {
    return mBinding.titleBar
  }

  override fun checkPermissions() {
    val merchantNo = UserSession.merchantId

    mBinding.tvMerchantNo.text = "商户号：$merchantNo"

    // Converting 220 dp to pixels keeps the code the same physical size on every screen density,
    // and passing the value twice keeps it square.
    val qrCodeSize = DensityUtils.dpToPx(this@DeviceDisplayActivity, 220f)
    QrCodeHelper.generate(mBinding.ivQrCode, merchantNo, qrCodeSize, qrCodeSize)
  }
}
