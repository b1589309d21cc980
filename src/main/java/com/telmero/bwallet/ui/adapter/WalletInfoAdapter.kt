/*
 * Shows the user's wallets with a name, a masked soft wallet id, payment channel icons, a bank
 * logo and a status badge. Values stored through SpUtils fill in a missing name. They also supply
 * the status for walletBankBelong "02", and that status is written back onto the item. The badge
 * is registered for child clicks, so the adapter's child click listener gets taps on it while it
 * is visible.
 */
package com.telmero.bwallet.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmero.bwallet.R
import com.telmero.bwallet.entity.WalletInfoEntity
import app.util.SpUtils
import app.util.StringUtils

class WalletInfoAdapter :
    BaseQuickAdapter<WalletInfoEntity, BaseViewHolder>(R.layout.adapter_wallet_info) {

    init {
        addChildClickViewIds(R.id.tvWalletStatus)
    }

    override fun convert(holder: BaseViewHolder, item: WalletInfoEntity) {
        // Rows with walletType 3 are collapsed with GONE, and the else restores VISIBLE on
        // recycled holders.
        holder.itemView.visibility = if (item.walletType == 3) View.GONE else View.VISIBLE

        holder.setText(
            R.id.tvWalletName,
            item.walletName ?: SpUtils.getUser().getString("USER_MERCHANT_NAME")
        )

        // A null id becomes "" before the "**" check, ids that already contain "**" are shown as
        // given, and all others go through maskMiddle.
        val softWalletIds = item.softWalletId ?: ""
        val ids = if (softWalletIds.contains("**"))
            softWalletIds else StringUtils.maskMiddle(softWalletIds)
        holder.setText(R.id.tvSoftWalletIds, ids)

        // Only walletBankBelong "13" makes the ECNY icon inactive and the WeChat and Ali icons
        // active, and every other value, null included, reverses all three.
        val payChannelIcon = if ("13" == item.walletBankBelong) {
            holder.setImageResource(R.id.ivEcnyLogo, R.drawable.ic_ecny_pay_inactive)
            holder.setImageResource(R.id.ivWechatLogo, R.drawable.ic_wechat_pay)
            R.drawable.ic_ali_pay
        } else {
            holder.setImageResource(R.id.ivEcnyLogo, R.drawable.ic_ecny_pay)
            holder.setImageResource(R.id.ivWechatLogo, R.drawable.ic_wechat_pay_inactive)
            R.drawable.ic_ali_pay_inactive
        }
        holder.setImageResource(R.id.ivAliPayLogo, payChannelIcon)

        val tvWalletStatus = holder.getView<TextView>(R.id.tvWalletStatus)
        // A null walletBankBelong is mapped to "" and so takes the else branch, as "13" and any
        // other value besides "01" and "02" do.
        when (item.walletBankBelong ?: "") {
            "01" -> {
                tvWalletStatus.visibility = View.GONE
                holder.setImageResource(R.id.ivBankLogo, R.drawable.icn_ccb_light)
            }

            "02" -> {
                holder.setImageResource(R.id.ivBankLogo, R.drawable.icn_bcm_light)
                // Writes the stored status onto the item, so the item's abilityStatus matches the
                // badge drawn for it.
                val status = SpUtils.getUser().getString("user_bcm_ability_status")
                item.abilityStatus = status
                // Status "3" draws a gray badge, "4" draws a red badge with white text, and any
                // other value hides it, with every branch setting visibility because holders are
                // recycled.
                if (status == "3") {
                    tvWalletStatus.setBackgroundResource(R.drawable.btn_gray_round30)
                    tvWalletStatus.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.textColorSecondary
                        )
                    )
                    tvWalletStatus.setText(R.string.tips_wallet_bind_inactive)
                    tvWalletStatus.visibility = View.VISIBLE
                } else if (status == "4") {
                    tvWalletStatus.setBackgroundResource(R.drawable.btn_red_round30)
                    tvWalletStatus.setTextColor(ContextCompat.getColor(context, R.color.white))
                    tvWalletStatus.setText(R.string.tips_wallet_bind_audit_failed)
                    tvWalletStatus.visibility = View.VISIBLE
                } else {
                    tvWalletStatus.visibility = View.GONE
                }
            }

            else -> {
                tvWalletStatus.visibility = View.GONE
                // Resource 0 leaves the bank logo without a drawable for unknown banks.
                holder.setImageResource(R.id.ivBankLogo, 0)
            }
        }
    }

}
