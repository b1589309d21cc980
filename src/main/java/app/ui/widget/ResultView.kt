/*
 * Shows the result of a submission as an overlay. showResult switches one layout between a failure
 * state, with retry and return-to-edit buttons, and a success state, with a single back button.
 * Each button forwards to the given ActionCallback. Listeners are replaced on every showResult
 * call, so only the latest callback receives clicks.
 */
package app.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.role.ActionCallback
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ViewResultBinding

class ResultView(context: Context) : FrameLayout(context) {
    private val binding: ViewResultBinding

    init {
        val mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ViewResultBinding.inflate(mLayoutInflater, this, true)
        // Setting any listener makes the view clickable, which is why this empty handler stops
        // taps from passing through.
        setOnClickListener(this::ignoreClick)
    }

    // Consumes clicks so they do not reach the views underneath
    private fun ignoreClick(view: View) {

    }

    private fun onRetryClick(activity: ActionCallback?, view: View) {
        activity?.onAction()
    }

    private fun onEditClick(activity: ActionCallback?, view: View) {
        // onTypeChanged receives 0 from the edit button and -1 from the success back button; a
        // null callback makes every button a no-op.
        activity?.onTypeChanged(0)
    }

    private fun onBackClick(activity: ActionCallback?, view: View) {
        activity?.onTypeChanged(-1)
    }

    fun showResult(activity: ActionCallback?, isSuccess: Boolean, resultMsg: String?) {
        if (!isSuccess) {
            binding.ivStatus.setImageResource(R.drawable.icn_failed)
            binding.tvResultStatus.text = "提交失败"
            binding.tvResultStatus.setTextColor(ContextCompat.getColor(context, R.color.red_dark))
            binding.tvResultTips.text = resultMsg ?: "数据请求失败，请重试"
            binding.btnCheck.text = "重试"
            binding.btnCancel.text = "返回编辑"
            // Visibility is set again here because the success branch hides this button and the
            // same view may be reused.
            binding.btnCancel.visibility = VISIBLE
            binding.btnCheck.setOnClickListener { v: View -> this.onRetryClick(activity, v) }
            binding.btnCancel.setOnClickListener { v: View -> this.onEditClick(activity, v) }
        } else {
            binding.ivStatus.setImageResource(R.drawable.icn_success)
            binding.tvResultStatus.text = "提交成功"
            binding.tvResultStatus.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))
            binding.tvResultTips.text = "审核中，请耐心等待"
            binding.btnCheck.text = "返回"
            binding.btnCancel.visibility = GONE
            binding.btnCheck.setOnClickListener { v: View -> this.onBackClick(activity, v) }
        }
    }
}
