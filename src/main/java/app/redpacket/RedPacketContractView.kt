/*
 * Collects the fields of a red packet contract in a scrolling form and turns them into an
 * RpActivityData. Three date pickers store Date values and write formatted text into their
 * TextViews, while the radio groups keep amountMode, contractType and channel in step and show or
 * hide the rows each mode needs. validateAndBuildData reads the form text, not the stored Dates,
 * and checks required fields in a fixed order. On success it assigns activityData and returns
 * true, so callers read activityData only after a true result.
 */
package app.redpacket

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.util.DateFormatUtils
import app.util.KeyboardUtils
import app.util.NumberUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ViewRpContractBinding
import com.telmero.bwallet.network.response.RpActivityData
import com.telmero.bwallet.utils.ToastUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import app.datepicker.DatePickerBuilder

class RedPacketContractView(cxt: Context) : NestedScrollView(cxt) {

    private val binding = ViewRpContractBinding.inflate(LayoutInflater.from(cxt), this, true)

    /**
     * These are the last picked values; they only seed each picker's starting position, while
     * validation uses the displayed text.
     */
    var startTime: Date? = null
    var endTime: Date? = null
    var expiryDate: Date? = null
    var amountMode = 0                     // 0-固定；1-最小；2-最大
    var contractType = 0                   // 0:满减  1:抵扣
    var channel = 3                        // 0:美团 1:联通 2:京东 3:其他
    var activityData: RpActivityData? = null// 填写的使用规则数据
    /**
     * Slot i holds i when preview checkbox i is checked, else -1; it is refilled on every
     * validateAndBuildData call.
     */
    private val selectedIndexes = intArrayOf(-1, -1, -1)// 勾选的预览项下标，未勾选为-1

    init {
        binding.tvStartTime.setOnClickListener {
            // The keyboard is hidden only when the context is an Activity; other contexts open the
            // picker directly.
            if (context is Activity) {
                KeyboardUtils.hideKeyboard(context as Activity)
            }
            val c: Calendar = Calendar.getInstance()
            // The picker opens at the previous selection, or at the current time when nothing was
            // picked yet.
            c.time = startTime ?: Date()
            // Inside this callback, it is the clicked TextView from the outer click listener,
            // since the callback names both of its own parameters.
            val dialog = DatePickerBuilder(context) { date: Date, view: View? ->
                startTime = date
                (it as TextView).text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
            }
                .setCyclic(false)
                .setDate(c)
                .setLineSpacingMultiplier(2.6f)
                .setSubCalSize(12)
                .setContentTextSize(14)
                .setType(booleanArrayOf(true, true, true, true, true, true)) //默认全部显示
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build()
            dialog.show()
        }
        binding.tvEndTime.setOnClickListener {
            if (context is Activity) {
                KeyboardUtils.hideKeyboard(context as Activity)
            }
            val c: Calendar = Calendar.getInstance()
            c.time = endTime ?: Date()
            val dialog = DatePickerBuilder(context) { date: Date, view: View? ->
                endTime = date
                (it as TextView).text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
            }
                .setCyclic(false)
                .setDate(c)
                .setLineSpacingMultiplier(2.6f)
                .setSubCalSize(12)
                .setContentTextSize(14)
                .setType(booleanArrayOf(true, true, true, true, true, true)) //默认全部显示
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build()
            dialog.show()
        }
        binding.tvExpiryDate.setOnClickListener {
            if (context is Activity) {
                KeyboardUtils.hideKeyboard(context as Activity)
            }
            val c: Calendar = Calendar.getInstance()
            // This follows the same flow as the start and end pickers, but the text format depends
            // on amountMode as read when the date is confirmed.
            c.time = this.expiryDate ?: Date()
            val dialog = DatePickerBuilder(context) { e: Date, view: View? ->
                this.expiryDate = e
                (it as TextView).text = if (this.amountMode == 1) {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(e)
                } else {
                    SimpleDateFormat("yyyy-MM-dd").let {
                        it.format(e) + " 23:59:59"
                    }
                }
            }
                .setCyclic(false)
                .setDate(c)
                .setLineSpacingMultiplier(2.6f)
                .setSubCalSize(12)
                .setContentTextSize(14)
                .setType(
                    booleanArrayOf(
                        true,
                        true,
                        true,
                        amountMode == 1,
                        amountMode ==1,
                        amountMode == 1,
                    )
                )
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build()
            dialog.show()
        }


        // Fixed amount (mode 0) hides the expiry row because its expiration comes from the end
        // time; any checked id other than the two named buttons counts as mode 2.
        binding.rgAmountMode.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbFix -> {
                    this@RedPacketContractView.amountMode = 0
                    binding.tvExpiryDate.visibility = View.GONE
                    binding.tvExpiryDateTitle.visibility = View.GONE
                    binding.vExpiryDateLine.visibility = View.GONE
                }
                R.id.rbFixMin -> {
                    this@RedPacketContractView.amountMode = 1
                    binding.tvExpiryDate.visibility = View.VISIBLE
                    binding.tvExpiryDateTitle.visibility = View.VISIBLE
                    binding.vExpiryDateLine.visibility = View.VISIBLE
                }
                else -> {
                    this@RedPacketContractView.amountMode = 2
                    binding.tvExpiryDate.visibility = View.VISIBLE
                    binding.tvExpiryDateTitle.visibility = View.VISIBLE
                    binding.vExpiryDateLine.visibility = View.VISIBLE
                }
            }
        }

        // setupViews also writes contractType, so the assignment here and the one inside it agree.
        binding.rgContractType.setOnCheckedChangeListener { group, checkedId ->
            this@RedPacketContractView.contractType = if (checkedId == R.id.rbRbTypeMj) 0 else 1
            setupViews(contractType)
        }

        // Any id other than the three named buttons falls back to 3.
        binding.rgChannel.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbMeituan -> channel = 0
                R.id.rbLiantong -> channel = 1
                R.id.rbJd -> channel = 2
                else -> channel = 3
            }
        }
    }

    /**
     * Only the displayed text is cleared; the stored Dates, amountMode, contractType, channel and
     * checkbox states keep their values.
     */
    fun clearInputs() {
        binding.etActivityName.setText(null)
        binding.etInitiator.setText(null)
        binding.tvStartTime.setText(null)
        binding.tvEndTime.setText(null)
        binding.tvExpiryDate.setText(null)
        binding.etAmount.setText(null)
        binding.etWalletId.setText(null)
        binding.etCondition.setText(null)
    }

    /**
     * Type 1 shows the channel group and hides the condition row; any other type does the reverse.
     * Because validation requires the condition only for type 0, the hidden row matches that rule.
     */
    fun setupViews(type: Int) {
        this.contractType = type

        if (type == 1) {
            binding.tvContractTypeTips.text = "支持多次发放"
            binding.tvChannelTitle.visibility = VISIBLE
            binding.vChannelLine.visibility = VISIBLE
            binding.rgChannel.visibility = VISIBLE

            binding.tvConditionTitle.visibility = GONE
            binding.etCondition.visibility = GONE
            binding.vConditionLine.visibility = GONE
        } else {
            binding.tvContractTypeTips.text = "叠加直接抵扣"
            binding.tvChannelTitle.visibility = GONE
            binding.vChannelLine.visibility = GONE
            binding.rgChannel.visibility = GONE

            binding.tvConditionTitle.visibility = VISIBLE
            binding.etCondition.visibility = VISIBLE
            binding.vConditionLine.visibility = VISIBLE
        }
    }

    /**校验数据的合法性*/
    fun validateAndBuildData(): Boolean {
        // Start and end times are taken untrimmed from the picker text; the other fields are
        // trimmed before the emptiness checks.
        val name = binding.etActivityName.text?.trim().toString()
        val initiator = binding.etInitiator.text?.trim().toString()
        val startTime = binding.tvStartTime.text?.toString()
        val endTime = binding.tvEndTime.text?.toString()
        val useTime = binding.tvExpiryDate.text?.trim().toString()
        val amount = binding.etAmount.text?.trim().toString()
        val contractAddress = binding.etWalletId.text?.trim().toString()
        val condition = binding.etCondition.text?.trim().toString()
        val checkedId = binding.rgContractType.checkedRadioButtonId

        // The checks run in this order and stop at the first failure with a toast, leaving
        // activityData unchanged.
        if (name.isEmpty()) {
            ToastUtils.show("活动名称不能为空")
            return false
        }
        if (initiator.isEmpty()) {
            ToastUtils.show("合约发起方不能为空")
            return false
        }
        if (startTime.isNullOrEmpty()) {
            ToastUtils.show("活动开始时间不能为空")
            return false
        }
        if (endTime.isNullOrEmpty()) {
            ToastUtils.show("活动结束时间不能为空")
            return false
        }
        if (amount.isEmpty()) {
            ToastUtils.show("红包面额不能为空")
            return false
        }
        if (contractAddress.isEmpty()) {
            ToastUtils.show("出资方对公钱包ID不能为空")
            return false
        }
        // Expiry is required only when the amount mode is not fixed, matching the rows hidden for
        // mode 0.
        if (this.amountMode != 0 && useTime.isEmpty()) {
            ToastUtils.show("红包使用期限必填")
            return false
        }
        if (this.contractType == 0 && condition.isEmpty()) {
            ToastUtils.show("满减范围不能为空")
            return false
        }
        // This rejects a state where neither contract type button is checked, even though
        // contractType defaults to 0.
        if (checkedId != R.id.rbRbTypeMj && checkedId != R.id.rbRbTypeDk) {
            ToastUtils.show("合约类型不能为空")
            return false
        }

        // Fixed mode uses the end time text as the expiration; modes 1 and 2 use the expiry row
        // text as shown.
        val expirationDate = if (amountMode == 0) {
            endTime
        } else {
            useTime
        }

        // The creation time is the moment of validation, formatted by DateFormatUtils.
        val contractCreateDate = DateFormatUtils.formatDateTime(System.currentTimeMillis())

        // 预览数量数据
        val previewNum = StringBuilder()
        selectedIndexes[0] = if (binding.cbPreview0.isChecked) 0 else -1
        selectedIndexes[1] = if (binding.cbPreview1.isChecked) 1 else -1
        selectedIndexes[2] = if (binding.cbPreview2.isChecked) 2 else -1
        // For example, boxes 0 and 2 checked give selectedIndexes 0,-1,2 and the string "0,2";
        // none checked gives an empty string.
        for (i in selectedIndexes) {
            if (i != -1) {
                previewNum.append(i).append(",")
            }
        }
        // Drops the trailing comma left by the loop.
        if (previewNum.isNotEmpty()) {
            previewNum.deleteCharAt(previewNum.length - 1)
        }

        val payWay = channel
        // Each switch maps checked to 0 and unchecked to 1.
        val bindNum = if(binding.swBindApp.isChecked) 0 else 1
        val commodity = previewNum.toString()
        val timelinessType = amountMode
        val userRules = if(binding.swUserPlat.isChecked) 0 else 1
        // One switch feeds both repeatSend and overlayDeduction below.
        val convenientMultiple = if(binding.swUseHb.isChecked) 0 else 1
        val allotGoods = if (binding.swAllotGoods.isChecked) 0 else 1
        val notUseForUP = if(binding.swUserPlat.isChecked) 0 else 1

        // contractType and channel come from the listener-maintained fields, not from re-reading
        // the radio groups.
        activityData = RpActivityData(
                activityName = name,
                activityInitiator = payWay,
                contractInitiator = initiator,
                merchantWalletCode = contractAddress,
                hbAmount = NumberUtils.formatParsed(amount),
                contractType = contractType,
                activityType = bindNum,
                payWalletType = commodity,
                expirationType = timelinessType,
                activityRange = userRules,
                repeatSend = convenientMultiple,
                overlayDeduction = convenientMultiple,
                settlementSign = allotGoods,
                expirationDate = expirationDate,
                reductionRange = condition,
                beginTime = startTime ?: "",
                endTime = endTime ?: "",
                createTime = contractCreateDate
        )

        return true
    }
}
