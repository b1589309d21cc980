/*
 * Shows wallet rows with a fixed wallet name, an account number masked by StringUtils.maskMiddle
 * unless it already contains "**", and a logo chosen by channelCode.
 */
package com.telmero.bwallet.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmero.bwallet.R
import com.telmero.bwallet.network.response.WalletCodeEntity
import app.util.StringUtils

class WalletBankAdapter :
    BaseQuickAdapter<WalletCodeEntity, BaseViewHolder>(R.layout.adapter_wallet_bank) {

    override fun convert(holder: BaseViewHolder, wallet: WalletCodeEntity) {
        // When the account number is null, the name and code views are cleared on this bind.
        wallet.channelAccountNumber?.let { accountNumber ->
            holder.setText(R.id.tvWalletName, "数字人民币钱包")
            // Numbers that already contain "**" are shown as they are, and all others pass through
            // maskMiddle.
            holder.setText(
                R.id.tvWalletCode, if (!accountNumber.contains("**"))
                    StringUtils.maskMiddle(accountNumber) else accountNumber
            )
        } ?: run {
            holder.setText(R.id.tvWalletName, "")
            holder.setText(R.id.tvWalletCode, "")
        }

        // Only "01" and "02" map to logos, and other codes give 0, which leaves the ImageView
        // without a drawable.
        val logoRes = when (wallet.channelCode) {
            "01" -> R.drawable.ic_ccb_logo
            "02" -> R.drawable.ic_bcm_logo
            else -> 0
        }
        holder.setImageResource(R.id.ivWalletLogo, logoRes)
    }
}
