/*
 * Builds a settings screen whose entries open account, wallet, merchant and web pages. initViews
 * wires the click handlers once, and most entries first check isLogin() and show a toast instead
 * of navigating when no one is signed in. onResume calls updateLoginState, which reads UserSession
 * again to switch the bottom button between logout and sign-in and to show or hide the
 * account-bind entry. The binding is assigned in createView, so getTitleBar, initViews and
 * onResume can only run after it.
 */
package com.telmero.bwallet.ui.login

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.FragmentSettingBinding
import com.telmero.bwallet.entity.NotifyEvent
import com.telmero.bwallet.ui.pay.AuthInfoActivity
import com.telmero.bwallet.ui.pay.PayContainerActivity
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import app.navigation.Navigator
import app.session.UserSession
import com.telmero.bwallet.utils.AppUtils
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class SettingFragment : Hilt_SettingFragment() {

    private lateinit var binding: FragmentSettingBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflates from the fragment's own layoutInflater with no parent, so the container
        // argument is not used here.
        binding = FragmentSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getTitleBar(): TitleBar {
        return binding.titleBar
    }

    override fun initViews() {
        binding.tvVersion.text = getString(R.string.setting_version, AppUtils.getVersionName())
        binding.tvVersion.setOnClickListener {
        }
        binding.tvPrivate.setOnClickListener {
            Navigator.navigateWithExtras(
                this, "/app/web",
                bundleOf("extras_data" to "http://203.0.113.10:8001/privacy.html")
            )
        }
        // The gated entries share one pattern: with no login they toast and return from the lambda
        // early; otherwise they start an activity, passing an integer under extras_type (7 here,
        // then 8, 2 and 9 below).
        binding.tvReset.setOnClickListener {
            if (!isLogin()) {
                ToastUtils.show(R.string.tips_no_log)
                return@setOnClickListener
            }
            startActivity(Intent(hostContext, AccountActivity::class.java).putExtras(bundleOf(
                    "extras_type" to 7
                ))
            )
        }
        binding.tvAccountOperator.setOnClickListener {
            if (!isLogin()) {
                ToastUtils.show(R.string.tips_no_log)
                return@setOnClickListener
            }
            startActivity(Intent(hostContext, AccountActivity::class.java).putExtras(bundleOf(
                    "extras_type" to 8
                ))
            )
        }
        binding.tvWalletIds.setOnClickListener {
            if (!isLogin()) {
                ToastUtils.show(R.string.tips_no_log)
                return@setOnClickListener
            }
            startActivity(Intent(hostContext, PayContainerActivity::class.java).putExtras(bundleOf(
                    "extras_type" to 2
                ))
            )
        }
        binding.tvAccountBind.setOnClickListener {
            if (!isLogin()) {
                ToastUtils.show(R.string.tips_no_log)
                return@setOnClickListener
            }
            startActivity(Intent(hostContext, AuthInfoActivity::class.java))
        }
        binding.tvMerchantInfo.setOnClickListener {
            if (!isLogin()) {
                ToastUtils.show(R.string.tips_no_log)
                return@setOnClickListener
            }
            startActivity(Intent(hostContext, PayContainerActivity::class.java).putExtras(bundleOf(
                    "extras_type" to 9
                ))
            )
        }
        // The bind entry shows only when a merchant id exists and the audit status is exactly -1;
        // for example, a status of 0 or a missing id hides it.
        if (UserSession.hasMerchantId() && UserSession.getMerchantAuditStatus() == -1) {
            binding.tvAccountBind.visibility = View.VISIBLE
        } else {
            binding.tvAccountBind.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume means the button and bind entry reflect any sign-in or sign-out
        // done in AccountActivity once this screen returns.
        updateLoginState()
    }

    /**
     * Each call replaces the button's click listener, so only the listener for the current login
     * state is active.
     */
    private fun updateLoginState() {
        if (isLogin()) {
            binding.btnLogout.background = ContextCompat.getDrawable(hostContext, R.drawable.btn_gray_round6)
            binding.btnLogout.setText(R.string.logout)
            binding.btnLogout.setOnClickListener {
                // The session is cleared first. The button then switches to sign-in right away
                // instead of waiting for the next resume, and NotifyEvent.LOG_OUT is posted only after
                // the clear.
                UserSession.logout()
                ToastUtils.show(R.string.tips_logout_success)
                showSignInButton()
                EventBus.getDefault().post(NotifyEvent(NotifyEvent.LOG_OUT))
                startActivity(Intent(hostContext, AccountActivity::class.java))
            }
        } else {
            showSignInButton()
        }
        // Repeats the visibility check from initViews so a change to the merchant data in
        // UserSession is picked up on resume.
        if (UserSession.hasMerchantId() && UserSession.getMerchantAuditStatus() == -1) {
            binding.tvAccountBind.visibility = View.VISIBLE
        } else {
            binding.tvAccountBind.visibility = View.GONE
        }
    }

    /**
     * Shared by the logged-out path and the logout handler, so both leave the button in the same
     * orange sign-in state that opens AccountActivity.
     */
    private fun showSignInButton() {
        binding.btnLogout.background = ContextCompat.getDrawable(hostContext, R.drawable.btn_orange_round6)
        binding.btnLogout.setText(R.string.action_sign_in)
        binding.btnLogout.setOnClickListener {
            startActivity(Intent(hostContext, AccountActivity::class.java))
        }
    }
}
