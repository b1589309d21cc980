/*
 * Throttles and sends verification-code requests. A tap saves the current time in shared
 * preferences under spKey, notifies a host Handler, and runs a one-second countdown on that
 * handler before the button is enabled again. setup must run before any send, because the handler
 * it stores drives both the notification and the countdown. resetSendButton, which detaching also
 * calls, stops the countdown.
 */
package app.ui.widget

import android.content.Context
import android.os.Handler
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.util.KeyboardUtils
import app.util.SpUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ViewCheckCodeBinding
import com.telmero.bwallet.utils.ToastUtils
import java.lang.ref.WeakReference

class CheckCodeView : FrameLayout {
    private val binding: ViewCheckCodeBinding
    /**
     * A single runnable instance, so removeCallbacks can cancel exactly the pending tick before a
     * restart.
     */
    private val countdownTask = CountdownTask()

    private var spKey = ""
    private var countdownSeconds = 60
    /**
     * Held weakly; once the handler is collected, every ?.get() call below does nothing.
     */
    private var handlerRef: WeakReference<Handler>? = null

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        binding = ViewCheckCodeBinding.inflate(LayoutInflater.from(context), this, true)
        binding.btnSend.setOnClickListener(this@CheckCodeView::onSendClicked)
    }

    constructor(context: Context, spKey: String = "check_code_key") : this(context, null) {
        this.spKey = spKey
    }

    private fun onSendClicked(view: View) {
        // At most one request per minute for the same key
        val lastTime = SpUtils.getDefault().getLong(spKey, 0)
        if (System.currentTimeMillis() - lastTime < DateUtils.MINUTE_IN_MILLIS) {
            ToastUtils.show(R.string.tips_code_send_frequently)
            return
        }

        SpUtils.getDefault().putLong(spKey, System.currentTimeMillis())
        // The button stays disabled until the countdown ends or resetSendButton runs; without a
        // handler no countdown starts.
        view.isEnabled = false

        // Notify the host handler (message 808) of the send request, then restart the countdown
        handlerRef?.get()?.sendEmptyMessage(808)
        // Cancelling first stops a repeat send from running two tick chains at the same time.
        handlerRef?.get()?.removeCallbacks(countdownTask)
        countdownSeconds = 60
        handlerRef?.get()?.post(countdownTask)
    }

    fun setup(handler: Handler, tip: String?, auto: Boolean = true) {
        binding.tvTips.text = tip
        binding.tvTips.isVisible = !tip.isNullOrEmpty()
        handlerRef = WeakReference(handler)
        if (auto) {
            // Reading the stored time means the one-minute limit also holds for new instances that
            // share the same key.
            val lastTime = SpUtils.getDefault().getLong(spKey, 0)
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime >= DateUtils.MINUTE_IN_MILLIS) {
                // 自动发送验证码
                binding.btnSend.performClick()
                binding.btnSend.isEnabled = false
            } else {
                // Inside the minute nothing is sent; the button is enabled, and a tap will show
                // the throttle toast.
                binding.btnSend.isEnabled = true
            }
        } else {
            binding.btnSend.isEnabled = true
        }
        KeyboardUtils.showKeyboard(binding.edtInput)
    }

    fun getEditText(): String = binding.edtInput.text.trim().toString()

    /**
     * Returns the input field itself rather than its text.
     */
    fun getToken(): EditText = binding.edtInput

    fun resetSendButton() {
        binding.btnSend.isEnabled = true
        binding.btnSend.setText(R.string.action_send_code)
        handlerRef?.get()?.removeCallbacks(countdownTask)
    }

    override fun onDetachedFromWindow() {
        resetSendButton()
        super.onDetachedFromWindow()
    }

    private inner class CountdownTask : Runnable {
        override fun run() {
            // Example: starting from 60, the label counts down from 60 to 1, one step per second.
            // The 61st run, at 0, enables the button about a minute after the send.
            if (countdownSeconds <= 0) {
                binding.btnSend.isEnabled = true
                binding.btnSend.setText(R.string.action_send_code)
                handlerRef?.get()?.removeCallbacks(this)
                return
            }

            binding.btnSend.isEnabled = false
            binding.btnSend.text = context.getString(R.string.resend_check_code, countdownSeconds)
            handlerRef?.get()?.postDelayed(this, 1000)
            countdownSeconds--
        }
    }
}
