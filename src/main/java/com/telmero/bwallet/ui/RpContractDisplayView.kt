/*
 * Renders a read-only detail panel for one RpActivityData record inside this FrameLayout. set
 * stores the contract type, lets setupViews toggle the rows that depend on it, then fills text
 * fields, radio groups and checkboxes from the record's integer codes. showAuditStatus paints the
 * audit badge with a rounded drawable from getStatusBackground, and for status -1 it turns the
 * reason line into a tappable span that opens a warning dialog. set may be called again on the
 * same view, and each call reapplies the layout toggles.
 */
package com.telmero.bwallet.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ViewRpContractDisplayBinding
import com.telmero.bwallet.network.response.RpActivityData

import app.dialog.DialogUtils

/**
 * -- 详情 视图
 *
 */
class RpContractDisplayView constructor(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout
     * at construction; the binding is public so hosts can reach the inner views.
     */
    val binding: ViewRpContractDisplayBinding = ViewRpContractDisplayBinding
            .inflate(LayoutInflater.from(context), this, true)
    private var contractType = 0

    /**
     * Type 1 shows the initiator group and hides the reduction-range row; any other value,
     * including 0, does the reverse and swaps the support label text, so after a call only one of
     * the two groups is visible.
     */
    private fun setupViews(contractTypeId: Int) {
        if (contractTypeId == 1) {
            binding.content.tvSupportLabel.text = "支持多次发放"
            binding.content.tvActivityInitiatorTitle.visibility = View.VISIBLE
            binding.content.activityInitiatorLine.visibility = View.VISIBLE
            binding.content.rgActivityInitiator.visibility = View.VISIBLE
            binding.content.tvReductionRangeTitle.visibility = GONE
            binding.content.tvReductionRange.visibility = GONE
            binding.content.reductionRangeLine.visibility = GONE
        } else {
            binding.content.tvSupportLabel.text = "叠加直接抵扣"
            binding.content.tvActivityInitiatorTitle.visibility = GONE
            binding.content.activityInitiatorLine.visibility = GONE
            binding.content.rgActivityInitiator.visibility = GONE
            binding.content.tvReductionRangeTitle.visibility = View.VISIBLE
            binding.content.tvReductionRange.visibility = View.VISIBLE
            binding.content.reductionRangeLine.visibility = View.VISIBLE
        }
    }

    /**
     * The lint suppression covers the when below, which yields colour resource ids that
     * ContextCompat.getColor then resolves to colour ints.
     */
    @SuppressLint("ResourceAsColor")
    fun getStatusBackground(status: Int): Drawable {
        // 10 dp is converted to pixels for the current screen, e.g. 20 px at a density of 2.0;
        // statuses 0, 1 and -1 get their own colours and every other value gets gray.
        val radius = 10
        val cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius.toFloat(), context.resources.displayMetrics)
        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = cornerRadius
        val colorInt = when (status) {
            0 -> R.color.amber_600
            1 -> R.color.green_300
            -1 -> R.color.red_vermilion_500
            else -> R.color.gray
        }
        gradientDrawable.setColor(ContextCompat.getColor(context, colorInt))
        return gradientDrawable
    }

    /**
     * Sets the badge text and background from auditStatus. Status 0 hides the reason line and -1
     * shows it; for any other status its visibility stays as a previous call left it.
     */
    @SuppressLint("SetTextI18n")
    fun showAuditStatus(auditStatus: Int, reason: String) {
        binding.content.tvAuditStatus.text = RpActivityData.auditStatusStr(auditStatus)
        binding.content.tvAuditStatus.background = getStatusBackground(auditStatus)
        when (auditStatus) {
            0 -> binding.content.tvNoPassReason.visibility = GONE
            -1 -> {
                binding.content.tvNoPassReason.visibility = View.VISIBLE
                // LinkMovementMethod routes taps on the text to the ClickableSpan; without it
                // onClick would not fire.
                binding.content.tvNoPassReason.movementMethod = LinkMovementMethod.getInstance()
                val builder = SpannableStringBuilder()
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        DialogUtils.showWarningDialog(context, "审核未通过原因：$reason")
                    }

                    // Recolours the span after super has applied the default link styling.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(context, R.color.red)
                    }
                }
                builder.append("原因：$reason。", clickableSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.content.tvNoPassReason.text = builder
            }
        }
    }

    /**
     * -- 设置数据
     *
     * @param data
     */
    fun set(data: RpActivityData) {
        contractType = data.contractType
        setupViews(contractType)

        val _hbAmount = data.hbAmount
        binding.content.tvHbAmount.text = "${_hbAmount}元"
        binding.content.tvContractInitiator.text = data.contractInitiator
        binding.content.tvActivityName.text = data.activityName
        binding.content.tvMerchantWalletCode.text = data.merchantWalletCode
        binding.content.tvFormatTime.text = data.getFormatTime()
        binding.content.tvBeginTime.text = data.beginTime
        binding.content.tvEndTime.text = data.endTime
        binding.content.tvReductionRange.text = data.reductionRange
        binding.content.tvExpirationDate.text = data.expirationDate + "截止"
        showAuditStatus(data.auditStatus, data.noPassReason)
        binding.content.rgContractType.check(if (data.contractType == 0) R.id.rbRbTypeMj else R.id.rbRbTypeDk)
        binding.content.rgActivityType.check(if (data.activityType == 0) R.id.rbGlobal else R.id.rbBranch)
        binding.content.rgActivityRange.check(if (data.activityRange == 0) R.id.rbNoLimit else R.id.rbWhiteList)
        binding.content.rgSettlementSign.check(if (data.settlementSign == 0) R.id.rbCalFlagClose else R.id.rbCalFlagOpen)
        // The shared support group reflects overlayDeduction for type 0 and repeatSend for every
        // other type.
        if (contractType == 0) {
            binding.content.rgSupport.check(if (data.overlayDeduction == 0) R.id.rbSupportNo else R.id.rbSupportYes)
        } else {
            binding.content.rgSupport.check(if (data.repeatSend == 0) R.id.rbSupportNo else R.id.rbSupportYes)
        }
        // Codes 0 and 1 select their own buttons and any other code falls through to rbFixDay;
        // likewise initiator codes 0 to 2 pick their own buttons and any other picks
        // rbCbBankInner.
        binding.content.rgExpirationType.check(when (data.expirationType) {
            0 -> R.id.rbFix
            1 -> R.id.rbFixMin
            else -> R.id.rbFixDay
        })
        binding.content.rgActivityInitiator.check(when (data.activityInitiator) {
            0 -> R.id.rbMeituan
            1 -> R.id.rbLiantong
            2 -> R.id.rbJd
            else -> R.id.rbCbBankInner
        })

        // 支付钱包类型以逗号分隔
        val payWalletTypes = data.payWalletType.split(",")
        // For example "0,2" ticks the first and third boxes. Boxes are only set to checked here,
        // so one ticked by an earlier set call stays ticked; an empty string yields one empty item
        // and ticks nothing.
        payWalletTypes.forEach {
            if (it == "0")
                binding.content.cbWalletType0.isChecked = true

            if (it == "1")
                binding.content.cbWalletType1.isChecked = true

            if (it == "2")
                binding.content.cbWalletType2.isChecked = true
        }
    }
}
