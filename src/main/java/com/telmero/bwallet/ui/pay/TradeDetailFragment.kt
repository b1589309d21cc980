package com.telmero.bwallet.ui.pay

import android.content.DialogInterface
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
import lib.pay.core.network.request.RefundRequest
import lib.pay.core.network.request.TradeRequests
import lib.pay.core.network.service.PayService
import lib.pay.core.ui.dialog.DialogClickListener
import lib.pay.core.ui.dialog.LoadingDialogs
import lib.pay.core.ui.merchant.MerchantReport
import lib.pay.core.ui.navigation.ActivityNavigator
import lib.pay.core.utils.DateUtils
import lib.pay.core.utils.MustDouble

@AndroidEntryPoint
class TradeDetailFragment : BaseFragment() {

    private val args: TradeDetailFragmentArgs by navArgs()

    private var tradeType: String = "" // 交易类型为 "00" 时不显示退款按钮
    lateinit var binding: FragmentTradeDetailBinding

    @Inject
    lateinit var service: PayService

    private val viewModel: TradeViewModel by activityViewModels()

    private var tradeRecord: TradeRecord? = null
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentTradeDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTitleBar(): TitleBar = binding.titleBar

    override fun observeResult() {
        // A queried result with a negative amount hides the refund button, even after bindDetails
        // showed it. A null result leaves the button unchanged.
        viewModel.QueryLiveData.observe(this, Observer { _result ->
            _result?.let {
                if (_result.amount.MustDouble() < 0) {//是退款
                    binding.btnRefund.visibility = View.GONE
                }
            }
        })
    }

    override fun bindRecord() {
        // When extrasData is null, nothing is bound and no query is sent.
        this.tradeRecord = args.extrasData
        tradeRecord?.let {
            tradeType = it.tradeType
            val orderId = it.orderId
            val amount = it.amount.MustDouble()
            val isRefund = amount < 0
            val orderType: String = "${if (isRefund) "退款 - " else "收款 - "}${it.orderTypeStr}"
            binding.tvTitle.text = orderType
            // The sign is dropped here, while tvTopValue keeps it. For example, "-12.5" shows
            // ￥12.5 and -12.5, and "12.5" shows ￥12.5 and +12.5.
            binding.tvAmount.text = "￥${Math.abs(amount)}"
            binding.tvTopValue.text = if (isRefund) {
                it.amount
            } else {
                "+${it.amount}"
            }
            // The payment type is passed empty, so tvTradeAccount is always blank.
            bindDetails(it.amount, "", it.orderId, it.remark1, it.orderTime, it.convertTradeStatus)
            // The result comes back through QueryLiveData, which is handled in observeResult.
            viewModel.queryPayResult(orderId)
        }
    }

    private fun bindDetails(amount: String, payType: String, tradeId: String, tradeRemark: String, tradeDate: String, tradeStatus: String) {
        binding.tvTradeDate.text = DateUtils.formatDisplayTime(tradeDate)
        binding.tvTradeId.text = tradeId
        binding.tvRemark.text = tradeRemark
        binding.tvTradeAccount.text = payType
        val status = when (tradeStatus) {
            "00" -> "支付成功"
            "01" -> "支付失败"
            else -> "不确定"
        }
        binding.tvTradeStatus.text = status

        // Refund is offered only when the status is "00" and tradeType is not "00". Every other
        // case sets the button to GONE, so a rebind never leaves it visible by mistake.
        if (tradeStatus == "00" && tradeType != "00") {
            binding.btnRefund.visibility = View.VISIBLE
            binding.btnRefund.setOnClickListener {
                // Checks run in order. Without a login, only a toast is shown. With a login but no
                // configuration, PayContainerActivity opens with extras_type 2 instead of the
                // dialog.
                if (!MerchantReport.isLoggedIn()) {
                    ToastUtils.show(R.string.tips_no_log)
                    return@setOnClickListener
                }
                if (!MerchantReport.isConfigured()) {
                    ActivityNavigator.launch(this, PayContainerActivity::class.java, bundleOf("extras_type" to 2))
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
        // Only the appended amount is drawn at 35dp. The guide text keeps the default size.
        strBuilder.append(strGuide).append(amount, AbsoluteSizeSpan(35, true), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        DialogBuilder(mContext).setTitle(R.string.setting_refund).setMessage(strBuilder)
            .setOnConfirmListener(object : DialogClickListener() {
                override fun onClick(dialog: DialogBuilder?, di: DialogInterface) {
                    // The confirm dialog is dismissed before the loading dialog is shown and the
                    // refund request is sent.
                    dialog?.dismiss(di) // 退款逻辑处理
                    LoadingDialogs.show(mContext)
                    refund(orderId, amount, tradeDate)
                }
            })
            .show()
    }

    // 退款
    private fun refund(orderId: String, amount: String, tradereTime: String) {
        // The same formatted order time is passed as both time arguments.
        val orderTime = DateUtils.formatRequestTime(tradereTime)
        service.refund(TradeRequests.buildRefundRequest(RefundRequest(orderId = orderId, amount = amount), orderTime, orderTime))
            .execute(object : ResultCallback<PayRefundResp>() {
                override fun onStart(): Boolean {
                    LoadingDialogs.hide()
                    return super.onStart()
                }

                override fun onSuccess(response: PayRefundResp) {
                    ToastUtils.show(mContext.getString(R.string.tips_refund_success, response.data?.refundTraceNo))
                    // After a successful refund the button is hidden, so it cannot be tapped again
                    // on this screen.
                    binding.btnRefund.visibility = View.GONE
                }
            })
    }

}
