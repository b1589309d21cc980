/*
 * Runs a phone-code check before a password reset. checkPermissions reads the phone extra. If it
 * is missing or invalid, the phone-input stub is inflated; otherwise a masked phone tip is shown,
 * and tapping that row inflates the code stub and sends a code at once. sendVerifyCode starts a
 * countdown on the resend button, and submitCode passes phone and code to viewModel.checkCode. An
 * accepted result opens the reset-password screen for request 100, and a RESULT_OK reply closes
 * this screen. resendView is assigned only when a stub inflates, so sending and the countdown need
 * one of the show methods to have run first.
 */
package com.telmero.bwallet.ui.login

import android.content.Intent
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityResetValidBinding
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.ui.widget.CustomInputEdit
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import flow.FlowObserver
import app.navigation.Navigator
import app.data.Resource
import app.util.MainHandler
import app.util.StringUtils
import app.util.ValidateUtils

@Route(path = "/app/login/resetValid")
@AndroidEntryPoint
class ResetValidActivity : Hilt_ResetValidActivity(),
    ViewStub.OnInflateListener {

    private lateinit var binding: ActivityResetValidBinding
    private lateinit var viewStubWithPhone: ViewStub
    private lateinit var viewStubInputPhone: ViewStub
    //phone
    private lateinit var phoneInput: CustomInputEdit
    //code group
    private lateinit var codeInput: CustomInputEdit
    private lateinit var codeEditText: EditText
    private lateinit var resendView: TextView

    /**
     * Set only from onInflate; submitCode reads these flags to choose which input to read the code
     * from.
     */
    private var phoneInputInflated = false
    private var codeInflated = false

    /**
     * An empty value means the user must type the number into phoneInput.
     */
    private var phone: String = ""
    private var code: String = ""

    private val viewModel: AccountViewModel by viewModels()

    /**
     * Seconds left on the resend button; sendVerifyCode resets it to 60 before each countdown.
     */
    private var countdown = 60

    // Counts down once per second on the resend button, then re-enables it
    private val countdownTask: Runnable = object : Runnable {
        override fun run() {
            // Starting from 60, each tick decrements and reposts, so the button shows 59 down to
            // 1. The next run, at 1, re-enables it, which is about 59 seconds in all.
            if (countdown <= 1) {
                MainHandler.get().removeCallbacks(this)
                resendView.isEnabled = true
                resendView.setText(R.string.action_send_code)
                // Restores the accent colour that sendVerifyCode greyed out.
                resendView.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorAccent))
            } else {
                countdown--
                resendView.isEnabled = false
                resendView.text = hostActivity.getString(R.string.resend_check_code, countdown)
                MainHandler.get().postDelayed(this, 1000)
            }
        }
    }

    override fun createContentView(): View {
        binding = ActivityResetValidBinding.inflate(layoutInflater)
        // The stubs are looked up here because the show methods use them before they inflate.
        viewStubWithPhone = binding.root.findViewById(R.id.viewStubWithPhone)
        viewStubInputPhone = binding.root.findViewById(R.id.viewStubInputPhone)
        return binding.root
    }

    override fun getTitleBar(): TitleBar {
        return binding.titleBar
    }

    override fun onCreateFinished() {
        FlowObserver.observe(this, viewModel.checkCodeResult) {
            // Either the nested success flag or a Success resource counts as passing. The bundle
            // carries the phone and code entered here.
            if ((it.data?.data?.isSuccessful == true) || it is Resource.Success) {
                val bundle = bundleOf(
                    "extras_type" to 1, "extras_data" to phone, "extras_object" to code
                )
                Navigator.navigate(
                    this,
                    "/app/login/resetPwd",
                    bundle,
                    100
                )
            }
        }
    }

    override fun checkPermissions() {
        super.checkPermissions()
        phone = intent?.getStringExtra("extras_data") ?: ""
        // An invalid number is treated as absent, so the user is asked to type one.
        if (ValidateUtils.isMobilePhone(phone).not()) phone = ""
        if (TextUtils.isEmpty(phone)) {
            showPhoneInputView()
        } else {
            binding.tvPhoneTips.text = hostActivity.getString(R.string.tips_phone,
                StringUtils.maskNumericString(phone))
            // The code view is inflated only when the user taps the phone row.
            binding.clPhone1.setOnClickListener { v ->
                // 设置选中效果
                v.setBackgroundResource(R.drawable.round_orange_stroke)
                showCodeView()
            }
        }
    }

    private fun submitCode() {
        // With the phone-input layout, phone is re-read from the typed field at submit time, so it
        // may differ from the number the code was sent to.
        code = if (phoneInputInflated) {
            phone = phoneInput.edit.text.trim().toString()
            codeEditText.text.trim().toString()
        } else if (codeInflated) {
            codeInput.edit.text.trim().toString()
        } else ""
        // With an empty code, or with neither stub inflated, a prompt is shown and no request is
        // made.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(R.string.prompt_validate_code)
            return
        }
        viewModel.checkCode(phone, code)
    }

    private fun sendVerifyCode() {
        // The stored phone is used when present; otherwise the typed number is validated but kept
        // only in the local aCode.
        var aCode = phone
        if (TextUtils.isEmpty(aCode)) {
            aCode = phoneInput.edit.text.trim().toString()
            if (ValidateUtils.isMobilePhone(aCode).not()) {
                ToastUtils.show(R.string.tips_error_phone)
                return
            }
        }
        countdown = 60
        // Removing any pending tick before posting keeps repeated taps from running two countdowns
        // at double speed.
        MainHandler.get().removeCallbacks(countdownTask)
        MainHandler.get().post(countdownTask)
        resendView.isEnabled = false
        resendView.setTextColor(ContextCompat.getColor(hostActivity, R.color.textColor_9b))
        viewModel.sendCode(aCode)
    }

    private fun showPhoneInputView() {
        binding.llCodeSelected.visibility = View.GONE
        // The listener must be attached before inflate so that onInflate sets the flag. The guard
        // prevents a second inflate, which a ViewStub does not allow.
        viewStubInputPhone.setOnInflateListener(this)
        if (!phoneInputInflated) {
            val root = viewStubInputPhone.inflate()
            phoneInput = root.findViewById(R.id.ciePhone)
            codeEditText = root.findViewById(R.id.edtCode)
            resendView = root.findViewById(R.id.tvResend)
            resendView.setOnClickListener { sendVerifyCode() }
            root.findViewById<View>(R.id.btnCommit).setOnClickListener { submitCode() }
            phoneInput.edit.inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            // Any other result leaves the user here to retry.
            if (resultCode == RESULT_OK) finish()
        }
    }

    override fun onDestroy() {
        // Pending ticks are dropped so the runnable cannot update views after the activity is
        // destroyed.
        MainHandler.get().removeCallbacks(countdownTask)
        super.onDestroy()
    }

    // Remembers which stub has already been inflated
    override fun onInflate(stub: ViewStub, inflated: View) {
        // Identity comparison distinguishes the two stubs, since both report to this one listener.
        if (stub === viewStubInputPhone) {
            phoneInputInflated = true
        } else if (stub === viewStubWithPhone) {
            codeInflated = true
        }
    }

    private fun showCodeView() {
        binding.llCodeSelected.visibility = View.GONE
        viewStubWithPhone.setOnInflateListener(this)
        if (!codeInflated) {
            val root = viewStubWithPhone.inflate()
            codeInput = root.findViewById(R.id.cieCode)
            resendView = root.findViewById(R.id.tvResend)
            codeInput.requestFocus()
            codeInput.edit.inputType = InputType.TYPE_CLASS_NUMBER
            val maskNumber = StringUtils.maskNumericString(phone)
            val finalNum = "+86 $maskNumber"
            val phoneTips = hostActivity.getString(R.string.tips_phone_send, finalNum)
            val ssb = SpannableStringBuilder(phoneTips)
            // The span covers indices 2 up to 3 + finalNum.length. For example, a 15-character
            // finalNum gives the range [2, 18), so the colour lands correctly only if the
            // formatted string places the number near its start.
            ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(hostActivity, R.color.colorAccent)),
                2,
                3 + finalNum.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            root.findViewById<TextView>(R.id.tv2).text = ssb
            resendView.setOnClickListener { sendVerifyCode() }
            // Simulates a tap so the code is sent and the countdown starts as soon as this view
            // first appears.
            resendView.performClick()
            root.findViewById<View>(R.id.btnCommit).setOnClickListener { submitCode() }
        }
    }
}
