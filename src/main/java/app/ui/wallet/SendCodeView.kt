/*
 * SMS code step of wallet binding: it shows the masked account number, requests a code right away,
 * and hands the typed code to the hosting WalletBindActivity. Resend calls sendSmsCode(100,
 * UserSession.userAccount) and disables the link when that returns true. setResendButton is how
 * callers change the link text and re-enable it.
 */
package app.ui.wallet

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.session.UserSession
import app.util.StringUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.LayoutSendCodeBinding
import com.telmero.bwallet.ui.wallet.WalletBindActivity

class SendCodeView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    //  创建 View 对象
    val binding: LayoutSendCodeBinding =
        LayoutSendCodeBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Sets a numeric keyboard for the code box and focuses it, so typing can start at once.
        binding.cieCode.edit.inputType = InputType.TYPE_CLASS_NUMBER
        binding.cieCode.requestFocus()

        val phone = StringUtils.maskNumericString(UserSession.userAccount)
        // The masked account number is placed after a "+86 " prefix inside the tips_phone_send
        // text.
        binding.tv2.text = context.getString(R.string.tips_phone_send, "+86 $phone")

        binding.btnCommit.setText(R.string.btn_next)
        binding.btnCommit.setOnClickListener {
            onNextClick(this, context, it)
        }

        binding.tvResend.setOnClickListener {
            onResendClick(context, this, it)
        }

        // This simulated tap sends the first code while the view is being built. It only works
        // because the resend listener is attached above.
        binding.tvResend.performClick()
    }

    fun setResendButton(text: String, enable: Boolean) {
        binding.tvResend.isEnabled = enable
        binding.tvResend.text = text
    }

    companion object {
        private fun onNextClick(sendCodeView: SendCodeView, context: Context, v: View) {
            // Only surrounding spaces are trimmed, so an empty entry is still passed to
            // verifySmsCode.
            val smsCode = sendCodeView.binding.cieCode.edit.text.trim().toString()
            (context as WalletBindActivity).verifySmsCode(smsCode)
        }

        private fun onResendClick(context: Context, sendCodeView: SendCodeView, v: View) {
            val enable =
                (context as WalletBindActivity).sendSmsCode(100, UserSession.userAccount)
            if (enable) {
                sendCodeView.binding.tvResend.isEnabled = false
            }
        }
    }
}
