package com.telmero.bwallet.ui.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.telmero.bwallet.R
import com.telmero.bwallet.base.BaseFragment
import com.telmero.bwallet.databinding.FragmentSettingBinding
import com.telmero.bwallet.entity.NotifyEvent
import com.telmero.bwallet.ui.pay.AuthInfoActivity
import com.telmero.bwallet.ui.pay.PayContainerActivity
import com.telmero.bwallet.ui.web.WebActivity
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import wallet.app.core.config.AppUtils
import wallet.app.core.util.navigation.ActivityNavigator
import wallet.app.core.util.session.MerchantReport

/**
 * Settings screen. Every account entry below checks isLogin() first; when logged out it shows
 * tips_no_log and opens nothing.
 */
@AndroidEntryPoint
class SettingFragment : BaseFragment() {

    private lateinit var binding: FragmentSettingBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getTitleBar(): TitleBar {
        return binding.titleBar
    }

    override fun initView() {
        binding.tvVersion.text = getString(R.string.setting_version, AppUtils.instance.getVersionName())
        binding.tvVersion.setOnClickListener {
        }
        binding.tvPrivate.setOnClickListener {
            ActivityNavigator.startWithExtras(
                this, WebActivity::class.java,
                bundleOf("extras_data" to "http://203.0.113.10:8001/privacy.html")
            )
        }
        binding.tvReset.setOnClickListener {
            if (!isLogin()) {
                ToastUtils.show(R.string.tips_no_log)
                return@setOnClickListener
            }
            // extras_type tells AccountActivity which screen to show. This row uses 7 and
            // tvAccountOperator uses 8, both in the same activity.
            ActivityNavigator.startWithExtras(
                this, AccountActivity::class.java, bundleOf(
                    "extras_type" to 7
                )
            )
        }
        binding.tvAccountOperator.setOnClickListener {
            if (!isLogin()) {
                ToastUtils.show(R.string.tips_no_log)
                return@setOnClickListener
            }
            ActivityNavigator.startWithExtras(
                this, AccountActivity::class.java, bundleOf(
                    "extras_type" to 8
                )
            )
        }
        binding.tvWalletIds.setOnClickListener {
            if (!isLogin()) {
                ToastUtils.show(R.string.tips_no_log)
                return@setOnClickListener
            }
            // PayContainerActivity is chosen the same way, with extras_type 2 here and 9 for
            // merchant info.
            ActivityNavigator.startWithExtras(
                this, PayContainerActivity::class.java, bundleOf(
                    "extras_type" to 2
                )
            )
        }
        binding.tvAccountBind.setOnClickListener {
            if (!isLogin()) {
                ToastUtils.show(R.string.tips_no_log)
                return@setOnClickListener
            }
            ActivityNavigator.start(this, AuthInfoActivity::class.java)
        }
        binding.tvMerchantInfo.setOnClickListener {
            if (!isLogin()) {
                ToastUtils.show(R.string.tips_no_log)
                return@setOnClickListener
            }
            ActivityNavigator.startWithExtras(
                this, PayContainerActivity::class.java, bundleOf(
                    "extras_type" to 9
                )
            )
        }
        // The bind row shows only when there is a session and getBindState() is -1.
        // updateLoginState repeats this check on every resume, so the row follows the current
        // session.
        if (MerchantReport.hasSession() && MerchantReport.getBindState() == -1) {
            binding.tvAccountBind.visibility = View.VISIBLE
        } else {
            binding.tvAccountBind.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Sign-in and sign-out happen in AccountActivity, so the button is re-evaluated whenever
        // this screen comes back.
        updateLoginState()
    }

    private fun updateLoginState() {
        if (isLogin()) {
            binding.btnLogout.background = ContextCompat.getDrawable(getHostContext(), R.drawable.btn_gray_round6)
            binding.btnLogout.setText(R.string.logout)
            binding.btnLogout.setOnClickListener {
                // The session is cleared first. The button then switches to sign-in right away
                // instead of waiting for the next resume, and NotifyEvent(88) is posted only after
                // the clear.
                MerchantReport.clear()
                ToastUtils.show(R.string.tips_logout_success)
                showSignInButton()
                k.c.a.c_2.c().k(NotifyEvent(88))
                ActivityNavigator.start(this, AccountActivity::class.java)
            }
        } else {
            showSignInButton()
        }
        if (MerchantReport.hasSession() && MerchantReport.getBindState() == -1) {
            binding.tvAccountBind.visibility = View.VISIBLE
        } else {
            binding.tvAccountBind.visibility = View.GONE
        }
    }

    /**
     * setOnClickListener replaces any earlier listener, so the logout handler is dropped here.
     */
    private fun showSignInButton() {
        binding.btnLogout.background = ContextCompat.getDrawable(getHostContext(), R.drawable.btn_orange_round6)
        binding.btnLogout.setText(R.string.action_sign_in)
        binding.btnLogout.setOnClickListener {
            ActivityNavigator.start(this, AccountActivity::class.java)
        }
    }
}
