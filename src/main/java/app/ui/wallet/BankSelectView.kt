/*
 * Bank picker for wallet binding: every radio change is turned into a bank code and passed to
 * selectBank on the hosting WalletBindActivity. A non-empty registerBank code hides the matching
 * bank card.
 */
package app.ui.wallet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.LayoutWalletBindPage1Binding
import com.telmero.bwallet.ui.wallet.WalletBindActivity
import com.telmero.bwallet.ui.widget.MultiRadioGroup

/**
 * 绑定钱包时选择银行
 */
class BankSelectView(
    context: Context,
    attr: AttributeSet?,
    registerBank: String?
) : FrameLayout(context, attr) {
    //  创建 View 对象
    val binding: LayoutWalletBindPage1Binding =
        LayoutWalletBindPage1Binding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Constructor for code without XML attributes; a null registerBank leaves every card visible.
     */
    constructor(context: Context, registerBank: String?) : this(
        context = context,
        registerBank = registerBank,
        attr = null,
    )

    init {
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            onBankSelected(context, group, checkedId)
        }

        if (!registerBank.isNullOrEmpty()) {
            val bankView = when (registerBank) {
                "01" -> binding.cvCcb
                "02" -> binding.cvBcm
                else -> null
            }
            // Codes other than "01" and "02" map to null, so no card is hidden.
            bankView?.isVisible = false
        }
    }

    companion object {
        private fun onBankSelected(context: Context, group: MultiRadioGroup, checkedId: Int) {
            // Any checked id other than rbBankCcb yields "02". The context must be a
            // WalletBindActivity, or the cast throws ClassCastException.
            val bank = if (checkedId == R.id.rbBankCcb) "01" else "02"
            (context as WalletBindActivity).selectBank(bank)
        }
    }
}
