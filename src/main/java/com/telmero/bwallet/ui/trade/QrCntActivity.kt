/*
 * Shows a string from the launching intent as text, as a Code 128 barcode and as a QR code.
 * mBinding is created in createContentView, which must run before getTitleBar or initData use it.
 */
package com.telmero.bwallet.ui.trade

import android.view.View
import ext.DensityUtils
import qr.QrCodeHelper
import app.util.DisplayUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.zxing.BarcodeFormat
import com.telmero.bwallet.databinding.ActivityQrcntBinding
import com.telmero.bwallet.ui.base.BaseActivity
import com.telmero.bwallet.ui.widget.TitleBar

@Route(path = "/merchant/trade/qrcnt")
class QrCntActivity : BaseActivity() {

    private lateinit var mBinding: ActivityQrcntBinding

    override fun getBackgroundColor(): Int = android.R.color.white

    override fun getTitleBar(): TitleBar = mBinding.titleBar

    override fun createContentView(): View {
        mBinding = ActivityQrcntBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initData() {
        val qrContent = intent.getStringExtra("extras_data")
        mBinding.tvQrContent.text = qrContent

        val size = DensityUtils.dpToPx(this, 280F)
        // Barcode width is the screen width less 60dp; for example, a 1080px screen at density 3
        // gives 1080 − 180 = 900px.
        val printMaxWidth = DisplayUtils.getRealScreenWidth() - DensityUtils.dpToPx(this, 60F)

        QrCodeHelper.generateBarCode(mBinding.ivBarCode, qrContent, BarcodeFormat.CODE_128, printMaxWidth, DensityUtils.dpToPx(this, 130F))
        QrCodeHelper.generateQrCode(mBinding.ivQrCode, qrContent, size, size)
    }

}
