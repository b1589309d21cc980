/*
 * Runs the three-step flow for replacing the account's phone number: confirm a code sent to the
 * current number, verify the holder's name and ID number, then confirm a code sent to the new
 * number. Each step swaps a freshly inflated layout into binding.container, and the next step is
 * shown only from the observer of the previous request's result in onCreateFinished. A single
 * countdown runnable on MainHandler drives whichever resend label the current layout last assigned
 * to resendText. Views in the step layouts are lateinit fields, so each method may only run after
 * the layout that sets its fields has been shown.
 */
package com.telmero.bwallet.ui.login

import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import app.dialog.DialogUtils
import app.session.UserSession
import app.ui.widget.SuccessView
import app.util.MainHandler
import app.util.StringUtils
import app.util.ValidateUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityAccountPhoneBinding
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.ui.widget.CustomInputEdit
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ActivityLauncher
import com.telmero.bwallet.utils.ToastUtils
import flow.FlowObserver
import app.data.Resource
import app.navigation.Navigator
import android.app.Activity
import dagger.hilt.android.AndroidEntryPoint

/**
 * 更换手机号
 * */
@AndroidEntryPoint
@Route(path = "/app/login/accountPhone")
class AccountPhoneActivity : Hilt_AccountPhoneActivity() {

    private lateinit var binding: ActivityAccountPhoneBinding
    private val viewModel: AccountViewModel by viewModels()

    private lateinit var resendText: TextView
    /**
     * Set only by showPhoneReplace; codeInput is the code field of the earlier step and is set by
     * showVerifyCode.
     */
    private lateinit var codeEdit: EditText
    private lateinit var phoneInput: CustomInputEdit
    private lateinit var codeInput: CustomInputEdit

    private var phoneNumber: String = ""
    /**
     * Seconds left before resend is allowed again; sendPhoneCode resets it to 60 before each new
     * countdown.
     */
    private var countdown = 60

    /**
     * Ticks once a second: starting from 60, the first run shows 59, and the run about 59 seconds
     * later finds countdown at 1 and re-enables the label, so 59 down to 1 are displayed.
     */
    private val countdownRunnable = object : Runnable {
        override fun run() {
            if (countdown <= 1) {
                MainHandler.get().removeCallbacks(this)
                resendText.isEnabled = true
                resendText.setText(R.string.action_send_code)
                // Only this branch restores the accent colour; sendPhoneCode greys the label when
                // a countdown starts.
                resendText.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorAccent))
            } else {
                countdown--
                resendText.isEnabled = false
                resendText.text = hostActivity.getString(R.string.resend_check_code, countdown)
                MainHandler.get().postDelayed(this, 1000)
            }
        }
    }

    override fun createContentView(): View {
        binding = ActivityAccountPhoneBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getBackgroundColor() = R.color.comm_background
    override fun getTitleBar(): TitleBar = binding.titleBar

    override fun onCreateFinished() {
        // 校验验证码结果
        FlowObserver.observe(this, viewModel.checkCodeResult) { response ->
            DialogUtils.dismissLoadingDialogs()
            // Branches on response.code 1 and 2, the same values confirmOldPhone and
            // submitNewPhone pass as the third checkCode argument; other codes and non-success
            // results only close the loading dialog.
            if (response is Resource.Success) {
                if (response.code == 1) {
                    // Stops the countdown so it does not keep rewriting a resend label whose
                    // layout is about to be removed.
                    MainHandler.get().removeCallbacks(countdownRunnable)
                    showIdentityInput()
                } else if (response.code == 2) {
                    // phoneInput is initialised only in showPhoneReplace, so this branch relies on
                    // that step having been shown.
                    val phone = phoneInput.edit.text.trim().toString()
                    DialogUtils.dismissLoadingDialogs()
                    viewModel.unbindPhone(phone)
                }
            }
        }

        // 身份校验结果
        FlowObserver.observe(this, viewModel.idVerifyResult) { event ->
            DialogUtils.dismissLoadingDialogs()
            if (event is Resource.Success) {
                val result = event.data
                // A success without a data payload does nothing beyond closing the loading dialog.
                if (result?.data != null) {
                    val checkIdentity = result.data?.checkIdentity
                    // Compared as a string: any other value, including null, counts as a failed
                    // verification.
                    if (checkIdentity == "true") {
                        showPhoneReplace()
                    } else {
                        DialogUtils.showConfirmDialog(hostActivity, R.string.tips_id_verify_error)
                    }
                }
            }
        }

        // 修改手机号结果
        FlowObserver.observe(this, viewModel.forgetPwdResult) {
            DialogUtils.dismissLoadingDialogs()
            if (it is Resource.Success) {
                // Replaces the step layout with a success view whose button leaves this screen.
                binding.container.removeAllViews()
                SuccessView(hostActivity).apply {
                    setText(hostActivity.getString(R.string.tips_phone_replace_success))
                    setOnButtonClick {
                        // Kotlin's getValue throws if "/app/main" has no entry in
                        // Navigator.routes, and Class.forName throws if the mapped class cannot be
                        // loaded.
                        @Suppress("UNCHECKED_CAST") ActivityLauncher.open(Class.forName(Navigator.routes.getValue("/app/main")) as Class<out Activity>, false)
                        navigateToLogin()
                    }
                }.also { binding.container.addView(it) }

                // 注销
                UserSession.instance.logout(viewModel)
            }
        }
    }

    override fun checkPermissions() {
        // Entry point of the flow: the replace button opens the first step, which also sends the
        // first code.
        binding.currentAccountText.setText(UserSession.instance.userAccount)
        binding.replaceButton.setOnClickListener {
            showVerifyCode()
        }
    }

    override fun onDestroy() {
        // Removes pending ticks so the runnable never touches views after the activity is
        // destroyed.
        MainHandler.get().removeCallbacks(countdownRunnable)
        super.onDestroy()
    }

    // 显示身份信息输入界面
    private fun showIdentityInput() {
        binding.container.removeAllViews()
        val view = View.inflate(hostActivity, R.layout.layout_identify_info_input, null)
        val nameEdit = view.findViewById<EditText>(R.id.edtName)
        val idsEdit = view.findViewById<EditText>(R.id.edtIds)
        val nextButton = view.findViewById<AppCompatButton>(R.id.btnNext)
        nextButton.setBackgroundResource(R.drawable.btn_white_round6)
        nextButton.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorAccent))
        nextButton.setOnClickListener {
            val name = nameEdit.text.trim().toString()
            val ids = idsEdit.text.trim().toString()
            // Runs after trim, so only inner spaces are rejected, e.g. "A B".
            if (name.contains(" ")) {
                ToastUtils.show(R.string.tips_space_error)
                return@setOnClickListener
            }
            verifyIdentity(name, ids)
        }
        binding.container.addView(view)
    }

    // 显示更换手机号界面
    private fun showPhoneReplace() {
        binding.container.removeAllViews()
        val view = View.inflate(hostActivity, R.layout.layout_phone_replace, null)
        view.findViewById<TextView>(R.id.tv0)
            .setText(
                hostActivity.getString(
                    R.string.tips_replace_phone,
                    UserSession.instance.userAccount
                )
            )
        // Repoints resendText at this layout's label, so later countdown ticks update the
        // new-phone step.
        resendText = view.findViewById(R.id.tvResend)
        codeEdit = view.findViewById(R.id.edtCode)
        phoneInput = view.findViewById(R.id.ciePhone)
        phoneInput.edit.inputType = InputType.TYPE_CLASS_NUMBER

        // Resend targets whatever number is currently typed, and sendPhoneCode validates it before
        // sending.
        resendText.setOnClickListener {
            val phone = phoneInput.edit.text.trim().toString()
            sendPhoneCode(phone)
        }

        view.findViewById<AppCompatButton>(R.id.btnNext).setOnClickListener {
            submitNewPhone()
        }
        binding.container.addView(view)
    }

    // 显示发送验证码界面
    private fun showVerifyCode() {
        binding.container.removeAllViews()
        val view = View.inflate(hostActivity, R.layout.layout_send_code, null)
        resendText = view.findViewById(R.id.tvResend)
        codeInput = view.findViewById(R.id.cieCode)
        codeInput.edit.inputType = InputType.TYPE_CLASS_NUMBER
        codeInput.requestFocus()
        resendText.setOnClickListener {
            sendPhoneCode(UserSession.instance.userAccount)
        }

        val commitButton = view.findViewById<AppCompatButton>(R.id.btnCommit).apply {
            setBackgroundResource(R.drawable.btn_white_round6)
            setTextColor(ContextCompat.getColor(hostActivity, R.color.colorAccent))
        }

        // Shows the current account with "+86 " in front, masked by StringUtils.maskNumericString.
        val phone = "+86 ${StringUtils.maskNumericString(UserSession.instance.userAccount)}"
        val text = hostActivity.getString(R.string.tips_phone_send, phone)
        view.findViewById<TextView>(R.id.tv2).text = text
        commitButton.setText(R.string.btn_next)
        commitButton.setOnClickListener {
            confirmOldPhone()
        }
        binding.container.addView(view)
        // Sends the first code to the current account as soon as this step is displayed.
        sendPhoneCode(UserSession.instance.userAccount)
    }

    private fun confirmOldPhone() {
        val phone = UserSession.instance.userAccount
        val code = codeInput.edit.text.trim().toString()
        // Only emptiness is checked here; the code itself is validated by checkCode, whose result
        // arrives in the checkCodeResult observer.
        if (code.isEmpty()) {
            ToastUtils.show(R.string.prompt_validate_code)
            return
        }
        DialogUtils.showLoading(hostActivity)
        viewModel.checkCode(phone, code, 1)
    }

    // 验证新手机号码
    private fun submitNewPhone() {
        val phone = phoneInput.edit.text.trim().toString()
        val code = codeEdit.text.trim().toString()
        // Checks run in order and stop at the first failure: empty phone, invalid phone, then
        // empty code.
        if (phone.isEmpty()) {
            ToastUtils.show(R.string.prompt_phone)
            return
        }
        if (!ValidateUtils.isMobilePhone(phone)) {
            ToastUtils.show(R.string.tips_error_phone)
            return
        }
        if (code.isEmpty()) {
            ToastUtils.show(R.string.prompt_validate_code)
            return
        }
        // Unlike confirmOldPhone, no loading dialog is shown before this request, although the
        // result observer dismisses loading dialogs.
        viewModel.checkCode(phone, code, 2)
        phoneNumber = phone
    }

    // 发送验证码
    private fun sendPhoneCode(phone: String) {
        // Invalid numbers are rejected before the countdown starts, so a failed check leaves the
        // resend label unchanged.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.prompt_phone)
            return
        }
        if (!ValidateUtils.isMobilePhone(phone)) {
            ToastUtils.show(R.string.tips_error_phone)
            return
        }

        // 倒计时
        countdown = 60
        // Removes any tick still pending before posting, so two chains never decrement countdown
        // at once.
        MainHandler.get().removeCallbacks(countdownRunnable)
        // Posted without delay, so the first tick at once shows 59 and disables the label.
        MainHandler.get().post(countdownRunnable)
        resendText.isEnabled = false
        resendText.setTextColor(ContextCompat.getColor(hostActivity, R.color.textColor_9b))
        viewModel.sendCode(phone)
    }

    // 验证身份
    private fun verifyIdentity(name: String, ids: String) {
        if (name.isEmpty()) {
            ToastUtils.show(R.string.hint_rawman_info)
            return
        }
        if (ids.isEmpty()) {
            ToastUtils.show(R.string.hint_ids_info)
            return
        }
        // Only a minimum length is enforced: 17 characters are rejected, while 18 or more pass on
        // to verifyId.
        if (ids.length < 18) {
            ToastUtils.show(R.string.tips_error_ids)
            return
        }
        DialogUtils.showLoading(hostActivity)
        viewModel.verifyId(name, ids)
    }
}
