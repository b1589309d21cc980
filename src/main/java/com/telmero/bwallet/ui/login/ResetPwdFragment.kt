/*
 * A fragment that resets or changes an account password through the activity-scoped
 * AccountViewModel. initViews reads the account, mode and first-login flag from the arguments and
 * reshapes the second field: in mode 1 it holds an SMS verification code and has a send button,
 * and in any other mode it holds the old password. Every text watcher calls updateSubmitState to
 * enable or disable the submit button. submitReset hashes the inputs and calls changePassword. A
 * successful feedbackResult logs the session out and opens AccountActivity, and the resend
 * countdown runs on MainHandler until onDestroy cancels it.
 */
package com.telmero.bwallet.ui.login

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.FragmentResetPwdBinding
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import app.data.Resource
import app.dialog.DialogUtils
import app.session.UserSession
import app.ui.widget.SimpleTextWatcher
import app.util.KeyboardUtils
import app.util.MainHandler
import app.util.ValidateUtils
import app.util.CryptoUtils

@AndroidEntryPoint
class ResetPwdFragment : Hilt_ResetPwdFragment() {
    /**
     * Assigned in createView; getTitleBar and every other method that reads it must run after
     * that.
     */
    private lateinit var mBinding: FragmentResetPwdBinding
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentResetPwdBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun getTitleBar(): TitleBar? {
        return mBinding.titleBar
    }

    /**
     * 1 selects the code-based reset by phone; any other value keeps the old-password form.
     * initViews sets it once from "extras_type".
     */
    private var mode = 0
    private val viewModel: AccountViewModel by activityViewModels()
    private var isFirstLogin: Boolean = false
    /**
     * Minimum length for the old password: 6 on first login, 8 otherwise. updateSubmitState also
     * reads it.
     */
    private var minPwdLength: Int = 8
    override fun observeViewModel() {
        // The loading dialog closes on any result, but only a ResourceSuccess logs out, shows a
        // toast, starts AccountActivity and finishes the host activity.
        viewModel.feedbackResult.observe(this) { data ->
            DialogUtils.dismissLoadingDialogs()
            if (data is Resource.ResourceSuccess) {
                UserSession.logout(viewModel)
                ToastUtils.showShort(R.string.reset_success)
                startActivity(Intent(hostContext, AccountActivity::class.java))
                activity?.finish()
            }
        }
    }

    override fun initViews() {
        // The account comes from "extras_data" and falls back to the session's stored account when
        // that is null.
        val account =
            if (arguments != null) requireArguments().getString("extras_data") else null
        val data =
            account ?: UserSession.getUserAccount()

        isFirstLogin = arguments?.getBoolean("isFirstLogin", false) ?: false
        minPwdLength =
            if (isFirstLogin) 6 else 8

        mBinding.edtAccount.setText(data)
        // The field is locked whenever an account is known; mode 1 below turns it back on anyway.
        mBinding.edtAccount.isEnabled = TextUtils.isEmpty(data)
        mode = arguments?.getInt("extras_type", 0) ?: 0
        if (mode == 1) {
            mBinding.titleBar.setTitle(getString(R.string.reset_pwd))
        }

        // Mode 1 turns edtOldPwd into a numeric code field capped at 6 characters.
        if (mode == 1) {
            mBinding.edtAccount.isEnabled = true
            mBinding.edtAccount.setHint(R.string.prompt_phone)
            mBinding.edtOldPwd.inputType = InputType.TYPE_CLASS_NUMBER
            mBinding.edtOldPwd.filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(6))
            mBinding.edtOldPwd.setHint(R.string.prompt_validate_code)
            mBinding.btnSendCode.visibility = View.VISIBLE
            mBinding.btnSendCode.setOnClickListener { sendCode() }
        }

        mBinding.edtAccount.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                updateSubmitState()
                // In mode 1 any input that is not a mobile number gets the phone error. Otherwise,
                // input of 2 or more characters returns without touching the error, and shorter
                // input gets the account error.
                if (mode == 1 && !ValidateUtils.isMobilePhone(editable.toString())) {
                    mBinding.edtAccount.setError(getString(R.string.tips_error_phone))
                } else {
                    if (editable.toString().length >= 2) {
                        return
                    }
                    mBinding.edtAccount.setError(getString(R.string.register_account_error))
                }
            }
        })
        mBinding.edtPwd.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                updateSubmitState()
                // A null editable counts as length 0 and is flagged.
                if ((editable?.length
                        ?: 0) < 8
                ) {
                    mBinding.edtPwd.setError(getString(R.string.register_pwd_error3))
                } else {
                    mBinding.edtPwd.setError(null)
                }
            }
        })
        mBinding.edtOldPwd.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                updateSubmitState()
                if (mode == 1) {
                    // The code must be at least 4 characters, although the filter allows up to 6.
                    if ((editable?.length
                            ?: 0) < 4
                    ) {
                        mBinding.edtOldPwd.setError(getString(R.string.prompt_validate_code))
                    } else {
                        mBinding.edtOldPwd.setError(null)
                    }
                } else {
                    // For example, 7 characters pass on first login (minimum 6) but are flagged on
                    // a normal reset (minimum 8).
                    if ((editable?.length
                            ?: 0) < minPwdLength
                    ) {
                        mBinding.edtOldPwd.setError(
                            getString(
                                if (isFirstLogin) R.string.register_pwd_error0 else R.string.register_pwd_error3
                            )
                        )
                    } else {
                        mBinding.edtOldPwd.setError(null)
                    }
                }
            }
        })
        mBinding.btnRegister.setOnClickListener { submitReset() }
    }

    private var countdown = 60

    // Ticks once per second, updating the resend button until the countdown ends.
    private val countdownRunnable: Runnable = object : Runnable {
        override fun run() {
            // Starting from 60, each tick shows 59, 58 and so on down to 1. The run after 1
            // re-enables the button, roughly 59 seconds after sending.
            if (countdown <= 1) {
                MainHandler.get().removeCallbacks(this)
                mBinding.btnSendCode.setEnabled(true)
                mBinding.btnSendCode.setText(R.string.action_send_code)
            } else {
                countdown--
                mBinding.btnSendCode.setEnabled(false)
                mBinding.btnSendCode.setText(
                    hostContext.getString(
                        R.string.resend_check_code,
                        countdown
                    )
                )
                MainHandler.get().postDelayed(this, 1000)
            }
        }
    }

    private fun sendCode() {
        val account: String = mBinding.edtAccount.getText().toString().trim()
        if (!ValidateUtils.isMobilePhone(account)) {
            ToastUtils.showShort(R.string.tips_error_phone)
            return
        }
        // Removing pending posts before posting again keeps repeated taps from running two tickers
        // at double speed.
        countdown = 60
        MainHandler.get().removeCallbacks(countdownRunnable)
        MainHandler.get().post(countdownRunnable)
        mBinding.btnSendCode.setEnabled(false)
        viewModel.sendCode(account)
    }

    private fun submitReset() {
        val account: String = mBinding.edtAccount.getText().toString().trim()
        val code: String = mBinding.edtOldPwd.getText().toString().trim()
        val newPwd: String = mBinding.edtPwd.getText().toString().trim()
        // Only the new password's strength is checked here; updateSubmitState already gates the
        // lengths.
        if (!ValidateUtils.isStrongPassword(newPwd)) {
            ToastUtils.showShort(R.string.tips_error_pwd)
            return
        }
        // Both values go out as SHA-1 hex. In mode 1 the raw code is also passed as the last
        // argument; in any other mode that argument is an empty string.
        val oldPwdSha1 = CryptoUtils.sha1Hex(code)
        val newPwdSha1 = CryptoUtils.sha1Hex(newPwd)
        DialogUtils.showLoading(hostContext)
        viewModel.changePassword(
            account,
            oldPwdSha1,
            newPwdSha1,
            if (mode == 1) code else ""
        )
    }

    /**
     * As an example in mode 0 with minPwdLength 8: account "ab", a new password of 8 characters
     * and an old password of 8 enable the button, but an old password of 7 disables it.
     */
    private fun updateSubmitState() {
        val account: String = mBinding.edtAccount.getText().toString().trim()
        val newPwd: String = mBinding.edtPwd.getText().toString().trim()
        val code: String = mBinding.edtOldPwd.getText().toString().trim()
        var accountValid = false
        if (mode == 1) {
            accountValid = ValidateUtils.isMobilePhone(account)
        } else if (account.length >= 2) accountValid = true

        var newPwdValid: Boolean
        if (mode == 1) {
            newPwdValid = code.length >= 4
        } else {
            newPwdValid = code.length >= minPwdLength
        }
        mBinding.btnRegister.setEnabled(
            !TextUtils.isEmpty(account) && accountValid &&
                    !TextUtils.isEmpty(newPwd) && newPwd.length >= 8 &&
                    !TextUtils.isEmpty(code) && newPwdValid
        )
    }

    /**
     * This stops pending ticks so the runnable no longer touches mBinding after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        MainHandler.get().removeCallbacks(countdownRunnable)
        KeyboardUtils.hideKeyboard(requireActivity())
        super.onDestroy()
    }
}
