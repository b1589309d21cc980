/*
 * Binds wallet IDs to a phone number once the user has asked for a verification code and typed it
 * in. Fields may be prefilled from the fragment arguments. The bind button checks the input, shows
 * a loading dialog and calls the merchant view model. The observed bind result closes that dialog
 * and, on success, stores the bind state, returns the IDs to the host activity and leaves. A
 * main-thread runnable counts down between code requests.
 */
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
import com.telmero.bwallet.mvvm.MerchantViewModel
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import app.data.Resource
import app.params.BindWalletBody
import app.session.UserSession
import app.util.SpUtils
import com.google.zxing.integration.android.IntentIntegrator
import com.telmero.bwallet.network.response.WalletBindResp
import app.util.MainHandler
import app.util.ValidateUtils
import app.dialog.DialogUtils

@AndroidEntryPoint
class BindFragment : Hilt_BindFragment() {
    /**
     * Holds the view binding, which exists only after createView, so every other member relies on
     * that having run.
     */
    lateinit var mBinding: FragmentBindBinding
    /**
     * Both view models are scoped to the host activity, so any other fragment of the same activity
     * gets the same instances and their LiveData.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()
    private val merchantViewModel: MerchantViewModel by activityViewModels()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentBindBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun getTitleBar(): TitleBar = mBinding.titleBar

    override fun observeViewModel() {
        merchantViewModel.walletBindData.observe(this, object : Observer<Resource<WalletBindResp>> {
            override fun onChanged(result: Resource<WalletBindResp>) {
                // this is the result of the bind request
                if (result != null) {
                    // Every emitted result closes the loading dialog opened in bindWallet, but
                    // only a success does more; any other result leaves the form filled for
                    // another try.
                    DialogUtils.dismissLoadingDialogs()
                    if (result is Resource.Success) {
                        UserSession.saveWalletBindState(1)
                        ToastUtils.showShort(R.string.tips_bind_success)
                        // Hands the trimmed wallet IDs back under "extras_data" so whatever
                        // started the activity can read which IDs were bound.
                        activity?.setResult(Activity.RESULT_OK, Intent().putExtra("extras_data", mBinding.softWalletIdsEdit.text.trim().toString()))
                        activity?.onBackPressed()
                    }
                }
            }
        })
    }

    override fun initViews() {
        super.initViews()
        // With no arguments nothing is prefilled; a key missing from the bundle leaves its field
        // empty.
        arguments?.let {
            mBinding.phoneEdit.setText(it.getString("extras_object"))
            mBinding.softWalletIdsEdit.setText(it.getString("extras_data"))
        }

        mBinding.sendCodeButton.setOnClickListener { sendCode() }
        mBinding.bindButton.setOnClickListener {
            val softWalletIds = mBinding.softWalletIdsEdit.text.trim().toString()
            val phone = mBinding.phoneEdit.text.trim().toString()
            val code = mBinding.codeEdit.text.trim().toString()

            // The checks run in the order wallet IDs, phone, code, and only the first failure is
            // shown, so bindWallet gets only non-empty, phone-checked input.
            if (TextUtils.isEmpty(softWalletIds)) {
                ToastUtils.showShort(R.string.tips_input_wallet_ids)
            } else if (!ValidateUtils.isMobilePhone(phone)) {
                ToastUtils.showShort(R.string.tips_error_phone)
            } else if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(R.string.prompt_validate_code)
            } else {
                bindWallet(phone, softWalletIds, code)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        // Null contents mean the result did not come from the scanner, or the scan was cancelled,
        // and those results go to the default handling.
        val message = result?.getContents()
        if (message != null) {
            mBinding.messageText.text = message
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun bindWallet(phone: String, ids: String, code: String) {
        DialogUtils.showLoading(hostContext)
        // the wallet of a type-1 merchant is a business wallet (2), as WalletBindActivity sends it
        val walletType = if (SpUtils.getUser().getString("user_merchant_type") == "1") 2 else 1
        merchantViewModel.bindWallet(BindWalletBody(phone, ids, code, "", walletType, "", null, null, null, null))
    }

    /**
     * Seconds left on the send-code button; sendCode resets it to 60 and only countdownRunnable
     * lowers it.
     */
    private var countdown = 60
    // Ticks once per second until the send-code button can be used again
    private val countdownRunnable = object : Runnable {
        override fun run() {
            // Trace from 60: the first run shows 59, each later run shows one less, and the run
            // that finds 1 re-enables the button, about 59 seconds after the tap.
            if (countdown <= 1) {
                MainHandler.get().removeCallbacks(this)
                mBinding.sendCodeButton.isEnabled = true
                mBinding.sendCodeButton.setText(R.string.action_send_code)
            } else {
                countdown--
                mBinding.sendCodeButton.isEnabled = false
                mBinding.sendCodeButton.text = hostContext.getString(R.string.resend_check_code, countdown)
                MainHandler.get().postDelayed(this, 1000L)
            }
        }
    }

    private fun sendCode() {
        val phone = mBinding.phoneEdit.text.trim().toString()
        if (!ValidateUtils.isMobilePhone(phone)) {
            ToastUtils.showShort(R.string.tips_error_phone)
            return
        }
        countdown = 60
        // Removing any pending tick before posting keeps a single chain running, so the count
        // drops once per second and not faster.
        MainHandler.get().removeCallbacks(countdownRunnable)
        MainHandler.get().post(countdownRunnable)
        // Covers the moment before the first posted tick runs and disables the button itself.
        mBinding.sendCodeButton.isEnabled = false
        accountViewModel.sendCode(phone)
    }

    override fun onDestroy() {
        // Drops pending ticks so the runnable cannot touch the binding after the fragment is
        // destroyed.
        MainHandler.get().removeCallbacks(countdownRunnable)
        super.onDestroy()
    }

}
