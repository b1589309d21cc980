/*
 * Runs the login screen. The login button is enabled only when the protocol box is ticked and both
 * trimmed fields are filled, with a password of at least six characters. A tap sends the username
 * and hashed password to the activity-scoped AccountViewModel and shows a loading dialog. The
 * observed result is saved to UserSession and either opens a first-login dialog leading to the
 * reset screen, or goes to navigateAfterUsername, which may load merchant info before
 * onLoginSuccess closes the activity.
 */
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
import com.telmero.bwallet.mvvm.MerchantViewModel
import com.telmero.bwallet.ui.dialog.DialogBuilder
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import app.data.Resource
import app.dialog.ActionClickListener
import app.dialog.DialogUtils
import app.role.MerchantPermissions
import app.session.UserSession
import app.ui.widget.SimpleTextWatcher
import app.util.KeyboardUtils
import app.util.CryptoUtils
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import kotlin.text.trim

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    /**
     * Both view models are scoped to the activity, so they outlive this fragment and are shared
     * with other fragments of that activity, such as the reset screen.
     */
    private val viewModel by activityViewModels<AccountViewModel>()
    private val merchantViewModel by activityViewModels<MerchantViewModel>()

    /**
     * Assigned in createView; every listener and refreshLoginButton read it, so none may run
     * before the view is created.
     */
    private lateinit var mBinding: FragmentLoginBinding

    companion object {
        /**
         * This is the shared end of the flow. It clears any loading dialog, posts LOGIN_SUCCESS on
         * the default EventBus and finishes the host activity. If the fragment is detached,
         * activity is null and nothing is finished.
         */
        private fun LoginFragment.onLoginSuccess() {
            DialogUtils.dismissLoadingDialogs()
            ToastUtils.show(R.string.login_welcome)
            EventBus.getDefault().post(NotifyEvent(NotifyEvent.LOGIN_SUCCESS))
            activity?.finish()
        }

        private fun LoginFragment.navigateAfterUsername(username: String?) {
            // Example: username "alice" with an empty merchantId triggers a merchant load, whose
            // outcome reaches the merchantInfoData observers below. An empty username or an
            // already stored merchantId ends the flow at once.
            if (!TextUtils.isEmpty(username) && TextUtils.isEmpty(UserSession.merchantId)) {
                merchantViewModel.loadMerchantInfo()
            } else {
                onLoginSuccess()
            }
        }

        private fun LoginFragment.refreshLoginButton() {
            val username = mBinding.accountEdit.text.toString().trim()
            val password = mBinding.passwordEdit.text.toString().trim()
            // The checks use trimmed text, so a password typed as "  12345 " counts as 5
            // characters and keeps the button disabled. Typing "123456" with the box ticked and a
            // username enables it.
            mBinding.loginButton.isEnabled = mBinding.protocolCheckBox.isChecked
                    && username.isNotEmpty() && password.isNotEmpty()
                    && password.length >= 6
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentLoginBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun getTitleBar(): TitleBar = mBinding.titleBar

    override fun initViews() {
        mBinding.passwordTipText.setOnClickListener {
            val username = mBinding.accountEdit.text.toString().trim()
            // The typed username and type 1 are passed to the reset screen, while the first-login
            // dialog sends an "isFirstLogin" flag instead.
            findNavController().navigate(R.id.action_login_to_reset, bundleOf("extras_data" to username, "extras_type" to 1))
        }
        val simpleTextWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                refreshLoginButton()
            }
        }

        setupProtocolText()

        // The single watcher is shared, so an edit in either field re-evaluates the button.
        mBinding.accountEdit.addTextChangedListener(simpleTextWatcher)
        mBinding.passwordEdit.addTextChangedListener(simpleTextWatcher)

        mBinding.loginButton.setOnClickListener {
            MerchantPermissions.prepare()
            val username = mBinding.accountEdit.text.toString().trim()
            val rawPassword = mBinding.passwordEdit.text.toString().trim()
            // The password is sent as its SHA-1 hash
            val sha1 = CryptoUtils.sha1Hex(rawPassword)
            viewModel.login(username, sha1, "", "")
            // The loading dialog stays up until one of the observers below dismisses it.
            DialogUtils.showLoading(hostContext)
        }

        viewModel.loginResult.observe(this, Observer { result ->
            // a failed login only ends the loading; the view model has shown its error
            val it = result.data?.data ?: return@Observer DialogUtils.dismissLoadingDialogs()
            UserSession.saveLoginData(it)
            // firstLogin is compared as the string "true", so any other value, or null, takes the
            // normal path.
            if (it.firstLogin == "true") {
                DialogUtils.dismissLoadingDialogs()
                showFirstLoginDialog()
            } else {
                navigateAfterUsername(it.username)
            }
        })

        // the merchant could not be synced: signed in all the same
        merchantViewModel.merchantInfoData.observe(this, Observer {
            if (it is Resource.Error) {
                onLoginSuccess()
            }
        })

        // Both observers receive every merchantInfoData emission. An error finishes through the
        // observer above, and a non-null payload is saved here before finishing.
        merchantViewModel.merchantInfoData.observe(this, Observer {
            if (it.data?.data != null) {
                UserSession.saveMerchantInfo(it.data?.data)
                onLoginSuccess()
            }
        })
    }

    override fun onDestroy() {
        // The soft keyboard is hidden before teardown so it does not stay open over the next
        // screen.
        KeyboardUtils.hideKeyboard(requireActivity())
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluates the button on return, for example from the reset screen, so it matches the
        // current field and checkbox state.
        refreshLoginButton()
    }

    private fun setupProtocolText() {
        mBinding.protocolCheckBox.setOnCheckedChangeListener { _, _ -> refreshLoginButton() }
        val sp = SpannableStringBuilder(hostContext.getString(R.string.tips_protocol_prefix)).apply {
            // The clickable span covers only the appended policy text, not the prefix.
            append(hostContext.getString(R.string.user_policy), object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val url = "local://service_agreement.html"
                    findNavController().navigate(R.id.action_login_to_act_web, bundleOf("extras_data" to url))
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The super call keeps the default link styling, and only the colour is
                    // replaced with the accent.
                    ds.color = ContextCompat.getColor(hostContext, R.color.colorAccent)
                }
            }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        mBinding.protocolTipText.run {
            // Without LinkMovementMethod, the ClickableSpan would never receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = sp
        }
    }

    private fun showFirstLoginDialog() {
        val builder = DialogBuilder(hostContext)
        builder.setTitle(R.string.warm_tips)
            .setMessage(R.string.tips_first_login_not_reset)
            .setButtonCount(1)
            .setCancelable(false)
            .setCallback(object : ActionClickListener() {
                override fun onAction(builder: DialogBuilder?, dialog: DialogInterface) {
                    // The dialog is dismissed only when the callback receives a non-null builder.
                    // Navigation happens in either case.
                    builder?.dismissSafely(dialog)
                    findNavController().navigate(R.id.action_login_to_reset, bundleOf("isFirstLogin" to true))
                }
            })
            .show()
    }
}
