/*
 * Provides the screen for resetting a forgotten password or changing an existing one for a
 * phone-number account, with the mode taken from the launching intent. initViews picks the account
 * and mode and wires text watchers that keep the confirm button's enabled state and the
 * password-strength flag current. On submit, the reset modes first collect an SMS code in a
 * dialog, while the change modes call changePassword directly. Both paths send SHA-1 hex hashes
 * instead of raw passwords, and one observer of feedbackResult handles the outcome.
 */
package com.telmero.bwallet.ui.login

import android.app.Activity
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityResetPwdBinding
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.ui.base.BaseActivity
import com.telmero.bwallet.ui.dialog.DialogBuilder
import com.telmero.bwallet.utils.ToastUtils
import app.navigation.Navigator
import flow.observe
import app.core.SessionManager
import dagger.hilt.android.AndroidEntryPoint
import app.data.Resource
import app.dialog.ActionClickListener
import app.dialog.DialogUtils
import app.session.UserSession
import app.util.CryptoUtils
import app.util.KeyboardUtils
import app.util.ValidateUtils
import app.ui.widget.CheckCodeView
import app.ui.widget.SimpleTextWatcher

@Route(path = "/app/login/resetPwd")
@AndroidEntryPoint
class ResetPwdActivity : Hilt_ResetPwdActivity() {

    private lateinit var mBinding: ActivityResetPwdBinding

    override fun createContentView() = ActivityResetPwdBinding.inflate(layoutInflater).also { mBinding = it }.root

    override fun getTitleBar() = mBinding.titleBar

    private val viewModel: AccountViewModel by viewModels()

    /**
     * Set only after the account passes the phone check in initViews, so it stays 0 when the
     * screen closes at once.
     */
    private var resetType: Int = 0 // 0、1为重置密码，2变更密码，-1首次登陆变更密码
    /**
     * The old password needs 6 characters in the change modes (2 and -1) and 8 otherwise, while
     * the new and confirm fields always need 8.
     */
    private var minPwdLength = 8

    private var account: String = ""

    /**
     * Bound to the main looper so sendCode runs on the UI thread, and also used to delay hiding
     * the keyboard when the code dialog closes.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // 收到 808 消息时发送验证码
            if (msg.what == 808) {
                viewModel.sendCode(account)
            }
        }
    }

    // 初始化数据从checkPermissions
    override fun checkPermissions() {
        super.checkPermissions()
    }

    override fun onCreateFinished() {
        // The loading dialog is dismissed for every result, but only a success logs the session
        // out, stores the account for the login screen, and reopens login with the same resetType
        // before finishing.
        observe(viewModel.feedbackResult) {
            DialogUtils.dismissLoadingDialogs()
            if (it is Resource.ResourceSuccess) {
                UserSession.instance.logout(viewModel)
                ToastUtils.showShort(R.string.reset_success)
                setResult(RESULT_OK)
                SessionManager.instance.putString2("user_account", account)
                Navigator.navigate(this, "/app/login", bundleOf("extras_type" to resetType))
                finish()
            }
        }
    }

    private fun submit() {
        val oldPwd = mBinding.ciePwdOld.edit.text.toString().trim()
        val pwd = mBinding.ciePwdNew.edit.text.toString().trim()
        val pwd2 = mBinding.ciePwdConfirm.edit.text.toString().trim()
        val errorResId: Int
        // Checks run in order, so a mismatch is reported before strength; for example "abcd1234"
        // with confirm "abcd1235" shows register_pwd_error4 even if the password is weak.
        when {
            pwd2 != pwd -> errorResId = R.string.register_pwd_error4
            !isPwdValid -> errorResId = R.string.tips_error_pwd
            ValidateUtils.isWeakPassword(pwd) -> errorResId = R.string.tips_error_weak_pwd
            else -> {
                // Reset modes hash the passwords now and pass them into the code dialog, which
                // makes the request once a code is entered; change modes send an empty code.
                if (resetType == 0 || resetType == 1) { // 重置密码
                    showValidateCodeDialog(CryptoUtils.sha1Hex(oldPwd), CryptoUtils.sha1Hex(pwd))
                } else {
                    DialogUtils.showLoading(hostActivity)
                    viewModel.changePassword(account, CryptoUtils.sha1Hex(oldPwd), CryptoUtils.sha1Hex(pwd), "")
                }
                return
            }
        }
        ToastUtils.showShort(errorResId)
    }

    /**
     * The flag is kept in the new-password view's tag; a null tag (no text change yet) reads as
     * valid, and only an explicit false fails submit.
     */
    private var isPwdValid: Boolean
        get() = mBinding.ciePwdNew.tag != false
        set(isValid) {
            mBinding.ciePwdNew.tag = isValid
        }

    private fun updateSubmitEnabled() {
        val pwd1 = mBinding.ciePwdNew.edit.text.toString().trim()
        val pwd2 = mBinding.ciePwdConfirm.edit.text.toString().trim()
        val oldPwd = mBinding.ciePwdOld.edit.text.toString().trim()
        // The old password counts only when its field is shown; for example, in mode 2 "abc123"
        // has length 6 and passes, but in mode 0 the check is skipped.
        val isOldValid = !(resetType == 2 || resetType == -1) || (!TextUtils.isEmpty(oldPwd) && oldPwd.length >= minPwdLength)
        with(mBinding.btnConfirm) {
            // Lengths are measured after trimming, so "1234567 " (8 chars with trailing space)
            // still keeps the button disabled.
            isEnabled = !(TextUtils.isEmpty(pwd1) || pwd1.length < 8 || TextUtils.isEmpty(pwd2) || pwd2.length < 8 || !isOldValid)
        }
    }

    override fun onBackPressed() {
        // A first-login user is asked before leaving; every other mode backs out directly.
        if (resetType == -1) {
            //显示弹窗询问是否退出修改密码
            showExitDialog()
        } else {
            //其它已经有密码的情况
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        KeyboardUtils.hideSoftInput(this)
        super.onDestroy()
    }

    //页面初始化
    override fun initViews() {

        //自己帐号
        account = intent?.getStringExtra("extras_data").orEmpty()
        // Falls back to the logged-in account when no account came in the intent.
        if (account.isNullOrEmpty()) {
            account = UserSession.instance.userAccount
        }

        // A missing or non-mobile account ends the screen with a toast, so no watchers or click
        // handler are installed.
        if (!account.isNullOrEmpty() && ValidateUtils.isMobilePhone(account)) {
            //获取类型
            resetType = intent?.getIntExtra("extras_type", 0) ?: 0
            minPwdLength = if (resetType == -1 || resetType == 2) 6 else 8
            if (resetType == 2 || resetType == -1) {
                //修改密码
                mBinding.titleBar.setTitle(getString(R.string.update_pwd))
                mBinding.ciePwdOld.visibility = View.VISIBLE
                mBinding.ciePwdOld.requestFocus()
                mBinding.ciePwdOld.edit.addTextChangedListener(object : SimpleTextWatcher() {
                    override fun afterTextChanged(s: Editable?) {
                        updateSubmitEnabled()
                        // Length here is untrimmed, unlike updateSubmitEnabled, which trims.
                        val len = s?.length ?: 0
                        if (len < minPwdLength) {
                            mBinding.ciePwdOld.edit.error = getString(if (resetType == -1 || resetType == 2) R.string.register_pwd_error0 else R.string.register_pwd_error3)
                        } else {
                            mBinding.ciePwdOld.edit.error = null
                        }
                    }
                })
            }
            //新密码
            mBinding.ciePwdNew.edit.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    updateSubmitEnabled()  //刷新按钮状态
                    val len = s?.length ?: 0
                    if (len < 8) {
                        mBinding.ciePwdNew.edit.error = getString(R.string.register_pwd_error3)
                    } else {
                        mBinding.ciePwdNew.edit.error = null
                    }
                    //是否复杂长度
                    val pwdFlag = ValidateUtils.isStrongPassword(s?.trim().toString())
                    mBinding.ivPwdFlag.setImageResource(if (pwdFlag) R.drawable.icn_code_checked else R.drawable.icn_code_unchecked)
                    isPwdValid = pwdFlag
                }
            })
            //确认密码
            mBinding.ciePwdConfirm.edit.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    updateSubmitEnabled()
                }
            })
            //提交
            mBinding.btnConfirm.setOnClickListener { submit() }
        } else {
            ToastUtils.showShort(R.string.prompt_phone)
            finish()
        }
    }

    private fun showExitDialog() {
        DialogBuilder(hostActivity)
                .setTitle(R.string.warm_tips)
                .setMessage(R.string.tips_update_pwd_exit)
                .setConfirmTextRes(R.string.btn_next_time)
                .setCancelTextRes(R.string.btn_confirm)
                .setCallback(object : ActionClickListener() {
                    // The callback closes the screen with RESULT_OK, leaving the password
                    // unchanged.
                    override fun onAction(dialogBuilder: DialogBuilder?, dialog: DialogInterface) {
                        dialogBuilder?.dismissDialog()
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                })
                .show()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the first-login notice reappears each time the screen returns to
        // the foreground.
        if (resetType == -1) {
            DialogUtils.showConfirmDialog(hostActivity, R.string.tips_first_login_not_reset)
        }
    }

    /**
     * 验证码
     */
    private fun showValidateCodeDialog(oldPwdHash: String, pwdHash: String) {
        val title = R.string.tips_auth_valid
        val dialogBuilder = DialogBuilder(hostActivity)
                .setTitle(title)
                .setCancelable(false)
                .setConfirmTextRes(R.string.btn_commit) // 设置右边按钮字
                .setTag(hostActivity.getString(R.string.prompt_validate_code_short))
        val checkCodeView = CheckCodeView(hostActivity, "PWD_CODE_TIMESTAMP")
        checkCodeView.setup(handler, hostActivity.getString(R.string.tips_valid_check_code, account))
        dialogBuilder.setCustomView(checkCodeView)
        // Resets the code view's send button when the dialog closes, then hides the keyboard 100
        // ms later through the main-thread handler.
        dialogBuilder.setOnDismissListener(DialogInterface.OnDismissListener {
            checkCodeView.resetSendButton()
            handler.postDelayed({ KeyboardUtils.hideSoftInput(this) }, 100)
        })
        dialogBuilder.setCallback(ValidateCodeConfirmListener(checkCodeView, this, oldPwdHash, pwdHash))
                .show()
    }

    /**
     * Holds the hashes computed in submit so the raw passwords are not kept while the user waits
     * for the code.
     */
    private class ValidateCodeConfirmListener(private val checkCodeView: CheckCodeView, private val activity: ResetPwdActivity?, private val oldPwdHash: String, private val pwdHash: String) : ActionClickListener() {
        override fun onAction(dialogBuilder: DialogBuilder?, dialog: DialogInterface) {
            val code = checkCodeView.getEditText()
            // An empty code only shows a toast and returns before dismissing, so the dialog stays
            // open for another try.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(R.string.prompt_validate_code)
                return
            }
            // Dismisses before starting the request; the loading dialog is later cleared by the
            // feedbackResult observer.
            dialogBuilder?.dismissSafely(dialog)
            DialogUtils.showLoading(activity!!.hostActivity)
            activity.viewModel.changePassword(activity.account, oldPwdHash, pwdHash, code!!)
        }
    }
}
