package com.telmero.bwallet.ui.pay

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.FragmentBindBinding
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import wallet.core.base.net.model.ApiResult
import wallet.core.base.pay.result.PayResultParser
import wallet.core.base.util.MainHandler
import wallet.core.base.util.PhoneUtils
import wallet.core.base.util.PreferenceUtils
import wallet.core.base.widget.dialog.LoadingDialogs

@AndroidEntryPoint
class BindFragment : Hilt_BindFragment() {
    lateinit var mBinding: FragmentBindBinding
    /**
     * Scoped to the host activity, so results from other screens in it arrive here too. The action
     * check below filters them.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentBindBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun getTitleBar(): TitleBar = mBinding.titleBar

    override fun observeViewModel() {
        accountViewModel.getResultLiveData().observe(this, object : Observer<ApiResult<String>> {
            override fun onChanged(result: ApiResult<String>?) {
                // 55 marks the result of the bind request
                if (result != null && result.getAction() == 55) {
                    LoadingDialogs.dismiss()
                    if (result.isSuccess()) {
                        // Persisted only on success, so the rest of the app can tell a wallet has
                        // been bound.
                        PreferenceUtils.getInstance().putBoolean("user_bind_wallet", true)
                        ToastUtils.showShort(R.string.tips_bind_success)
                        // The caller receives the bind response data under the same "extras_data"
                        // key used to pass in the wallet ids.
                        activity?.setResult(Activity.RESULT_OK, Intent().putExtra("extras_data", result.getData()))
                        activity?.onBackPressed()
                    }
                }
            }
        })
    }

    override fun setupViews() {
        super.setupViews()
        arguments?.let {
            mBinding.edtPhone.setText(it.getString("extras_object"))
            mBinding.edtSoftWalletIds.setText(it.getString("extras_data"))
        }

        mBinding.btnSendCode.setOnClickListener { sendCode() }
        mBinding.bindButton.setOnClickListener {
            // Inputs are trimmed first, so whitespace-only fields count as empty. Checks run in
            // order: ids, phone, then code. Only the first failure is shown.
            val softWalletIds = mBinding.edtSoftWalletIds.text.trim().toString()
            val phone = mBinding.edtPhone.text.trim().toString()
            val code = mBinding.edtCode.text.trim().toString()

            if (TextUtils.isEmpty(softWalletIds)) {
                ToastUtils.showShort(R.string.tips_input_wallet_ids)
            } else if (!PhoneUtils.isPhoneNumber(phone)) {
                ToastUtils.showShort(R.string.tips_error_phone)
            } else if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(R.string.prompt_validate_code)
            } else {
                bindWallet(phone, softWalletIds, code)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When there is no parsed result or it has no contents, the message view is left
        // unchanged.
        val result = PayResultParser.parseActivityResult(requestCode, resultCode, data)
        val message = result?.getContents()
        if (message != null) {
            mBinding.tvMessage.text = message
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun bindWallet(phone: String, ids: String, code: String) {
        // Shown here and dismissed only when a result with action 55 arrives.
        LoadingDialogs.show(getHostContext())
        accountViewModel.bindWallet(phone, ids, code)
    }

    private var countdown = 60
    // Ticks once per second until the send-code button can be used again
    private val countdownRunnable = object : Runnable {
        override fun run() {
            // Starting from 60, the button shows 59 down to 1, one per second. It is re-enabled
            // about 59 seconds after the tap.
            if (countdown <= 1) {
                // Drops any still-queued tick so the countdown cannot restart after finishing.
                MainHandler.getHandler().removeCallbacks(this)
                mBinding.btnSendCode.isEnabled = true
                mBinding.btnSendCode.setText(R.string.action_send_code)
            } else {
                countdown--
                mBinding.btnSendCode.isEnabled = false
                mBinding.btnSendCode.text = getHostContext().getString(R.string.resend_check_code, countdown)
                MainHandler.getHandler().postDelayed(this, 1000L)
            }
        }
    }

    private fun sendCode() {
        val phone = mBinding.edtPhone.text.trim().toString()
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.showShort(R.string.tips_error_phone)
            return
        }
        countdown = 60
        // Clears any running chain first, so a new send does not start a second countdown ticking
        // twice per second.
        MainHandler.getHandler().removeCallbacks(countdownRunnable)
        MainHandler.getHandler().post(countdownRunnable)
        // Disabled right away, because the first tick only runs on a later pass of the main loop.
        mBinding.btnSendCode.isEnabled = false
        accountViewModel.sendVerifyCode(phone)
    }

}
