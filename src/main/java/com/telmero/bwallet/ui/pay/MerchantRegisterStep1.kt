/*
 * Builds the first page of a merchant registration form as a scrollable view that gathers name,
 * address, contact details, industry and level, and exposes the trimmed field values through
 * read-only properties. Every edit, picker result or programmatic fill calls
 * updateNextButtonState, which enables Next only when all required texts are non-empty. The host
 * wires the address picker and the Next action, may prefill fields with setupViews, setPhone and
 * setInfo, and then reads the properties when Next passes. Industry and level choices are stored
 * as codes, industry and mcc in fields and level in the tvLevel tag, separately from their
 * displayed labels.
 */
package com.telmero.bwallet.ui.pay

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.dialog.DialogUtils
import app.picker.AddressPicker
import app.ui.widget.SimpleTextWatcher
import app.util.KeyboardUtils
import app.util.ValidateUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.LayoutMerchantRegisterStep1Binding
import com.telmero.bwallet.entity.PcdData
import com.telmero.bwallet.entity.PickerItem
import com.telmero.bwallet.network.response.MerchantInfoData
import com.telmero.bwallet.utils.ToastUtils
import app.callback.PickerCallback

class MerchantRegisterStep1 @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : NestedScrollView(context, attributeSet) {

    /**
     * Inflated into this view itself; it is public because PhoneTextWatcher reaches edtPhone
     * through it.
     */
    val binding = LayoutMerchantRegisterStep1Binding.inflate(LayoutInflater.from(getContext()), this, true)

    /**
     * Picker labels in order; the picker index i is stored as level code i + 1.
     */
    private val merchantTypes = context.resources.getStringArray(R.array.merc_types).toList()

    val level: String get() = binding.tvLevel.getTag().toString()
    val merchantName: String get() = binding.edtName.text.trim().toString()
    /**
     * The region text and the detail are joined without a separator, so "Region" and "Street 5"
     * give "RegionStreet 5".
     */
    val address: String get() {
        return binding.tvLocation.text.trim().toString() + binding.edtLocationDetail.text.trim()
    }

    val serviceTel: String get() = binding.edtServiceTel.text.trim().toString()
    val email: String get() = binding.edtEmail.text.trim().toString()
    val busiRange: String get() = binding.edtBusiScope.text.trim().toString()
    val phone: String get() = binding.edtPhone.text.trim().toString()
    val referrer: String get() = binding.edtReferrer.text.trim().toString()

    /**
     * Set together with mccCode by the industry picker or setInfo; both stay empty until one of
     * them runs.
     */
    var industryCode: String = ""
        private set
    var mccCode: String = ""
        private set

    /**
     * Held in a field so that setPhone can detach this same instance later.
     */
    private val phoneWatcher = PhoneTextWatcher(this)
    /**
     * Remembered so the level picker reopens on the last chosen entry.
     */
    private var levelIndex = 0

    init {
        // One watcher is shared by the plain fields; the location detail edit also triggers a
        // refresh, though its text is not among the required fields.
        val textWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updateNextButtonState()
            }
        }
        binding.edtLocationDetail.addTextChangedListener(textWatcher)
        binding.edtName.addTextChangedListener(textWatcher)
        binding.edtBusiScope.addTextChangedListener(textWatcher)
        binding.edtServiceTel.addTextChangedListener(textWatcher)
        binding.edtEmail.addTextChangedListener(textWatcher)
        binding.edtPhone.addTextChangedListener(phoneWatcher)

        binding.tvIndustry.setOnClickListener {
            showIndustryPicker(context, this, it)
        }

        binding.tvLevel.setOnClickListener {
            showLevelPicker(context, this, it)
        }

        binding.tvLevelTips.setOnClickListener {
            showLevelHint(context, it)
        }
    }

    /**
     * Fixes the level from the merchant type and turns off both the level picker and its hint, so
     * the user can no longer change the level. Any type other than 1 or 2 falls through to C with
     * tag "3".
     */
    fun setupViews(merchantType: Int) {
        with(binding.tvLevel) {
            setTextColor(ContextCompat.getColor(context, R.color.textColor_9b))
            setEnabled(false)
        }

        with(binding.tvLevelTips) {
            setEnabled(false)
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_red_flag, 0, 0, 0)
        }
        binding.tvLevel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        // The level is fixed by the merchant type; the tag carries its code
        when (merchantType) {
            1 -> {
                binding.tvLevel.setText("A类")
                binding.tvLevel.setTag("1")
            }
            2 -> {
                binding.tvLevel.setText("B类")
                binding.tvLevel.setTag("2")
            }
            else -> {
                binding.tvLevel.setText("C类")
                binding.tvLevel.setTag("3")
            }
        }
    }

    /**
     * Only checks that fields are non-empty; name length and phone format are checked later in
     * setOnNextClick. Referrer and location detail are optional, and level and industry are read
     * untrimmed.
     */
    fun updateNextButtonState() {
        with(binding) {
            val addressStr = tvLocation.text.trim().toString()
            val phoneStr = edtPhone.text.trim().toString()
            val nameStr = edtName.text.trim().toString()
            val levelStr = tvLevel.text.toString()
            val industryStr = tvIndustry.text.toString()
            val serviceTelStr = edtServiceTel.text.trim().toString()
            val rangeStr = edtBusiScope.text.trim().toString()
            val emailStr = edtEmail.text.trim().toString()
            btnNext.setEnabled(addressStr.isNotEmpty()
                    && phoneStr.isNotEmpty()
                    && serviceTelStr.isNotEmpty()
                    && rangeStr.isNotEmpty()
                    && industryStr.isNotEmpty()
                    && nameStr.isNotEmpty()
                    && levelStr.isNotEmpty()
                    && emailStr.isNotEmpty())
        }
    }

    fun setAddress(address: String?, addressName: String?) {
        with(binding) {
            tvLocation.text = address
            edtLocationDetail.setText(addressName)
        }
        updateNextButtonState()
    }

    /**
     * A non-empty tip replaces the location text; the chosen address itself reaches only the
     * caller's callback.
     */
    fun setAddressPicker(
        activity: Activity,
        tips: String? = null,
        callback: PickerCallback<PcdData>
    ) {
        if (!TextUtils.isEmpty(tips)) {
            binding.tvLocation.text = tips
        }
        binding.tvLocation.setOnClickListener {
            KeyboardUtils.hideKeyboard(activity)
            AddressPicker.showAddressPicker(context, callback)
        }
    }

    fun setAddressClickListener(tips: String? = null, onClickListener: OnClickListener?) {
        if (!TextUtils.isEmpty(tips)) {
            binding.tvLocation.text = tips
        }
        binding.tvLocation.setOnClickListener(onClickListener)
    }

    /**
     * An empty number leaves the field editable and watched. Otherwise setText runs while
     * phoneWatcher is still attached, so the preset number is validated and the button is
     * refreshed once before the watcher is removed.
     */
    fun setPhone(phone: String) {
        if (phone.isEmpty()) return

        with(binding.edtPhone) {
            setText(phone)
            setEnabled(false)
            setTextColor(ContextCompat.getColor(context, R.color.textColor_9b))
        }

        binding.edtPhone.removeTextChangedListener(phoneWatcher)
    }

    /**
     * tvIndustry shows the raw registerIndustry value rather than a picker label.
     */
    fun setInfo(data: MerchantInfoData) {
        mccCode = data.mcc
        industryCode = data.registerIndustry

        binding.edtName.setText(data.merchantName)
        binding.edtServiceTel.setText(data.serviceTel)
        binding.edtReferrer.setText(data.createrId)
        binding.edtBusiScope.setText(data.registerBusiRange)
        binding.edtEmail.setText(data.merchantEmail)
        binding.tvLocation.setText(data.merchantAddress)
        binding.tvIndustry.setText(data.registerIndustry)
        updateNextButtonState()
    }

    /**
     * Name length is checked before phone format, so a 5-character name shows only the name error
     * whatever the phone holds. Only when both checks pass is the caller's listener run.
     */
    fun setOnNextClick(onClickListener: OnClickListener) {
        binding.btnNext.setOnClickListener {
            val message = when {
                merchantName.length < 6 -> R.string.tips_merchant_name_len_error
                !ValidateUtils.isMobilePhone(phone) -> R.string.tips_error_phone
                else -> {
                    onClickListener.onClick(it)
                    return@setOnClickListener
                }
            }
            ToastUtils.show(message)
        }
    }

    companion object {

        /**
         * Companion helpers receive the form explicitly and write its private state.
         */
        fun showIndustryPicker(context: Context, step: MerchantRegisterStep1, view: View) {
            if (context is Activity) {
                KeyboardUtils.hideKeyboard(context)
            }
            AddressPicker.showIndustryPicker(context, object :
                PickerCallback<Pair<PickerItem, PickerItem>?> {
                override fun onResult(isSuccessful: Boolean, data: Pair<PickerItem, PickerItem>?) {
                    // A null result leaves the earlier choice and codes untouched.
                    if (data != null) {
                        (view as TextView).text = "${data.first.label}-${data.second.label}"
                        step.industryCode = data.first.code
                        step.mccCode = data.second.code
                        step.updateNextButtonState()
                    }
                }
            })
        }


        fun showLevelPicker(context: Context, step: MerchantRegisterStep1, view: View) {
            if (context is Activity) {
                KeyboardUtils.hideKeyboard(context)
            }
            AddressPicker.showPicker(context, step.merchantTypes, step.levelIndex)
            { options: Int, _: Int, _: Int, _: View ->
                step.levelIndex = options
                // Index 0 becomes tag "1", matching the code that setupViews gives type 1.
                val type = options + 1
                (view as TextView).tag = type.toString()
                view.setText(step.merchantTypes[step.levelIndex])
                step.updateNextButtonState()
            }
        }

        fun showLevelHint(context: Context, view: View?) {
            DialogUtils.showConfirmDialog(context, R.string.tips_merchant_level_content)
        }
    }
}
