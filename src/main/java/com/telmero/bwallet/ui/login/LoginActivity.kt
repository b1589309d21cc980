/*
 * Runs a login screen that collects an account, a password and an SMS code, and sends the SHA-1
 * hex of the password to AccountViewModel.login. Two view-model flows are observed: a successful
 * login with a non-empty token is saved to UserSession, and then either opens the reset-password
 * page or calls finishWithResult. Code sending is throttled twice, by 800 ms in memory and by 60 s
 * in preferences, while a Runnable on the main handler counts the resend label down once a second.
 * Child pages that return RESULT_OK also end in finishWithResult, which posts a login-success
 * event and opens the main route.
 */
package com.telmero.bwallet.ui.login

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityLoginBinding
import com.telmero.bwallet.entity.NotifyEvent
import com.telmero.bwallet.entity.NullData
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.network.response.LoginData
import com.telmero.bwallet.network.response.LoginResp
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.DialogUtils
import app.session.UserSession
import app.ui.widget.SimpleTextWatcher
import app.util.CryptoUtils
import app.util.KeyboardUtils
import app.util.MainHandler
import app.util.SpUtils
import app.util.ValidateUtils
import flow.FlowObserver
import app.navigation.Navigator
import org.greenrobot.eventbus.EventBus
import app.data.Resource

/**
 * Des:登录/注册
 */
@Route(path = "/app/login")
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {
    companion object

    private lateinit var binding: ActivityLoginBinding

    private val viewModel by viewModels<AccountViewModel>()

    // 验证码发送倒计时
    private var countdown = 0
    /**
     * Starting at the creation time means a resend tap within 800 ms of opening the screen is
     * ignored; sendVerifyCode shadows this with a local read from preferences.
     */
    private var lastSendTime: Long = System.currentTimeMillis()

    //邀请码，默认为空
    private var inviteCode = ""

    /**
     * Each run decrements countdown and reposts itself after 1000 ms. Starting from 60, the first
     * run shows 59 and the run at t=58 s shows 1. The run at t=59 s sees countdown 1 and restores
     * the send label.
     */
    private val countdownTask: Runnable = object : Runnable {
        override fun run() {
            // The posted task can still fire after the activity is gone, so this check ends the
            // chain before binding is touched.
            if (isDestroyed) {
                return
            }
            if (countdown <= 1) {
                MainHandler.get().removeCallbacks(this)
                binding.tvResend.isEnabled = true
                binding.tvResend.setText(R.string.action_send_code)
                binding.tvResend.setTextColor(
                    ContextCompat.getColor(
                        hostActivity,
                        R.color.colorAccent
                    )
                )
            } else {
                countdown--
                binding.tvResend.isEnabled = false
                binding.tvResend.text = hostActivity.getString(R.string.resend_check_code, countdown)
                MainHandler.get().postDelayed(this, 1000)
            }
        }
    }

    override fun createContentView(): View {
        binding = ActivityLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getTitleBar(): TitleBar {
        return binding.titleBar
    }

    override fun onCreateFinished() {
        FlowObserver.observe(
            this,
            getAccountViewModel().loginResult,
        ) { resource: Resource<LoginResp> ->
            DialogUtils.dismissLoadingDialogs()
            // Other states only close the loading dialog that the login tap opened.
            if (resource is Resource.Success && resource.data?.data != null) {
                val loginData: LoginData = resource.data!!.data!!
                // An empty token is shown as a network error, and nothing is saved to the session.
                if (loginData.token.isEmpty()) {
                    ToastUtils.show(R.string.net_error)
                    return@observe
                }
                //后台可能不返回用户名
                if (TextUtils.isEmpty(loginData.username)) {
                    loginData.username = resource.message.toString()
                }
                UserSession.saveLoginData(loginData)

                // true:首次登录，需要强制用户重置密码。
                // false:非首次登录,不需要重置密码。
                if (("true" == loginData.firstLogin)) {
                    DialogUtils.dismissLoadingDialogs()
                    // Request code 2000 comes back through onActivityResult, which passes 2000 on
                    // as the event code.
                    Navigator.navigateForResult(
                        this,
                        "/app/login/resetPwd",
                        bundleOf("extras_type" to -1),
                        2000
                    )
                } else{
                    finishWithResult(0)
                }
            }
        }

        // Only success is handled. The countdown already started in sendVerifyCode, so a failed
        // send does not reset it.
        FlowObserver.observe<Resource<NullData>>(
            this,
            getAccountViewModel().checkCodeResult
        ) { resource ->
            if (resource is Resource.Success) {
                ToastUtils.show(R.string.tips_check_code_sended)
                return@observe
            }
        }
    }

    override fun checkPermissions() {
        super.checkPermissions()
        //忘记密码
        binding.tvTipsPwd.setOnClickListener {
            //传入账号
            val account = binding.edtAccount.text.toString().trim()
            // Request code 100 with the typed account prefilled; a RESULT_OK return finishes login
            // with code 100.
            Navigator.navigateForResult(
                this,
                "/app/login/resetPwd",
                bundleOf(
                    "extras_type" to 1,
                    "extras_data" to account
                ),
                100
            )
        }
        binding.tvTipsRegister.setOnClickListener {
            Navigator.navigate(this, "/app/login/openGuild")
            finish()
        }
        checkKickOutMessage()
        val textWatcher: SimpleTextWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                updateSubmitButton()
            }
        }
        setupAgreementText()
        //如果开关为开,'立即开户'的入口，没有
        val blockRegister: Boolean =
            SpUtils.getDefault().getBoolean("key_mas_register_block")
        binding.tvTipsRegister.visibility =
            if (blockRegister) View.GONE else View.VISIBLE
        //显示账号
        binding.edtAccount.setText(UserSession.getUserAccount())
        binding.edtAccount.addTextChangedListener(textWatcher)
        binding.edtPwd.addTextChangedListener(textWatcher)
        binding.edtCode.addTextChangedListener(textWatcher)
        binding.btnLogin.setOnClickListener {
            //清空之前的值
            UserSession.logout()
            val account: String = binding.edtAccount.text.toString().trim()
            val password: String = binding.edtPwd.text.toString().trim()
            val checkCode: String = binding.edtCode.text.toString().trim()
            // Trimming happens before hashing, so leading and trailing spaces are never part of
            // the hash.
            val encPwd: String = CryptoUtils.sha1Hex(password)
            getAccountViewModel().login(account, encPwd, checkCode, inviteCode)
            DialogUtils.showLoading(hostActivity)
        }
        binding.tvResend.setOnClickListener {
            //发送验证码
            sendVerifyCode()
        }
    }

    /**
     * All four conditions must hold: the box is checked, the account is non-empty, the trimmed
     * password has at least 6 characters, and the code is non-empty. For example, "abc12" keeps
     * the button disabled and "abc123" enables it.
     */
    private fun updateSubmitButton() {
        val checkProtocol: Boolean = binding.cbProtocol.isChecked
        val account: String = binding.edtAccount.text.toString().trim()
        val password: String = binding.edtPwd.text.toString().trim()
        val checkCode: String = binding.edtCode.text.toString().trim()
        var flag = checkProtocol
        flag = flag && (!TextUtils.isEmpty(account))
        flag = flag && (!TextUtils.isEmpty(password))
        flag = flag && (password.length >= 6)
        flag = flag && (!TextUtils.isEmpty(checkCode))
        binding.btnLogin.isEnabled = flag
    }

    fun getAccountViewModel(): AccountViewModel {
        return viewModel
    }

    /**
     * The activity result is always RESULT_OK. resultCode only travels in the NotifyEvent, and the
     * event message is extras_type from the launching intent, "0" when absent.
     */
    fun finishWithResult(resultCode: Int) {
        setResult(RESULT_OK)
        val intent = getIntent()
        val requestType = intent?.getIntExtra("extras_type", 0)
        val stringMessage = requestType.toString()
        EventBus.getDefault()
            .post(NotifyEvent(NotifyEvent.LOGIN_SUCCESS, stringMessage, resultCode))
        Navigator.navigate(this, "/app/main")
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // The forwarded requestCode (100 or 2000) becomes the event code.
            finishWithResult(requestCode)
        }
    }

    override fun onDestroy() {
        KeyboardUtils.hideKeyboard(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Fields may have been refilled while the screen was paused, so the button state is
        // recomputed.
        updateSubmitButton()
    }

    private fun sendVerifyCode() {
        // A debounce that drops taps less than 800 ms after the previous one.
        if (System.currentTimeMillis() - lastSendTime < 800) {
            return
        }
        lastSendTime = System.currentTimeMillis()
        val phone: String = binding.edtAccount.text.toString().trim()
        if (!ValidateUtils.isMobilePhone(phone)) {
            ToastUtils.show(R.string.tips_error_phone)
            return
        }
        // This persisted timestamp survives across activity instances, unlike the field it
        // shadows.
        val lastSendTime: Long =
            SpUtils.getDefault().getLong("log_code_timestamp", 0L)
        // Example: a send at T followed by a tap at T+45000 ms shows the "too frequent" toast and
        // returns.
        if (System.currentTimeMillis() - lastSendTime < 60000) {
            ToastUtils.show(R.string.tips_code_send_frequently)
            return
        }
        //存储时间
        SpUtils.getDefault().putLong(
            "log_code_timestamp",
            System.currentTimeMillis()
        )
        countdown = 60
        // Removing any pending run first keeps only one chain alive; two chains would count down
        // twice per second.
        MainHandler.get().removeCallbacks(countdownTask)
        MainHandler.get().post(countdownTask)
        binding.tvResend.isEnabled = false
        binding.tvResend
            .setTextColor(ContextCompat.getColor(hostActivity, R.color.textColor_9b))
        //发送验证码
        getAccountViewModel().sendCode(phone)
    }

    private fun setupAgreementText() {
        // Toggling the agreement box re-evaluates the submit button.
        binding.cbProtocol.setOnCheckedChangeListener { _: CompoundButton?, _: Boolean ->
            this.updateSubmitButton()
        }
        // The policy title, wrapped in brackets, is a clickable span that opens the agreement page
        // through the web route.
        val builder = SpannableStringBuilder()
            .append(hostActivity.getString(R.string.tips_protocol_prefix))
            .append(
                "《" + hostActivity.getString(R.string.user_policy) + "》",
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val info = "https://agreement.example/service_agreement.html"
                        Navigator.navigateWithBundle(
                            this@LoginActivity,
                            "/app/web",
                            bundleOf("extras_data" to info)
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // underlineColor exists only from API 29; older versions keep the default
                        // underline.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ds.underlineColor = Color.TRANSPARENT
                        }
                        ds.color = ContextCompat.getColor(
                            hostActivity,
                            R.color.colorAccent
                        )
                    }
                }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        // Without LinkMovementMethod, the ClickableSpan would never receive taps.
        binding.tvTipsProtocol.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTipsProtocol.text = builder
    }

    private fun checkKickOutMessage() {
        val intent = getIntent()
        // Any non-empty extras_message shows the fixed kick-out text, not the extra's own content.
        if (TextUtils.isEmpty(intent?.getStringExtra("extras_message"))) {
            return
        }
        val message: String = hostActivity.getString(R.string.tips_kick_out)
        DialogUtils.showWarningDialog(hostActivity, message)
    }
}
