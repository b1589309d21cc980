/*
 * Shows one trade record passed in through the intent: the amount, type, account, remark, time,
 * order id and a status icon and text. When a record is neither reversed nor successful, it asks
 * the view model for the latest pay result, and the payResult observer updates the icon and text.
 * The feedback link opens a retry dialog that runs the same query again. The query uses orderId,
 * which bindTradeInfo stores during binding.
 */
package com.telmero.bwallet.ui.trade

import android.content.DialogInterface
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityTradeDetailBinding
import com.telmero.bwallet.mvvm.TradeViewModel
import com.telmero.bwallet.network.response.TradeRecord
import com.telmero.bwallet.ui.dialog.DialogBuilder
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.ActionClickListener
import app.dialog.DialogUtils
import app.statusbar.StatusBarManager
import app.util.NumberUtils
import flow.observe
import app.data.Resource

@Route(path = "/merchant/tradeDetail")
@AndroidEntryPoint
class TradeDetailActivity : Hilt_TradeDetailActivity() {

    private var tradeRecord: TradeRecord? = null

    // 账单类型
    private var transactionType = 0

    // 业务单号
    private var orderId = ""

    // 订单总状态
    private var convertStatus = ""

    // 交易时间
    private var transactionTime = ""

    private lateinit var binding: ActivityTradeDetailBinding

    private val viewModel: TradeViewModel by viewModels()

    /**
     * Sets binding, which getTitleBar reads. If getTitleBar ran before this, the lateinit access
     * would throw.
     */
    override fun createContentView(): View {
        binding = ActivityTradeDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getTitleBar(): TitleBar {
        return binding.titleBar
    }

    /**
     * Handles results from both the query started during binding and retry queries.
     */
    override fun observeTradeResult() {
        // 订单结果观察
        observe(viewModel.payResult) { result ->
            DialogUtils.dismissLoadingDialogs()
            // On an API error or a missing payload, only the message is shown. Any status other
            // than "Y", "U" or "N" leaves the screen unchanged.
            if (result is Resource.ApiResultError || result.data?.data == null) {
                ToastUtils.show(result.message)
                return@observe
            }
            // This status can replace the text that bindTradeInfo set earlier, because the result
            // arrives after binding.
            when (result.data.data.status) {
                "Y" -> {
                    // 成功
                    binding.ivPayResult.setImageResource(R.drawable.ic_success_white)
                    binding.tvTradeStatus.setText(R.string.tips_trade_success)
                    binding.tvPayFeedback.visibility = View.GONE
                    binding.viewDividerBottom.visibility = View.GONE
                }
                "U" -> {
                    // 待定
                    binding.ivPayResult.setImageResource(R.drawable.ic_waiting_white)
                    binding.tvTradeStatus.setText(R.string.tips_trade_waiting)
                }
                "N" -> {
                    ToastUtils.show(result.data.data.errorMessage)
                }
            }
        }
    }

    override fun initView() {
        StatusBarManager.forActivity(this)
            .setColor(ContextCompat.getColor(activityContext, R.color.colorAccent))
            .apply()
        // If there is no record under "extras_data", the view stays unbound and tradeRecord stays
        // null.
        val record = intent.getParcelableExtra<TradeRecord>("extras_data")
        val transactionCode = intent.getIntExtra("extras_type", 0)
        if (record == null) {
            return
        }
        tradeRecord = record
        bindTradeRecord(transactionCode)
    }

    /**
     * Shows the loading dialog, which the payResult observer dismisses once any result arrives.
     */
    private fun refreshTradeStatus() {
        DialogUtils.showLoading(activityContext)
        viewModel.queryPayResult(orderId)
    }

    private fun bindTradeInfo(
        account: String?, orderId: String, remark: String?,
        transactionTime: String, convertStatus: String
    ) {
        // Stores the id that refreshTradeStatus later sends to queryPayResult.
        this.orderId = orderId
        this.convertStatus = convertStatus
        binding.tvTradeAccount.text = account ?: "无"
        binding.tvRemark.text = remark ?: "无"
        binding.tvTradeDate.text = transactionTime
        binding.tvTradeId.text = orderId
        // Maps "1", "-1" and "0" to their own texts. Any other value, including an empty one,
        // shows the failed text.
        val id = when (convertStatus) {
            "1" -> R.string.tips_trade_success
            "-1" -> R.string.tips_refunded
            "0" -> R.string.tips_pay_none
            else -> R.string.tips_trade_failed
        }
        binding.tvTradeStatus.text = activityContext.getString(id)
    }

    private fun bindTradeRecord(transactionCode: Int) {
        tradeRecord?.let { record ->
            if (transactionCode == 6) {
                record.transactionType = 6
                record.status = "1"
                record.orderAmount = record.amount
            }
            transactionType = record.transactionType ?: 0
            // 交易金额
            val orderAmount = NumberUtils.formatTwoDecimals(NumberUtils.toDouble(record.orderAmount))
            // A record counts as reversed when its status is "-1" or its refund equals the order
            // amount, even if its status is "1".
            val rotationFinish = (record.status == "-1" || record.refundAmount == record.orderAmount)
            // 交易结果状态图片
            if (rotationFinish) {
                // 订单冲正状态
                binding.ivPayResult.setImageResource(R.drawable.ic_refund_white)
                binding.tvPayFeedback.visibility = View.GONE
                binding.viewDividerBottom.visibility = View.GONE
            } else if (record.status != "1") {
                // 交易失败
                // 查询交易状态
                viewModel.queryPayResult(record.orderId)
                binding.ivPayResult.setImageResource(R.drawable.ic_failed_white)
                binding.tvPayFeedback.visibility = View.VISIBLE
                binding.viewDividerBottom.visibility = View.VISIBLE
                // The retry link is wired only in this failure branch. The other branches hide it.
                binding.tvPayFeedback.setOnClickListener { showRetryDialog() }
            } else {
                // 成功
                binding.ivPayResult.setImageResource(R.drawable.ic_success_white)
                binding.tvPayFeedback.visibility = View.GONE
                binding.viewDividerBottom.visibility = View.GONE
            }
            // 交易金额
            binding.tvAmount.text = "¥$orderAmount"
            // 交易金额
            binding.tvTopValue.text = orderAmount.toString()
            // 交易类型
            binding.tvTradeType.text = record.orderTypeStr(transactionCode)
            // Kept in a field alongside the values passed to bindTradeInfo below.
            this.transactionTime = record.transactionTime
            // 交易信息
            bindTradeInfo(
                account = record.remark2,
                orderId = record.orderId,
                remark = record.remark1,
                transactionTime = record.transactionTime,
                convertStatus = record.convertStatus
            )
        }
    }

    private fun showRetryDialog() {
        DialogBuilder(activityContext)
            .setTitle(R.string.warm_tips)
            .setMessage(R.string.tips_trade_feedback_question)
            .setConfirmTextRes(R.string.btn_retry_query)
            .setCallback(object : ActionClickListener() {
                // Closes the dialog first, then shows the loading dialog and queries again with
                // the stored orderId.
                override fun onAction(builder: DialogBuilder?, dialog: DialogInterface?) {
                    builder?.dismissSafely(dialog)
                    refreshTradeStatus()
                }
            }).show()
    }
}
