/*
 * Shows the second step of a merchant registration form as a scrolling view, with the registrant's
 * name, ID number, ID expiry date, career and legal type, plus front and back ID images. Text
 * watchers and picker callbacks call refreshCommitEnabled after each change. The commit button is
 * enabled only while the name, career and legal type are non-empty, the ID field holds at least 18
 * characters and both image flags mark success. Fields can be prefilled from IdData or
 * MerchantInfoData, and the host reads entries back through the getter properties and mark.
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
import androidx.annotation.DrawableRes
import androidx.core.widget.NestedScrollView
import app.picker.AddressPicker
import app.ui.widget.SimpleTextWatcher
import app.util.KeyboardUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.LayoutMerchantRegisterStep2Binding
import com.telmero.bwallet.network.response.IdData
import com.telmero.bwallet.network.response.MerchantInfoData
import com.telmero.bwallet.utils.ToastUtils
import app.datepicker.DatePickerBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class MerchantRegisterStep2 : NestedScrollView {
    /**
     * Passes a null attribute set, so the other constructor still attaches every listener.
     */
    constructor(context: Context) : this(context, null)

    /**
     * Property initializers run before the secondary constructor body, so binding and both lists
     * are ready when listeners are attached.
     */
    private val binding: LayoutMerchantRegisterStep2Binding =
        LayoutMerchantRegisterStep2Binding.inflate(LayoutInflater.from(context), this, true)

    //身份证合法性标识
    private var idFlagValid = false

    //身份证反面合法性标识
    private var idBackFlagValid = false

    //注册人姓名
    private var originalRegistrantName: String = ""

    //注册人身份证号
    private var originalRegistrantId: String = ""

    /**
     * Last picked positions, handed back to the pickers so they reopen on the previous choice.
     */
    private var careerIndex: Int = 0
    private var legalTypeIndex: Int = 0
    private val legalTypes: List<String> =
        context.resources.getStringArray(R.array.legal_types).toList()
    /**
     * Entries are split on "-", with the first part as the career code and the second as the shown
     * label, so "12-Teacher" gives tag "12" and text "Teacher".
     */
    private val careerList: List<String> =
        context.resources.getStringArray(R.array.position_types).toList()

    /**
     * Null until a date is picked, and the picker then opens on it instead of today.
     */
    private var pickedDate: Date? = null

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // One watcher is shared by the name and ID fields.
        val tw = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                refreshCommitEnabled()
            }
        }
        binding.edtRawman.addTextChangedListener(tw)
        binding.edtIds.addTextChangedListener(tw)

        binding.tvCareer.apply {
            // The empty tag makes career read "", which keeps commit disabled until a career is
            // chosen.
            tag = ""
            setOnClickListener {
                if (context is Activity) KeyboardUtils.hideKeyboard(context)
                AddressPicker.showPicker(
                    context,
                    careerList,
                    careerIndex
                ) { options1: Int, _: Int, _: Int, _: View? ->
                    careerIndex = options1
                    val item = careerList[options1]
                    val itemFiled = item.split("-")
                    tag = itemFiled[0]
                    text = itemFiled[1]
                    refreshCommitEnabled()
                }
            }
        }
        binding.tvLegalTypeContent.setOnClickListener {
            if (context is Activity) KeyboardUtils.hideKeyboard(context)
            AddressPicker.showPicker(
                context,
                legalTypes, legalTypeIndex
            ) { options1: Int, _: Int, _: Int, _: View? ->
                legalTypeIndex = options1
                binding.tvLegalTypeContent.text = legalTypes[options1]
                refreshCommitEnabled()
            }
        }
        binding.tvIdsDateContent.setOnClickListener {
            val calendar: Calendar = Calendar.getInstance()
            calendar.time = pickedDate ?: Date()
            // Shows the picked date as "yyyy年MM月dd日", so 5 March 2030 becomes "2030年03月05日".
            // Commit is not refreshed here because expiry is not part of the check.
            DatePickerBuilder(context) { date, _ ->
                pickedDate = date
                binding.tvIdsDateContent.text =
                    SimpleDateFormat("yyyy年MM月dd日").format(
                        date
                    )
            }.setCyclic(false)
                .setDate(calendar).setLineSpacingMultiplier(2.6f)
                .setLabel("年", "月", "日", null, null, null).build().show()
        }
    }

    /**
     * Reads the career code from the tag, not the shown label.
     */
    val career: String get() = binding.tvCareer.tag.toString()
    val corpType get() = binding.tvLegalTypeContent.text.trim().toString()
    val ids get() = binding.edtIds.text.trim().toString()
    /**
     * Strips the year, month and day characters, so "2035年01月01日" reads as "20350101".
     */
    val expiredDate: String get() = binding.tvIdsDateContent.text.trim().toString().replace("年", "").replace("月", "").replace("日", "")

    //回填身份证信息
    fun setupIdData(idBean: IdData.IdBean) {
        // Only non-empty values overwrite the fields and originals, so a blank name or number
        // keeps what was already there.
        if (!idBean.registrantName.isNullOrEmpty()) {
            this.originalRegistrantName = idBean.registrantName
            binding.edtRawman.setText(idBean.registrantName)
        }

        if (!idBean.registrantId.isNullOrEmpty()) {
            this.originalRegistrantId = idBean.registrantId
            binding.edtIds.setText(idBean.registrantId)
        }

        if (!idBean.expirationDate.isNullOrEmpty()) {
            if (idBean.expirationDate.contains("长期")) {
                binding.tvIdsDateContent.text = "长期"
            } else {
                // The date holds a start and end joined by "-", and the part after the first dash
                // is the expiry. For example, "20150101-20350101" is shown as "2035年01月01日".
                // A value without a dash is taken whole as the expiry.
                val expiryDate = idBean.expirationDate.split("-").getOrElse(1) { idBean.expirationDate }
                // The first four characters are the year and the next two the month, with the rest
                // as the day. Values shorter than six characters are shown unchanged.
                if (expiryDate.length >= 6) {
                    binding.tvIdsDateContent.text = "${expiryDate.substring(0, 4)}年" + "${
                        expiryDate.substring(
                            4,
                            6
                        )
                    }月" + "${expiryDate.substring(6)}日"
                } else {
                    binding.tvIdsDateContent.text = expiryDate
                }
            }
        }
        refreshCommitEnabled()
    }

    fun refreshCommitEnabled() {
        // Uses the untrimmed ID length, so a 17-character entry keeps commit disabled.
        binding.btnCommit.isEnabled =
            !TextUtils.isEmpty(getRegisterIdName()) && !TextUtils.isEmpty(
                career
            ) && !TextUtils.isEmpty(
                corpType
            ) && binding.edtIds.text.length >= 18 && idFlagValid && idBackFlagValid
    }

    fun setInfo(merchantInfoData: MerchantInfoData) {
        // Treats both ID images as already checked.
        idFlagValid = true
        idBackFlagValid = true
        binding.edtIds.setText(merchantInfoData.registrantId)
        binding.edtRawman.setText(merchantInfoData.registrantName)
        binding.tvIdsDateContent.text = merchantInfoData.expirationDate
        // Sets the code directly, so career reads the saved value even when no list entry matches.
        // In that case the shown label is left unchanged.
        binding.tvCareer.tag = merchantInfoData.corpCareer
        binding.tvLegalTypeContent.text = merchantInfoData.corpType

        for (index in careerList.indices) {
            val item = careerList[index]
            // An entry matches when its code equals the saved career, and the first match sets
            // the index and label.
            if (item.split("-")[0] == merchantInfoData.corpCareer) {
                careerIndex = index
                binding.tvCareer.text = item.split("-")[1]
                break
            }
        }
        refreshCommitEnabled()
    }


    fun setOnIdClick(onClickListener: OnClickListener) {
        binding.ivIds.setOnClickListener(onClickListener)
    }

    fun setOnIdBackClick(onClickListener: OnClickListener) {
        binding.ivIdsBack.setOnClickListener(onClickListener)
    }

    fun setOnNextClick(click: OnClickListener) {
        // Replaces any earlier listener. A name such as " Li Ming " still contains a space after
        // trimming, so it shows a toast instead of calling click.
        binding.btnCommit.setOnClickListener {
            val realName = binding.edtRawman.text
            if (realName.trim().contains(
                    " "
                )
            ) {
                ToastUtils.z(R.string.tips_space_error)
            } else {
                click.onClick(it)
            }
        }
    }

    fun setIdFlagVisible(@DrawableRes resource: Int) {
        // Only icn_success counts as valid, and any other drawable disables commit on the next
        // refresh.
        idFlagValid = resource == R.drawable.icn_success
        binding.ivIdFlag.setImageResource(resource)
    }

    fun setIdBackFlagVisible(@DrawableRes resource: Int) {
        idBackFlagValid = resource == R.drawable.icn_success
        binding.ivIdBackFlag.setImageResource(resource)
    }

    fun getRegisterIdName(): String {
        return binding.edtRawman.text.trim().toString()
    }

    fun getIdIv(): ImageView {
        return binding.ivIds
    }

    fun getIdBackIv(): ImageView {
        return binding.ivIdsBack
    }

    /**
     * 是否有手动修改用户信息
     */
    val mark: Int
        get() {
            // Returns 0 only when the trimmed number and name equal the values saved by
            // setupIdData. Because setInfo does not update those values, fields it fills count as
            // changed unless they match.
            if (binding.edtIds.text.trim().toString() == originalRegistrantId
                && binding.edtRawman.text.trim().toString() == originalRegistrantName
            ) {
                return 0
            }
            return 1
        }

    /**
     * Changes only the button label, leaving its listener and enabled state as they are.
     */
    fun setCommitText(text: String) {
        binding.btnCommit.text = text
    }
}
