package com.telmero.bwallet.ui.login

import android.content.DialogInterface
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.telmero.bwallet.R
import com.telmero.bwallet.app.App
import com.telmero.bwallet.databinding.FragmentLoginBinding
import com.telmero.bwallet.entity.NotifyEvent
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.ui.dialog.DialogBuilder
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import app.base.core.data.MerchantSyncHelper
import app.base.core.ui.dialog.DialogClickListener
import app.base.core.ui.dialog.LoadingDialogs
import app.base.core.ui.report.MerchantReport
import app.base.core.ui.text.SimpleTextWatcher
import app.base.core.util.ActivityUtils
import app.base.core.util.Sha1Util
import dagger.hilt.android.AndroidEntryPoint
import k.c.a.c
import kotlin.text.trim

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    private val viewModel by activityViewModels<AccountViewModel>()

    private lateinit var mBinding: FragmentLoginBinding

    companion object {
        private fun LoginFragment.onLoginSuccess() {
            LoadingDialogs.dismiss()
            ToastUtils.show(R.string.login_welcome)
            c.c().k(NotifyEvent(100))
            activity?.finish()
        }

        private fun LoginFragment.navigateAfterUsername(username: String?) {
            if (!TextUtils.isEmpty(username) && (TextUtils.isEmpty(App.account) || TextUtils.isEmpty(App.password))) {
                viewModel.syncMerchant(username!!)
            } else {
                onLoginSuccess()
            }
        }

        private fun LoginFragment.refreshLoginButton() {
            val username = mBinding.edtAccount.text.toString().trim()
            val password = mBinding.edtPwd.text.toString().trim()
            mBinding.btnLogin.isEnabled = mBinding.cbProtocol.isChecked
                    && username.isNotEmpty() && password.isNotEmpty()
                    && password.length >= 6
        }
    }

    override fun onCreateView2(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentLoginBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun getTitleBar(): TitleBar = mBinding.titleBar

    override fun initListeners() {
        mBinding.passwordTipText.setOnClickListener {
            val username = mBinding.edtAccount.text.toString().trim()
            findNavController().navigate(R.id.action_login_to_reset, bundleOf("extras_data" to username, "extras_type" to 1))
        }
        val simpleTextWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                refreshLoginButton()
            }
        }

        setupProtocolText()

        mBinding.edtAccount.addTextChangedListener(simpleTextWatcher)
        mBinding.edtPwd.addTextChangedListener(simpleTextWatcher)

        mBinding.btnLogin.setOnClickListener {
            MerchantReport.Reporter.report()
            val username = mBinding.edtAccount.text.toString().trim()
            val rawPassword = mBinding.edtPwd.text.toString().trim()
            // The password is sent as its SHA-1 hash
            val sha1 = Sha1Util.toSha1(rawPassword)
            viewModel.login(username, sha1)
            LoadingDialogs.show(hostContext())
        }

        viewModel.loginResult().observe(this, Observer {
            if (it == null) return@Observer
            if (it.firstLogin) {
                LoadingDialogs.dismiss()
                showFirstLoginDialog()
            } else {
                navigateAfterUsername(it.username)
            }
        })

        viewModel.requestStatus().observe(this, Observer {
            if (it != null && it.code() == -10 && !it.isHandled()) {
                LoadingDialogs.dismiss()
            } else if (it != null && it.code() == 54) {
                onLoginSuccess()
            }
        })

        viewModel.merchantData().observe(this, Observer {
            if (it != null) {
                MerchantSyncHelper.MerchantSyncStore.save(it)
                onLoginSuccess()
            }
        })
    }

    override fun onDestroy() {
        ActivityUtils.release(requireActivity())
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        refreshLoginButton()
    }

    private fun setupProtocolText() {
        mBinding.cbProtocol.setOnCheckedChangeListener { _, _ -> refreshLoginButton() }
        val sp = SpannableStringBuilder(hostContext().getString(R.string.tips_protocol_prefix)).apply {
            append(hostContext().getString(R.string.user_policy), object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val url = "local://service_agreement.html"
                    findNavController().navigate(R.id.action_login_to_act_web, bundleOf("extras_data" to url))
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(hostContext(), R.color.colorAccent)
                }
            }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        mBinding.tvTipsProtocol.run {
            movementMethod = LinkMovementMethod.getInstance()
            text = sp
        }
    }

    private fun showFirstLoginDialog() {
        val builder = DialogBuilder(hostContext())
        builder.setTitle(R.string.warm_tips)
            .setMessage(R.string.tips_first_login_not_reset)
            .setButtonCount(1)
            .setCancelable(false)
            .setPositiveListener(object : DialogClickListener {
                override fun onClick(builder: DialogBuilder?, dialog: DialogInterface) {
                    builder?.dismiss(dialog)
                    findNavController().navigate(R.id.action_login_to_reset, bundleOf("isFirstLogin" to true))
                }
            })
            .show()
    }
}
