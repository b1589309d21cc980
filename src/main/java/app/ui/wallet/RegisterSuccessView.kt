/*
 * Result panel shown after wallet registration: setStatus swaps in the title and body text for a
 * status code, and the confirm button finishes the hosting Activity.
 */
package app.ui.wallet

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.LayoutRegisterSuccessBinding

class RegisterSuccessView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : FrameLayout(context, attr) {

    //  创建 View 对象
    val binding: LayoutRegisterSuccessBinding =
        LayoutRegisterSuccessBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.btnConfirm.setOnClickListener {
            onCloseClick(context, it)
        }
    }


    /**
     * Status "02" shows register and transfer success, and "03" shows binding success with an
     * audit note. Any other code leaves the current texts unchanged.
     */
    fun setStatus(status: String) {
        if (status == "02") {
            binding.tvState.setText(R.string.tips_register_success)
            binding.tvContent.setText(R.string.tips_transfer_success)
        } else if (status == "03") {
            binding.tvState.setText(R.string.binding_success)
            binding.tvContent.setText(R.string.tips_on_audit)
        }
    }


    companion object {
        private fun onCloseClick(context: Context, v: View) {
            // A click does nothing when the view was built with a context that is not an Activity.
            if (context is Activity) {
                context.finish()
            }
        }
    }
}
