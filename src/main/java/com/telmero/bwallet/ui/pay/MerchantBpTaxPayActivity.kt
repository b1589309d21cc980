/*
 * Lets a merchant open, view and toggle a payment-channel binding, keeping its status string in
 * user preferences under "user_bp_pay_status". The stored status, defaulting to "0", is read in
 * checkPermissions, and showState draws one of three layouts from it: an input form with an
 * agreement checkbox, a bound result, or an unbound result. Button and dialog actions call
 * MerchantViewModel, and the two flows observed in onCreateFinished take the results back. On
 * success they close the loading dialog, save the new status and draw the layout again.
 */
package com.telmero.bwallet.ui.pay

import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityMerchantBpTaxPayBinding
import com.telmero.bwallet.mvvm.MerchantViewModel
import com.telmero.bwallet.ui.dialog.DialogBuilder
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import app.data.Resource
import app.dialog.ActionClickListener
import app.dialog.DialogUtils
import android.content.DialogInterface
import app.navigation.Navigator
import flow.observe
import app.ui.widget.SimpleTextWatcher
import app.util.KeyboardUtils
import app.util.SpUtils
import dagger.hilt.android.AndroidEntryPoint

@Route(path = "/merchant/taxPay")
@AndroidEntryPoint
class MerchantBpTaxPayActivity : Hilt_MerchantBpTaxPayActivity() {

    private val viewModel by viewModels<MerchantViewModel>()

    /**
     * Set in createContentView, so every other method that reads it depends on that having run
     * first.
     */
    private lateinit var mBinding: ActivityMerchantBpTaxPayBinding
    /**
     * Serves both as the key sent by bindNameValue and as the filter on incoming nameValueResult
     * messages, so replies for other keys are ignored.
     */
    private val bizCode = "011-1"

    override fun createContentView(): View {
        mBinding = ActivityMerchantBpTaxPayBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getTitleBar(): TitleBar = mBinding.titleBar

    override fun getBackgroundColor(): Int = android.R.color.white

    override fun onCreateFinished() {
        // A successful channel bind always moves to state "1" whatever the payload holds; an error
        // only closes the loading dialog and leaves the form as it was.
        this.observe(viewModel.channelBindData) { result ->
            DialogUtils.dismissLoadingDialogs()

            if (result is Resource.ApiResultError)
                return@observe

            ToastUtils.show(R.string.tips_open_success)
            SpUtils.getUser().putString("user_bp_pay_status", "1")
            showState("1")
        }

        // The result carries "<bizCode>:<status>"
        this.observe(viewModel.nameValueResult) { result ->
            DialogUtils.dismissLoadingDialogs()

            if (result is Resource.ApiResultError)
                return@observe

            // For example "011-1:2" splits to ["011-1", "2"], so "2" is stored and the unbound
            // layout is shown.
            val values = result.message().toString().split(":")
            if (values[0] == bizCode) {
                SpUtils.getUser().putString("user_bp_pay_status", values[1])
                showState(values[1])
            }
        }

    }

    override fun checkPermissions() {
        super.checkPermissions()
        // Runs each time permissions are checked, so the layout is redrawn from the saved status;
        // on first use the default "0" shows the form.
        showState(SpUtils.getUser().getStringOrDefault("user_bp_pay_status", "0"))
    }

    /**
     * Any value other than "0", "1" or "2", null included, matches no branch and leaves the
     * current layout unchanged.
     */
    private fun showState(type: String?) {
        when (type) {
            "0" -> { //开通服务
                mBinding.llProtocol.visibility = View.VISIBLE
                mBinding.clInput.visibility = View.VISIBLE
                mBinding.llBindContent.visibility = View.GONE

                mBinding.btnBind.setText(R.string.btn_open_now)
                // Starts disabled; updateSubmitEnabled enables it only once both fields are
                // non-empty and the checkbox is ticked.
                mBinding.btnBind.isEnabled = false

                setupProtocolText()

                // Both watchers check the button state again after every edit to either field.
                mBinding.edtMchtCode.addTextChangedListener(object : SimpleTextWatcher() {
                    override fun afterTextChanged(s: Editable?) {
                        updateSubmitEnabled()
                    }
                })
                mBinding.edtPriKey.addTextChangedListener(object : SimpleTextWatcher() {
                    override fun afterTextChanged(s: Editable?) {
                        updateSubmitEnabled()
                    }
                })
                mBinding.btnBind.setOnClickListener {
                    // Every space is removed from the merchant code, so " 12 34 " becomes "1234",
                    // while the private key is only trimmed at its ends.
                    val msId = mBinding.edtMchtCode.text?.trim().toString().replace(" ", "")
                    val priKey = mBinding.edtPriKey.text?.trim().toString()

                    KeyboardUtils.hideSoftInput(this)

                    // The channelBindData observer closes this loading dialog whether the request
                    // succeeds or fails.
                    DialogUtils.showLoading(hostActivity)
                    viewModel.bindChannel("11", priKey, msId)
                }
            }

            "1" -> { //已绑定
                mBinding.llProtocol.visibility = View.GONE
                mBinding.clInput.visibility = View.GONE
                mBinding.llBindContent.visibility = View.VISIBLE

                mBinding.btnBind.setText(R.string.btn_unbind)
                mBinding.btnBind.isEnabled = true
                // setOnClickListener replaces the bind handler set in state "0", so the same
                // button now opens the unbind dialog.
                mBinding.btnBind.setOnClickListener {
                    showUnbindDialog()
                }

                mBinding.ivState.setImageResource(R.drawable.icn_success_big)
                mBinding.tvStateTitle.setText(R.string.tips_bp_pay_bind_title)
            }

            "2" -> { //已解绑
                mBinding.llProtocol.visibility = View.GONE
                mBinding.clInput.visibility = View.GONE
                mBinding.llBindContent.visibility = View.VISIBLE

                mBinding.btnBind.setText(R.string.btn_bind_again)
                mBinding.btnBind.isEnabled = true
                mBinding.btnBind.setOnClickListener {
                    showBindDialog()
                }

                mBinding.ivState.setImageResource(R.drawable.icn_failed_big)
                mBinding.tvStateTitle.setText(R.string.tips_bp_pay_unbind_title)
            }
        }
    }

    private fun updateSubmitEnabled() {
        // Emptiness is tested after trimming, so input made only of whitespace keeps the button
        // disabled.
        val msId = mBinding.edtMchtCode.text?.trim().toString()
        val priKey = mBinding.edtPriKey.text?.trim().toString()
        val checked = mBinding.cbProtocol.isChecked

        mBinding.btnBind.isEnabled =
                !TextUtils.isEmpty(priKey) && !TextUtils.isEmpty(msId) && checked
    }

    private fun setupProtocolText() {
        mBinding.cbProtocol.setOnCheckedChangeListener { _, _ ->
            updateSubmitEnabled()
        }

        // Builds "prefix《title》" in which only the bracketed title carries the clickable span.
        mBinding.tvTipsPayProtocol.text = SpannableStringBuilder()
                .append(hostActivity.getString(R.string.tips_read_protocol_prefix))
                .append("《" + hostActivity.getString(R.string.bp_tax_pay_open_policy) + "》", object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        Navigator.navigate(this@MerchantBpTaxPayActivity, "/app/web", bundleOf(
                                "extras_data" to "https://agreements.example/service_agreement.html"
                        ))
                    }

                    // Leaving out the super call means the link takes the accent color and is not
                    // underlined.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(hostActivity, R.color.colorAccent)
                    }
                }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without this movement method, taps on the span would not reach onClick.
        mBinding.tvTipsPayProtocol.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showBindDialog() {
        DialogBuilder(hostActivity)
                .setTitle(R.string.bp_tax_pay_binding)
                .setMessage(R.string.tips_bp_pay_binding_again)
                .setCallback(object : ActionClickListener() { override fun onAction(builder: DialogBuilder?, dialog: DialogInterface?) {
                    builder?.dismissDialog()
                    // Asks for status "1"; the screen changes only when the nameValueResult
                    // observer receives the matching "bizCode:1" reply.
                    viewModel.bindNameValue(bizCode, "1")
                } })
                .show()
    }

    private fun showUnbindDialog() {
        DialogBuilder(hostActivity)
                .setTitle(R.string.bp_tax_pay_unbinding)
                .setMessage(R.string.tips_bp_pay_unbinding_confirm)
                .setConfirmTextRes(R.string.btn_unbind)
                .setCallback(object : ActionClickListener() { override fun onAction(builder: DialogBuilder?, dialog: DialogInterface?) {
                    builder?.dismissDialog()
                    // Asks for status "2"; as with rebinding, the layout switches only when the
                    // reply reaches the nameValueResult observer.
                    viewModel.bindNameValue(bizCode, "2")
                } })
                .show()
    }
}
