/*
 * Builds the settings screen: it shows the masked account and the app version, and opens the
 * account-cancel, about, reset-password, privacy, service-agreement and feedback flows.
 * createContentView must run first, because every other member reads the lateinit binding it
 * assigns. checkPermissions reads the optional version extra and wires the list items once.
 * onResume then rebuilds the bottom button as a logout or sign-in action each time the screen
 * returns. Feedback text is kept in feedback so a reopened dialog restores the draft, and it is
 * cleared only when viewModel.updateResult reports success.
 */
package com.telmero.bwallet.ui.login

import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.hilt.android.AndroidEntryPoint
import flow.FlowObserver
import app.navigation.Navigator
import ext.DensityUtils
import app.dialog.ActionClickListener
import app.dialog.DialogViewFactory
import app.core.AppConfig
import app.session.UserSession
import app.util.StringUtils
import org.greenrobot.eventbus.EventBus
import app.data.Resource
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivitySettingBinding
import com.telmero.bwallet.entity.NotifyEvent
import com.telmero.bwallet.entity.VersionInfo
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.ui.dialog.DialogBuilder
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils

@Route(path = "/app/setting")
@AndroidEntryPoint
class SettingActivity : Hilt_SettingActivity() {
    /**
     * Assigned in createContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySettingBinding
    private val viewModel: AccountViewModel by viewModels()

    /**
     * Null when the launching intent carried no extras_data; then no red dot is shown and the
     * about page receives null.
     */
    private var versionInfo: VersionInfo? = null
    /**
     * Draft of the last submitted feedback, used as the dialog's initial text until a successful
     * update clears it.
     */
    private var feedback = ""
    override fun createContentView(): View {
        binding = ActivitySettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getBackgroundColor(): Int {
        return R.color.white
    }

    override fun getTitleBar(): TitleBar {
        return binding.titleBar
    }

    override fun onCreateFinished() {
        // Only a success clears the draft, so after any other result the next dialog still shows
        // the text the user typed.
        FlowObserver.observe(this, viewModel.updateResult) {
            if (it is Resource.ResourceSuccess) {
                feedback = ""
                ToastUtils.show(R.string.tips_feedback_notice)
            }
        }
    }

    override fun checkPermissions() {
        versionInfo = intent?.getParcelableExtra("extras_data")

        // onResume sets this content again and also adds or removes the lock icon, so this call
        // only fills the field before the first resume.
        binding.listItemName.setContent(StringUtils.maskNumericString(UserSession.instance.getUserAccount()))
        binding.listItemAbout.setContent(hostActivity.getString(R.string.setting_version, AppConfig.versionName))
        binding.listItemAbout.setTitle(hostActivity.getString(R.string.about_app, hostActivity.getString(R.string.app_name)))
        binding.listItemCancel.setOnClickListener { onAccountCancelClick(it) }
        binding.listItemAbout.setOnClickListener { onAboutClick(it) }
        binding.listItemResetPwd.setOnClickListener { onResetPwdClick(it) }
        binding.listItemPrivate1.setOnClickListener { onPrivacyClick(it) }
        binding.listItemPrivate2.setOnClickListener { onServiceAgreementClick(it) }
        // Mark the about item when a newer version is available
        versionInfo?.let {
            // With an extra versionCode of 12 and AppConfig.versionCode 11 the dot is shown; an
            // equal or lower code leaves the dot untouched.
            if (it.versionCode > AppConfig.versionCode) {
                binding.listItemAbout.setRedDotVisible(true)
            }
        }
        binding.listItemFeedback.setOnClickListener { onFeedbackClick(it) }
    }

    private fun onAccountCancelClick(view: View) {
        if (checkLogin(true)) {
            Navigator.navigate(this, "/app/login/accountCancel")
        }
    }


    private fun onAboutClick(view: View) {
        // Forwards the same possibly null VersionInfo under the key this screen read it from.
        Navigator.navigateWith(this, "/app/about", bundleOf("extras_data" to versionInfo))
    }


    private fun onResetPwdClick(view: View) {
        if (checkLogin(true)) {
            Navigator.navigateWith(this, "/app/login/resetPwd", bundleOf("extras_type" to 2))
        }
    }

    private fun onPrivacyClick(view: View) {
        Navigator.navigateWith(this, "/app/web", bundleOf("extras_data" to "https://www.wallet.example/privacy.html"))

    }

    private fun onServiceAgreementClick(view: View) {
        Navigator.navigateWith(this, "/app/web", bundleOf("extras_data" to "https://www.wallet.example/service_agreement.html"))
    }

    private fun onFeedbackClick(view: View) {
        showFeedbackDialog()
    }

    private fun onLogoutClick(view: View) {
        showLogoutDialog()
    }


    /**
     * The session is ended and NotifyEvent.LOG_OUT is posted before navigating to the splash screen.
     */
    private fun logout() {
        UserSession.instance.logout(viewModel)
        EventBus.getDefault().post(NotifyEvent(NotifyEvent.LOG_OUT))
        Navigator.navigateWith(this, "/app/splash", bundleOf("extras_type" to 1))
    }

    private fun onLoginClick(view: View) {
        navigateToLogin()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the login or account-cancel screens updates the
        // label, colours and click listener without recreating the activity.
        if (isLogin()) {
            binding.btnLogout.setText(R.string.logout)
            binding.btnLogout.setBackgroundResource(R.drawable.btn_gray_round6)
            binding.btnLogout.setTextColor(ContextCompat.getColor(hostActivity, R.color.color_ab))
            binding.btnLogout.setOnClickListener { onLogoutClick(it) }
            binding.listItemName.setContent(StringUtils.maskNumericString(UserSession.instance.getUserAccount()))
            binding.listItemName.getContentText()
                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_lock, 0, 0, 0)
            binding.listItemName.getContentText().compoundDrawablePadding = 2
        } else {
            binding.btnLogout.setText(R.string.action_sign_in)
            binding.btnLogout.setBackgroundResource(R.drawable.btn_orange_round6)
            binding.btnLogout.setTextColor(Color.WHITE)
            binding.btnLogout.setOnClickListener { onLoginClick(it) }
            // Passing null clears the account text once the user is logged out.
            binding.listItemName.setContent(null)
            binding.listItemName.getContentText().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    private fun showFeedbackDialog() {
        // Users who are not logged in get no dialog; checkLogin(true) decides what happens
        // instead.
        if (!checkLogin(true)) return

        val dialog = DialogBuilder(hostActivity)
            .setTitle(R.string.str_feedback)
            .setConfirmTextRes(R.string.btn_commit)
            .setTag(hostActivity.getString(R.string.hint_feedback))
        // Passing feedback as the initial text restores an unsent or failed draft.
        val rootView = DialogViewFactory.createInputView(dialog, null, feedback)
        val text = rootView.findViewById<EditText>(R.id.edtInput)
        // 220 dp is converted to pixels for the current density; NO_GRAVITY keeps the text at the
        // top-left of the tall box.
        text.minHeight = DensityUtils.dp2px(this, 220f)
        text.gravity = Gravity.NO_GRAVITY
        dialog.setCustomView(rootView)
            .setCallback(FeedbackSubmitListener(text, this))
            .show()
    }

    private fun showLogoutDialog() {
        DialogBuilder(hostActivity)
            .setTitle(R.string.warm_tips)
            .setMessage(R.string.tips_logout)
            .setCallback(object : ActionClickListener() {
                override fun onAction(dialogBuilder: DialogBuilder, dialog: DialogInterface?) {
                    // dialog may be null, hence the safe call; logout runs either way.
                    dialog?.dismiss()
                    logout()
                }
            }).show()
    }

    /**
     * Reads the EditText when the confirm action fires and writes the draft and the request back
     * through the activity reference.
     */
    private class FeedbackSubmitListener(val text: EditText, val activity: SettingActivity) : ActionClickListener() {
        override fun onAction(dialogBuilder: DialogBuilder, dialog: DialogInterface) {
            val content = text.text.toString().trim()
            // Blank or whitespace-only input shows the hint as a toast and returns before
            // dismissing, so the dialog stays open for editing.
            if (content.isEmpty()) {
                ToastUtils.show(R.string.hint_feedback)
                return
            }
            // The draft is stored before the request, so a failed submission can be reopened with
            // the same text.
            activity.feedback = content
            dialogBuilder.dismissSafely(dialog)
            activity.viewModel.submitFeedback(content)
        }
    }

}
