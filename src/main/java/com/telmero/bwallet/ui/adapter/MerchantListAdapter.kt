/*
 * Shows merchant cards with name, id and a type icon, and highlights one chosen position.
 * setSelectedPosition stores that position and rebinds the whole list. convert then compares it
 * with each holder's adapter position to pick the label, the arrow and the card colour.
 */
package com.telmero.bwallet.ui.adapter

import android.graphics.Color
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmero.bwallet.R
import com.telmero.bwallet.network.response.MerchantInfoData
import app.util.DisplayUtils

class MerchantListAdapter :
    BaseQuickAdapter<MerchantInfoData, BaseViewHolder>(R.layout.adapter_merchant_item) {
    /**
     * Starts at -1 so that no position is selected.
     */
    private var selectedPosition = -1
    override fun convert(holder: BaseViewHolder, item: MerchantInfoData) {
        holder.setText(R.id.tvStoreName, item.merchantName)
            .setText(R.id.tvStoreId, item.merchantId)

        // The else sets the margin back to 0 because recycled holders keep their layout params,
        // and a holder moved off position 0 would otherwise keep the 16dp gap.
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        if (holder.adapterPosition == 0) {
            layoutParams.topMargin = DisplayUtils.dpToPx(16f)
        } else {
            layoutParams.topMargin = 0
        }

        val cardView = holder.getView<CardView>(R.id.cardRoot)
        val cardColor: Int
        // Both branches set the label, arrow and colour so that a recycled card drops its earlier
        // highlight.
        if (selectedPosition == holder.adapterPosition) {
            holder.setGone(R.id.tvLabel, false)
                .setGone(R.id.ivArrow, true)
            cardColor = ContextCompat.getColor(context, R.color.orange_50)
        } else {
            holder.setGone(R.id.tvLabel, true)
                .setGone(R.id.ivArrow, false)
            cardColor = Color.WHITE
        }
        cardView.setCardBackgroundColor(cardColor)

        // merchantType "1" and "2" each pick an icon, and any other value, null included, falls to
        // icon_mch_x.
        val iconRes = when (item.merchantType) {
            "1" -> R.drawable.icon_mch_q
            "2" -> R.drawable.icon_mch_g
            else -> R.drawable.icon_mch_x
        }
        holder.setImageResource(R.id.ivMchType, iconRes)
    }

    /**
     * notifyDataSetChanged rebinds every row, so the previously selected card also goes back to
     * white.
     */
    fun setSelectedPosition(pos: Int) {
        this.selectedPosition = pos
        notifyDataSetChanged()
    }
}
