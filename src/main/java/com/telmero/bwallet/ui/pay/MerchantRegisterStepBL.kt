/*
 * Runs the business-licence step of merchant registration inside a scrolling view. It collects the
 * licence number, registration name, capital, registration and expiry dates, region, detailed
 * address and job. Taps on the region, date and job fields open pickers through companion helpers
 * that receive this view. Each helper stores the choice in the view's fields, writes the display
 * text and then calls refreshNextButton, which enables the next button only when every required
 * field has text. The form can also be filled from server data through setInfo or
 * setupLicenceData. showStatus sets the flag icon and, for the failed or success drawables, drives
 * tips on the hosting MerchantRegisterActivity.
 */
package com.telmero.bwallet.ui.pay

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.widget.NestedScrollView
import app.picker.AddressPicker
import app.ui.widget.SimpleTextWatcher
import app.util.KeyboardUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.LayoutMerchantRegisterStepBlBinding
import com.telmero.bwallet.entity.PcdData
import com.telmero.bwallet.network.response.LicenceData
import com.telmero.bwallet.network.response.MerchantInfoData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import app.datepicker.DatePickerBuilder
import app.callback.PickerCallback

class MerchantRegisterStepBL @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs), PickerCallback<PcdData> {

    /**
     * Inflated with attachToParent set to true, so the layout becomes the child of this
     * NestedScrollView.
     */
    private val binding = LayoutMerchantRegisterStepBlBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set by setOnRetryClick and handed only to the tips shown on failure; if it was never set,
     * null is passed to showTips.
     */
    private var retryClickListener: OnClickListener? = null

    /**
     * Holds either the comma-joined province, city and area codes from the picker or the raw code
     * from setInfo. Outside code can read it, but only this class writes it.
     */
    var regAddrCode = ""
        private set

    /**
     * Read once from resources. jobIndex is the last chosen position, so a reopened picker starts
     * on that job.
     */
    private val jobTypes = context.resources.getStringArray(R.array.job_types).toList()
    private var jobIndex = 0

    /**
     * Last dates picked, used to open each picker on that date. While null, the picker opens on
     * the current date. setInfo and setupLicenceData only write text and never update these.
     */
    private var expireDate: Date? = null
    private var regDate: Date? = null

    companion object {
        /* 选择地址 */
        private fun pickLicenseImage(context: Context, bl: MerchantRegisterStepBL, v: View) {
            // This view is passed as the PickerCallback, so the chosen region comes back through
            // onResult.
            AddressPicker.showAddressPicker(context, bl)
        }

        /* 选择到期时间 */
        private fun showExpireDatePicker(context: Context, bl: MerchantRegisterStepBL, v: View) {
            // Hides the keyboard only when the context is an Activity, because KeyboardUtils is
            // given one.
            if (context is Activity) KeyboardUtils.hideKeyboard(context)
            val calendar = Calendar.getInstance().apply {
                // Falls back to the current date when no expiry has been picked yet.
                time = bl.expireDate ?: Date()
            }
            DatePickerBuilder(context) { c: Date, view: View ->
                onExpireDateSelected(bl, v, c, view)
            }.setCyclic(false)
                .setDate(calendar)
                .setLineSpacingMultiplier(2.6f)
                .setLabel("年", "月", "日", null, null, null)
                .build()
                .show()
        }

        private fun onExpireDateSelected(bl: MerchantRegisterStepBL, v: View, c: Date, view: View) {
            bl.expireDate = c
            // For example, 5 March 2024 is shown as "2024年03月05日", which getExpiredDate later
            // turns back into "20240305".
            val text = SimpleDateFormat("yyyy年MM月dd日").format(c)
            (v as TextView).text = text
            // Re-evaluated after every pick, because the button state depends on this field.
            bl.refreshNextButton()
        }

        /* 选择注册时间 */
        private fun showRegDatePicker(context: Context, bl: MerchantRegisterStepBL, v: View) {
            if (context is Activity) {
                KeyboardUtils.hideKeyboard(context)
            }
            val calendar = Calendar.getInstance().apply {
                time = bl.regDate ?: Date()
            }
            DatePickerBuilder(context) { c: Date, view: View ->
                onRegDateSelected(bl, v, c, view)
            }.setCyclic(false)
                .setDate(calendar)
                .setLineSpacingMultiplier(2.6f)
                .setLabel("年", "月", "日", null, null, null)
                .build()
                .show()
        }

        /* 注册时间选择回调 */
        private fun onRegDateSelected(bl: MerchantRegisterStepBL, v: View, d: Date, view: View) {
            // Remembered so the next opening of the registration date picker starts on it.
            bl.regDate = d
            val text = SimpleDateFormat("yyyy年MM月dd日").format(d)
            (v as TextView).text = text
            bl.refreshNextButton()
        }

        /* 选择岗位 */
        private fun showJobPicker(context: Context, bl: MerchantRegisterStepBL, v: View) {
            if (context is Activity) KeyboardUtils.hideKeyboard(context)
            // Reuses the wheel picker with the single job list. Only the first index is used by
            // onJobSelected.
            AddressPicker.showPicker(context, bl.jobTypes, bl.jobIndex) { i1, i2, i3, view ->
                onJobSelected(bl, v, i1, i2, i3, view)
            }
        }

        /* 岗位选择回调 */
        private fun onJobSelected(
            bl: MerchantRegisterStepBL, v: View, index: Int, i2: Int, i3: Int, view: View
        ) {
            // The index comes from the picker over jobTypes, so jobTypes[index] stays in range as
            // long as the list is unchanged.
            bl.jobIndex = index
            (v as TextView).text = bl.jobTypes[index]
            bl.refreshNextButton()
        }

        /**
         * The name field is typed rather than picked, so its text watcher is what re-evaluates the
         * button.
         */
        private fun onRegNameChanged(bl: MerchantRegisterStepBL) {
            bl.refreshNextButton()
        }
    }

    init {
        // Runs after every edit, including the setText calls in setInfo and setupLicenceData.
        binding.edtLicenseRegName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                onRegNameChanged(this@MerchantRegisterStepBL)
            }
        })
        binding.tvLicenseRegPcd.setOnClickListener { pickLicenseImage(context, this, it) }
        binding.tvLicenseDateContent.setOnClickListener { showExpireDatePicker(context, this, it) }
        binding.tvLicenseRegDateContent.setOnClickListener { showRegDatePicker(context, this, it) }
        binding.tvLegalJobContent.setOnClickListener { showJobPicker(context, this, it) }
    }

    fun getLicenseIv(): ImageView = binding.ivLicense

    /**
     * The safe call on text keeps the result a string even when text is null.
     */
    fun getLicenceIds(): String = binding.tvLicenseIds.text?.trim().toString()

    /**
     * Strips the year, month and day markers, so "2099年12月31日" becomes "20991231". Text without
     * markers is returned as it stands.
     */
    fun getExpiredDate() = binding.tvLicenseDateContent.text.trim().toString()
        .replace("年", "").replace("月", "").replace("日", "")

    fun getRegName() = binding.edtLicenseRegName.text?.trim().toString()

    fun getRegCapital() = binding.tvLicenseRegCapital.text?.trim().toString()

    fun getRegDate() = binding.tvLicenseRegDateContent.text.trim().toString()
        .replace("年", "").replace("月", "").replace("日", "")

    fun getRegAddr() = binding.edtLicenseRegAddrContent.text.trim().toString()

    fun getPostJob() = binding.tvLegalJobContent.text.trim().toString()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts AddressPicker.loadAddressData on the IO dispatcher each time the view is
        // attached, keeping the work off the main thread.
        CoroutineScope(Dispatchers.IO).launch { AddressPicker.loadAddressData() }
    }

    /**
     * 刷新【下一步】状态
     */
    private fun refreshNextButton() {
        // Enables the button only if all eight fields are non-empty. The expiry date and job are
        // checked through their getters, so whitespace-only text counts as empty there, unlike the
        // other fields.
        binding.btnLicenceNext.isEnabled = !TextUtils.isEmpty(binding.tvLicenseIds.text) &&
                !TextUtils.isEmpty(binding.edtLicenseRegName.text) &&
                !TextUtils.isEmpty(binding.tvLicenseRegCapital.text) &&
                !TextUtils.isEmpty(binding.tvLicenseRegDateContent.text) &&
                !TextUtils.isEmpty(binding.edtLicenseRegAddrContent.text) &&
                !TextUtils.isEmpty(binding.tvLicenseRegPcd.text) &&
                !TextUtils.isEmpty(getExpiredDate()) && !TextUtils.isEmpty(getPostJob())
    }

    /**
     * isSuccessful is not consulted; only a non-null result is applied. For codes P, C and A,
     * regAddrCode becomes "P,C,A", and the names are shown joined with "、".
     */
    override fun onResult(isSuccessful: Boolean, data: PcdData?) {
        if (data != null) {
            regAddrCode = data.pCode + "," + data.cCode + "," + data.aCode
            binding.tvLicenseRegPcd.text = data.province + "、" + data.city + "、" + data.area
            refreshNextButton()
        }
    }

    fun showStatus(@DrawableRes res: Int, message: String? = null) {
        binding.ivLicenseFlag.setImageResource(res)
        // Any drawable other than the two handled ones only changes the icon.
        when (res) {
            R.drawable.icn_failed -> {
                (context as MerchantRegisterActivity).showTips(
                    true,
                    true,
                    message ?: context.getString(R.string.tips_licence_error2),
                    context.getString(R.string.btn_click_retry),
                    retryClickListener
                )
                // Clears the licence number and expiry text, so the button stays disabled until
                // both are filled again.
                binding.btnLicenceNext.isEnabled = false
                binding.tvLicenseIds.text = null
                binding.tvLicenseDateContent.text = null
            }

            R.drawable.icn_success -> {
                (context as MerchantRegisterActivity).showTips(false)
            }

            else -> {}
        }
    }

    /**
     * The dates are written exactly as the server sends them, without adding the year, month and
     * day markers.
     */
    fun setInfo(data: MerchantInfoData) {
        regAddrCode = data.busiLicenseRegAddrCode
        binding.tvLicenseRegPcd.text = data.busiLicenseRegAddrCode /* 注册地址 <- 省市区编码 */
        binding.tvLegalJobContent.text = data.corpPost /* 岗位 */
        binding.tvLicenseDateContent.text = data.businessExpireTime /* 证件到期时间 */
        binding.tvLicenseRegDateContent.text = data.busiLicenseRegDate  /* 注册时间 */
        binding.tvLicenseIds.setText(data.businessLicenseId) /* 营业执照注册号 */
        binding.edtLicenseRegAddrContent.setText(data.busiLicenseRegAddr) /* 注册详细地址 */
        binding.edtLicenseRegName.setText(data.busiLicenseRegName) /* 注册名 */
        binding.tvLicenseRegCapital.setText(data.busiLicenseRegCapital)  /* 注册资金 */

        refreshNextButton()
    }

    fun setOnLicenseClick(l: OnClickListener) {
        binding.ivLicense.setOnClickListener(l)
    }

    fun setOnNextClick(l: OnClickListener) {
        binding.btnLicenceNext.setOnClickListener(l)
    }

    fun setOnRetryClick(l: OnClickListener) {
        retryClickListener = l
    }

    fun setupLicenceData(merchantInfo: LicenceData.LicenceBean) {
        // The licence number and expiry are written only when present, so an empty response keeps
        // whatever the user already entered.
        if (!merchantInfo.businessLicenseId.isNullOrEmpty())
            binding.tvLicenseIds.setText(merchantInfo.businessLicenseId)
        if (!merchantInfo.businessExpireTime.isNullOrEmpty()) {
            if (merchantInfo.businessExpireTime.contains("长期")) {
                // Written without markers, so getExpiredDate returns these same digits.
                binding.tvLicenseDateContent.text = "20991231"
            } else {
                // Expects digits in yyyyMMdd form. For "20250630" the text becomes "2025年06月30日",
                // and with exactly six characters the day part is empty.
                if (merchantInfo.businessExpireTime.length >= 6) {
                    var time = merchantInfo.businessExpireTime
                    val year = time.substring(0, 4)
                    val month = time.substring(4, 6)
                    val day = time.substring(6)
                    time = year + "年" + month + "月" + day + "日"
                    binding.tvLicenseDateContent.text = time
                } else {
                    // Shorter values are shown unchanged.
                    binding.tvLicenseDateContent.text = merchantInfo.businessExpireTime
                }
            }
        }
        // Unlike the two fields above, these overwrite the form even when the response value is
        // null or empty.
        binding.edtLicenseRegName.setText(merchantInfo.busiLicenseRegName)
        binding.tvLicenseRegCapital.setText(merchantInfo.busiLicenseRegCapital)
        binding.tvLicenseRegDateContent.text = merchantInfo.busiLicenseRegDate
        binding.edtLicenseRegAddrContent.setText(merchantInfo.busiLicenseRegAddr)

        refreshNextButton()
    }

}
