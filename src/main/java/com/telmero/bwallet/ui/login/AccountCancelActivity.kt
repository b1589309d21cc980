/*
 * Runs account cancellation as a sequence of views swapped into binding.container: an agreement
 * view, then verification code entry, then name and ID entry, then a success view. Tapping agree
 * sends a code to UserSession's account and starts a resend countdown on the main handler.
 * Submitting the code calls checkCode, and a success on checkCodeResult switches to the identity
 * form, whose input goes to registerUser. A success on resetResult logs the session out and shows
 * a success view whose button returns to the "/app/main" route.
 */
package com.telmero.bwallet.ui.login

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityAccountCancelBinding
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.ui.widget.CustomInputEdit
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ActivityLauncher
import com.telmero.bwallet.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import flow.FlowObserver
import app.data.Resource
import app.navigation.Navigator
import android.app.Activity
import app.session.UserSession
import app.ui.widget.SuccessView
import app.util.MainHandler
import app.util.StringUtils

@AndroidEntryPoint
@Route(path = "/app/login/accountCancel")
class AccountCancelActivity : Hilt_AccountCancelActivity()
{
    /**
     * These three are assigned only in showVerifyCodeLayout. resendCode and countdownTask read
     * resendText, so they must not run before that view is built.
     */
    private lateinit var resendText: TextView
    private lateinit var codeInput: CustomInputEdit
    private lateinit var verifyLayout: View

    private val accountViewModel: AccountViewModel by viewModels()
    private lateinit var binding: ActivityAccountCancelBinding

    /**
     * Seconds left before resending is allowed. resendCode resets it to 60, and countdownTask
     * counts it down.
     */
    private var countdown = 60

    override fun createContentView(): View
    {
        binding = ActivityAccountCancelBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getBackgroundColor(): Int = android.R.color.white

    override fun getTitleBar(): TitleBar = binding.titleBar

    override fun onCreateFinished()
    {
        // Only success states are handled, so any other state leaves the current view unchanged.
        FlowObserver.observe(this, accountViewModel.checkCodeResult) {
            if (it is Resource.ResourceSuccess)
            {
                showIdentifyInput()
            }
        }

        FlowObserver.observe(this, accountViewModel.resetResult) {
            if (it is Resource.ResourceSuccess)
            {
                binding.container.removeAllViews()

                val view = SuccessView(hostActivity)
                view.setText(getString(R.string.cancel_success))
                // Logout happens as soon as the success view is built, not when its button is
                // tapped.
                UserSession.instance.logout(accountViewModel)
                view.setOnButtonClick {
                    // The main activity class is looked up by route name. getValue throws if
                    // "/app/main" has no entry, and Class.forName throws if that class cannot be
                    // loaded.
                    @Suppress("UNCHECKED_CAST") ActivityLauncher.backTo(Class.forName(Navigator.routes.getValue("/app/main")) as Class<out Activity>, false)
                    closePage()
                }
                binding.container.addView(view)
            }
        }
    }

    override fun checkPermissions()
    {
        binding.currentAccountText.text = getString(R.string.current_account, UserSession.instance.userAccount)

        binding.agreeButton.setOnClickListener {
            showVerifyCodeLayout()
        }
    }

    override fun onDestroy()
    {
        // Removes any pending countdown tick so it cannot update views after the activity is
        // destroyed.
        MainHandler.get().removeCallbacks(countdownTask)
        super.onDestroy()
    }

    private fun showIdentifyInput()
    {
        binding.container.removeAllViews()
        val layout = View.inflate(hostActivity, R.layout.layout_identify_info_input, null)
        val edtName = layout.findViewById<EditText>(R.id.edtName)
        val edtIds = layout.findViewById<EditText>(R.id.edtIds)
        val goNext = layout.findViewById<AppCompatButton>(R.id.btnNext)
        goNext.setOnClickListener { onIdentifyNext(edtName, edtIds) }
        binding.container.addView(layout)
    }

    private fun onIdentifyNext(edtName: EditText, edtIds: EditText)
    {
        val rawman = edtName.text.toString().trim()
        val ids = edtIds.text.toString().trim()
        validateIdentity(rawman, ids)
    }

    private fun validateIdentity(rawman: String, ids: String)
    {
        if (rawman.isEmpty())
        {
            ToastUtils.show(R.string.hint_rawman_info)
            return
        }
        if (ids.isEmpty())
        {
            ToastUtils.show(R.string.hint_ids_info)
            return
        }
        // Only the length is checked. An 18-character value passes, and a 17-character one is
        // rejected.
        if (ids.length < 18)
        {
            ToastUtils.show(R.string.tips_error_ids)
            return
        }
        // This file changes the view again only when resetResult reports success.
        accountViewModel.registerUser(rawman, ids)
    }

    private fun showVerifyCodeLayout()
    {
        // Removing firstContainer drops the agreement view before the code view is added to the
        // same container.
        binding.container.removeView(binding.firstContainer)
        verifyLayout = View.inflate(hostActivity, R.layout.layout_send_code, null)
        resendText = verifyLayout.findViewById(R.id.tvResend)
        codeInput = verifyLayout.findViewById(R.id.cieCode)
        codeInput.edit.inputType = InputType.TYPE_CLASS_NUMBER
        codeInput.requestFocus()

        resendText.setOnClickListener { resendCode() }

        val commitButton = verifyLayout.findViewById<AppCompatButton>(R.id.btnCommit)
        // The masked account is for display only. sendCode and checkCode receive the unmasked
        // account.
        val phone = "+86 " + StringUtils.maskNumericString(UserSession.instance.userAccount)

        val text = getString(R.string.tips_phone_send, phone)
        verifyLayout.findViewById<TextView>(R.id.tv2).text = text
        commitButton.setText(R.string.btn_next)
        commitButton.setOnClickListener { submitVerifyCode() }

        binding.container.addView(verifyLayout)
        // The first code is sent and the countdown starts as soon as this view appears.
        resendCode()
    }

    private fun submitVerifyCode()
    {
        val phone = UserSession.instance.userAccount
        val message = codeInput.edit.text.toString().trim()

        // Input that is empty after trimming, such as only spaces, is rejected before any request
        // is made.
        if (message.isEmpty())
        {
            ToastUtils.show(R.string.prompt_validate_code)
            return
        }

        accountViewModel.checkCode(phone, message)
    }

    private fun resendCode()
    {
        val phone = UserSession.instance.userAccount
        countdown = 60
        // Removing pending ticks before posting keeps only one countdown chain running. Without
        // it, the label would drop twice per second.
        MainHandler.get().removeCallbacks(countdownTask)
        MainHandler.get().post(countdownTask)
        resendText.isEnabled = false
        resendText.setTextColor(ContextCompat.getColor(hostActivity, R.color.textColor_9b))
        accountViewModel.sendCode(phone)
    }

    private val countdownTask: Runnable = object : Runnable
    {
        override fun run()
        {
            // Trace: the first run turns 60 into 59 and shows it at once. Each later run, one
            // second apart, lowers it by one. The label reads 1 about 58 seconds later, and the
            // run after that re-enables resending.
            if (countdown <= 1)
            {
                MainHandler.get().removeCallbacks(this)
                resendText.isEnabled = true
                resendText.setText(R.string.action_send_code)
                resendText.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorAccent))
                return
            }
            countdown--
            resendText.isEnabled = false
            resendText.text = getString(R.string.resend_check_code, countdown)
            MainHandler.get().postDelayed(this, 1000L)
        }
    }
}
