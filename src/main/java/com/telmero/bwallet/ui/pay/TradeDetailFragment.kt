/*
 * Shows the details of one trade record passed in through navigation arguments, and lets the user
 * ask for a refund of a paid trade. initViews reads the record, fills the header and detail views
 * through bindDetails, then asks the activity-scoped view model to query the pay result;
 * observeViewModel hides the refund button if that result has a negative amount. A refund click
 * checks the session, confirms in a dialog, then calls service.refund and hides the button on
 * success.
 */
package com.telmero.bwallet.ui.pay

import android.content.DialogInterface
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.FragmentTradeDetailBinding
import com.telmero.bwallet.mvvm.TradeViewModel
import com.telmero.bwallet.network.response.PayRefundResp
import com.telmero.bwallet.network.response.TradeRecord
import com.telmero.bwallet.ui.dialog.DialogBuilder
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lib.pay.core.network.callback.ResultCallback
import lib.pay.core.network.callback.execute
import lib.pay.core.network.request.RefundRequest
import lib.pay.core.network.request.TradeRequests
import api.TradeService
import app.dialog.ActionClickListener
import app.dialog.DialogUtils
import app.session.UserSession
import app.util.NumberUtils
import com.telmero.bwallet.network.response.STATUS_PAID

@AndroidEntryPoint
class TradeDetailFragment : Hilt_TradeDetailFragment() {

    /**
     * extrasData may be null, and then initViews leaves every view unfilled and queries nothing.
     */
    private val args: TradeDetailFragmentArgs by navArgs()

    private var tradeType: String = "" // 交易类型为 "00" 时不显示退款按钮
    lateinit var binding: FragmentTradeDetailBinding

    @Inject
    lateinit var service: TradeService

    /**
     * Scoped to the host activity, so this instance and its payResult are shared with other
     * fragments of that activity.
     */
    private val viewModel: TradeViewModel by activityViewModels()

    private var tradeRecord: TradeRecord? = null
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentTradeDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTitleBar(): TitleBar = binding.titleBar

    override fun observeViewModel() {
        // A negative queried amount marks a refund, so this can hide the button even after
        // bindDetails showed it.
        viewModel.payResult.observe(this, Observer { queried ->
            queried.data?.data?.let { _result ->
                if (NumberUtils.toDouble(_result.amount) < 0) {//是退款
                    binding.btnRefund.visibility = View.GONE
                }
            }
        })
    }

    override fun initViews() {
        this.tradeRecord = args.extrasData
        tradeRecord?.let {
            // tradeType must be set here, before bindDetails reads it to decide whether the refund
            // button is shown.
            tradeType = it.paymentWay
            val orderId = it.orderId
            // The sign of the parsed amount picks the layout: "-12.5" gives the refund title
            // prefix, tvAmount "￥12.5" and a top value of "-12.5"; "12.5" gives the receipt prefix
            // and "+12.5".
            val amount = NumberUtils.toDouble(it.amount)
            val isRefund = amount < 0
            val orderType: String = "${if (isRefund) "退款 - " else "收款 - "}${it.orderTypeStr()}"
            binding.tvTitle.text = orderType
            binding.tvAmount.text = "￥${Math.abs(amount)}"
            binding.tvTopValue.text = if (isRefund) {
                it.amount
            } else {
                "+${it.amount}"
            }
            // The payment account is always passed empty here, so tvTradeAccount is blank.
            bindDetails(it.amount ?: "", "", it.orderId, it.remark1 ?: "", it.transactionTime, it.convertStatus)
            viewModel.queryPayResult(orderId)
        }
    }

    private fun bindDetails(amount: String, payType: String, tradeId: String, tradeRemark: String, tradeDate: String, tradeStatus: String) {
        binding.tvTradeDate.text = tradeDate
        binding.tvTradeId.text = tradeId
        binding.tvRemark.text = tradeRemark
        binding.tvTradeAccount.text = payType
        // Only STATUS_PAID and "01" get their own text; any other code, including an empty one,
        // shows the uncertain status.
        val status = when (tradeStatus) {
            STATUS_PAID -> "支付成功"
            "01" -> "支付失败"
            else -> "不确定"
        }
        binding.tvTradeStatus.text = status

        // The listener is set again on each call, replacing any earlier one on the same button.
        if (tradeStatus == STATUS_PAID && tradeType != "00") {
            binding.btnRefund.visibility = View.VISIBLE
            binding.btnRefund.setOnClickListener {
                // With no token the click only shows a hint; with a token but no wallet it opens
                // PayContainerActivity instead of the refund dialog.
                if (!UserSession.hasToken()) {
                    ToastUtils.show(R.string.tips_no_log)
                    return@setOnClickListener
                }
                if (!UserSession.hasWallet()) {
                    startActivity(Intent(mContext, PayContainerActivity::class.java).putExtras(bundleOf("extras_type" to 2)))
                    return@setOnClickListener
                }
                showRefundDialog(tradeId, amount, tradeDate)
            }
        } else {
            binding.btnRefund.visibility = View.GONE
        }
    }

    private fun showRefundDialog(orderId: String, amount: String, tradeDate: String) {
        val strBuilder: SpannableStringBuilder = SpannableStringBuilder()
        val strGuide = mContext.getString(R.string.tips_refund_confirm, "订单号：" + orderId + "\n", "\n退款金额：￥")
        // The amount gets its own span of 35 dip, so it is drawn larger than the guide text before
        // it.
        strBuilder.append(strGuide).append(amount, AbsoluteSizeSpan(35, true), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        DialogBuilder(mContext).setTitle(R.string.setting_refund).setMessage(strBuilder)
            .setCallback(object : ActionClickListener() {
                override fun onAction(dialog: DialogBuilder?, di: DialogInterface) {
                    // The dialog is dismissed before the loading indicator appears and the refund
                    // request starts.
                    dialog?.dismissSafely(di) // 退款逻辑处理
                    DialogUtils.showLoading(mContext)
                    refund(orderId, amount, tradeDate)
                }
            })
            .show()
    }

    // 退款
    private fun refund(orderId: String, amount: String, tradereTime: String) {
        // The same order time is passed as both time arguments.
        val orderTime = tradereTime
        service.refund(TradeRequests.buildRefundRequest(RefundRequest(orderId = orderId, amount = amount), orderTime, orderTime))
            .execute(object : ResultCallback<PayRefundResp>() {
                override fun onStart(): Boolean {
                    // Closes the loading dialog opened in the confirm callback, then keeps the
                    // superclass result.
                    DialogUtils.dismissLoadingDialogs()
                    return super.onStart()
                }

                override fun onSuccess(response: PayRefundResp) {
                    ToastUtils.show(mContext.getString(R.string.tips_refund_success, response.refund?.refundTraceNo))
                    // Hiding the button stops the same refund from being sent again from this
                    // screen.
                    binding.btnRefund.visibility = View.GONE
                }
            })
    }

}
