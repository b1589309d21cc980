/*
 * Runs a screen for opening, showing and closing a tax service tied to a bank account, with three
 * states kept in user preferences under "user_bp_tax_status": "0" not opened, "1" bound and "2"
 * not bound. The stored state is read when permissions are checked and handed to applyBindStatus,
 * which switches between the input form and the result panel and rewires the main button. Opening
 * calls bindBankAccount, and its observer stores "1" and finishes. Unbinding asks for an SMS code
 * in a dialog, checks it, then sends status "2" through bindNameValue. Rebinding sends "1" the
 * same way, and the nameValueResult observer stores the returned status and redraws.
 */
package com.telmero.bwallet.ui.pay

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import com.telmero.bwallet.databinding.ActivityMerchantBpTaxBinding
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.mvvm.MerchantViewModel
import com.telmero.bwallet.ui.dialog.DialogBuilder
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.ActionClickListener
import app.dialog.DialogUtils
import app.navigation.Navigator.navigate
import flow.FlowObserver.observe
import app.data.Resource
import app.session.UserSession
import app.util.KeyboardUtils
import app.util.SpUtils
import app.ui.widget.CheckCodeView
import app.ui.widget.SimpleTextWatcher

@AndroidEntryPoint
@Route(path = "/merchant/taxService")
class MerchantBpTaxActivity : Hilt_MerchantBpTaxActivity() {

    /**
     * merchantViewModel handles binding and status changes, while accountViewModel handles sending
     * and checking the SMS code.
     */
    private val merchantViewModel by viewModels<MerchantViewModel>()
    private val accountViewModel by viewModels<AccountViewModel>()

    private lateinit var mBinding: ActivityMerchantBpTaxBinding

    /**
     * Tags each bindNameValue call, and nameValueResult results carrying any other id are ignored.
     */
    private val merchantId = "000-1"

    /**
     * Holds the open unbind dialog so the checkCodeResult observer can dismiss it after a good
     * code; stays null until the first unbind.
     */
    private var unbindDialog: DialogBuilder? = null

    /**
     * Handed to CheckCodeView; a message with what 808 asks for a code for the session account. It
     * also runs the delayed keyboard hide, so onDestroy clears both kinds of work.
     */
    private val messageHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 808) {
                // 接收短信验证码
                accountViewModel.sendCode(UserSession.getUserAccount())
            }
        }
    }


    /**
     * mBinding is lateinit, so this must run before getTitleBar or any other use of the binding.
     */
    override fun createContentView(): View {
        mBinding = ActivityMerchantBpTaxBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getTitleBar(): TitleBar? {
        return mBinding.titleBar
    }

    override fun getBackgroundColor(): Int {
        return android.R.color.white
    }

    override fun onCreateFinished() {
        // Any result that is not an API error counts as success. An error shows the server
        // message, or a fallback text, and keeps the screen open. Success stores "1" and returns
        // RESULT_OK to the caller.
        observe(this, merchantViewModel.bankBindResult) {
            DialogUtils.dismissLoadingDialogs()
            if (it is Resource.ApiResultError) {
                DialogUtils.showWarningDialog(
                    mContext, it.message ?: mContext.getString(R.string.tips_open_failed)
                )
                return@observe
            }

            SpUtils.getUser().putString("user_bp_tax_status", "1")
            DialogUtils.showCustomToast(R.drawable.icn_success, R.string.tips_open_success)
            setResult(RESULT_OK)
            finish()
        }


        // Only a successful check goes on; otherwise the loading dialog closes and the unbind
        // dialog stays up for another try.
        observe(this, accountViewModel.checkCodeResult) {
            DialogUtils.dismissLoadingDialogs()
            if (it is Resource.ResourceSuccess) {
                unbindDialog?.dismissDialog()
                merchantViewModel.bindNameValue(merchantId, "2")
            }
        }

        // Errors are dropped silently, so the layout keeps its current state.
        observe(this, merchantViewModel.nameValueResult) {
            DialogUtils.dismissLoadingDialogs()
            if (it is Resource.ApiResultError) return@observe

            // The view model tags the result "id:status"; for example "000-1:2" gives
            // params[0] = "000-1" and params[1] = "2".
            val params = it.message().toString().split(":") // id:status
            if (params[0] != merchantId) return@observe

            SpUtils.getUser().putString("user_bp_tax_status", params[1])
            applyBindStatus(params[1])
        }
    }

    /**
     * A missing stored status falls back to "0", which shows the open form.
     */
    override fun checkPermissions() {
        super.checkPermissions()
        val bindStatus =
            SpUtils.getUser().getStringOrDefault("user_bp_tax_status", "0")
        applyBindStatus(bindStatus)
    }

    /**
     * Both fields are trimmed first, so input made only of spaces still leaves the button
     * disabled.
     */
    private fun refreshButtonState() {
        val bankCardNo = mBinding.edtCardNo.text?.trim().toString()
        val bankName = mBinding.edtBankName.text?.trim().toString()
        val isChecked = mBinding.cbProtocol.isChecked

        mBinding.btnBind.isEnabled =
            !TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(bankCardNo) && isChecked
    }

    private fun setupAgreement() {
        // 监听勾选状态改变
        mBinding.cbProtocol.setOnCheckedChangeListener { buttonView, isChecked ->
            refreshButtonState()
        }

        // Builds the prefix text followed by the policy name in 《》. Only the bracketed part is
        // clickable, and it opens the web route with the agreement page passed under
        // "extras_data".
        val ssb = SpannableStringBuilder().append(mContext.getString(R.string.tips_read_protocol_prefix))
            .append("《" + mContext.getString(R.string.bp_tax_open_policy) + "》",
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        navigate(
                            this@MerchantBpTaxActivity,
                            "/app/web",
                            bundleOf("extras_data" to "https://activity.example/service_agreement.html")
                        )
                    }

                    // Sets only the link colour; not calling super drops the default ClickableSpan
                    // underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(mContext, R.color.colorAccent)
                    }
                },
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        mBinding.tvTipsProtocol.apply {
            // 此步骤是使点击事件生效
            movementMethod = LinkMovementMethod.getInstance()
            text = ssb
        }
    }

    /**
     * Any value other than "0", "1" or "2", null included, leaves the layout as it is.
     */
    private fun applyBindStatus(bindStatus: String?) {
        when (bindStatus) {
            "0" -> { // 未开通
                mBinding.llProtocol.visibility = View.VISIBLE
                mBinding.clInput.visibility = View.VISIBLE

                mBinding.llBindContent.visibility = View.GONE

                mBinding.btnBind.setText(R.string.btn_open_now)
                // Stays disabled until refreshButtonState sees both fields filled and the protocol
                // box checked.
                mBinding.btnBind.isEnabled = false

                setupAgreement()

                val simpleTextWatcher = object : SimpleTextWatcher() {
                    override fun afterTextChanged(s: Editable?) {
                        refreshButtonState()
                    }
                }

                mBinding.edtCardNo.addTextChangedListener(simpleTextWatcher)
                mBinding.edtBankName.addTextChangedListener(simpleTextWatcher)

                mBinding.igbtnTakePhoto.setOnClickListener {
                }

                mBinding.btnBind.setOnClickListener {
                    // Inner spaces are removed as well, so a grouped entry such as "6222 0000" is
                    // sent as "62220000".
                    val bankCardNo = mBinding.edtCardNo.text?.trim().toString().replace(" ", "")
                    val bankName = mBinding.edtBankName.text?.trim().toString()

                    // The loading dialog shown here is closed by the bankBindResult observer.
                    KeyboardUtils.hideSoftInput(this)
                    DialogUtils.showLoading(mContext)
                    merchantViewModel.bindBankAccount(bankName, bankCardNo)
                }
            }

            "1" -> { // 绑定成功
                // Bound state: the form is hidden, the result panel is shown, and the button leads
                // to the unbind flow.
                mBinding.llProtocol.visibility = View.GONE
                mBinding.clInput.visibility = View.GONE

                mBinding.llBindContent.visibility = View.VISIBLE

                mBinding.btnBind.setText(R.string.btn_unbind)
                mBinding.btnBind.isEnabled = true

                mBinding.btnBind.setOnClickListener {
                    showUnbindDialog()
                }

                mBinding.ivState.setImageResource(R.drawable.icn_success_big)
                mBinding.tvStateTitle.setText(R.string.tips_bp_bind_title)
                mBinding.tvStateTips.setText(R.string.tips_bp_bind_notice)
            }

            "2" -> { // 绑定不成功
                // Not bound state: the same panel with failure texts, and the button offers to
                // bind again.
                mBinding.llProtocol.visibility = View.GONE
                mBinding.clInput.visibility = View.GONE

                mBinding.llBindContent.visibility = View.VISIBLE

                mBinding.btnBind.setText(R.string.btn_bind_again)
                mBinding.btnBind.isEnabled = true

                mBinding.btnBind.setOnClickListener {
                    showRebindDialog()
                }

                mBinding.ivState.setImageResource(R.drawable.icn_failed_big)
                mBinding.tvStateTitle.setText(R.string.tips_bp_unbind_title)
                mBinding.tvStateTips.setText(R.string.tips_bp_unbind_notice)
            }
        }
    }

    private fun showRebindDialog() {
        DialogBuilder(mContext).setTitle(R.string.bp_tax_binding)
            .setMessage(R.string.tips_bp_binding_again)
            .setCallback(object : ActionClickListener() {
                // Sends status "1"; the stored status and layout change only when nameValueResult
                // returns for this merchantId.
                override fun onAction(dialogBuilder: DialogBuilder?, dialog: DialogInterface?) {
                    dialogBuilder?.dismissDialog()
                    merchantViewModel.bindNameValue(merchantId, "1")
                }
            }).show()
    }


    private fun showUnbindDialog() {
        // The dialog cannot be cancelled and has a single confirm button, so it closes only
        // through dismissDialog after the code passes.
        val builder =
            DialogBuilder(mContext).setTitle(R.string.bp_tax_unbinding).setCancelable(false)
                .setButtonCount(1).setConfirmTextRes(R.string.btn_unbind)

        val checkCodeView = CheckCodeView(mContext)
        checkCodeView.setup(
            messageHandler, mContext.getString(R.string.tips_bp_unbinding_confirm), false
        )

        // Hides the keyboard 100 ms after dismissal. Posting through messageHandler lets onDestroy
        // cancel it.
        builder.setCustomView(checkCodeView).setOnDismissListener {
            messageHandler.postDelayed({
                KeyboardUtils.hideSoftInput(this)
            }, 100)
        }.setCallback(object : ActionClickListener() {
            override fun onAction(dialogBuilder: DialogBuilder?, dialog: DialogInterface?) {
                val editText = checkCodeView.getEditText()
                // An empty code only shows a toast and keeps the dialog open; the check runs only
                // with input.
                if (TextUtils.isEmpty(editText)) {
                    ToastUtils.showToast(R.string.prompt_validate_code)
                    return
                }
                DialogUtils.showLoading(mContext)
                accountViewModel.checkCode(UserSession.getUserAccount(), editText)
            }
        }).show()

        // Kept so the checkCodeResult observer can close this dialog.
        unbindDialog = builder
    }

    override fun onDestroy() {
        // A null token removes every pending message and callback, so no code request or keyboard
        // hide runs after the activity is gone.
        messageHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
