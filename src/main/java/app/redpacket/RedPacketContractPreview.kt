/*
 * Shows a read-only summary of a filled-in red packet contract over a full-view backdrop, with
 * cancel and confirm buttons whose handlers the caller supplies. bind copies the amount,
 * initiator, expiry and a rules text chosen by contract type from RpActivityData into the inner
 * preview layout.
 */
package app.redpacket

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ViewRpContractPreviewBinding
import com.telmero.bwallet.network.response.RpActivityData

class RedPacketContractPreview(cxt: Context): FrameLayout(cxt) {

    private val binding = ViewRpContractPreviewBinding.inflate(LayoutInflater.from(cxt), this, true)

    init {
        // An empty click listener makes the overlay clickable, so taps on the backdrop are
        // consumed here instead of reaching views beneath it.
        this.setOnClickListener {  }

        this.setBackgroundColor(ContextCompat.getColor(cxt, R.color.half_black))
    }

    var contractType: Int = 0// 0:满减  1:抵扣

    fun bind(data: RpActivityData) {

        contractType = data.contractType

        binding.layoutPreview.tvAmount.text = data.hbAmount + "元"
        binding.layoutPreview.tvInitiator.text = data.contractInitiator
        binding.layoutPreview.tvExpirationDate.text = data.expirationDate + "截止"
        // Type 0 picks the 满减 rules string; any other value picks the 抵扣 one.
        binding.layoutPreview.tvUserRules.setText(
            if (contractType == 0) {
                R.string.tips_rp_mj_user_rules
            } else {
                R.string.tips_rp_dk_user_rules
            }
        )
    }

    fun setButtonListeners(cancelListener: View.OnClickListener, confirmListener: View.OnClickListener) {
        binding.btnCancel.setOnClickListener(cancelListener)
        binding.btnConfirm.setOnClickListener(confirmListener)
    }

}
