/*
 * Builds a centered success screen in code: an icon, a large message and a full-width button
 * stacked in a vertical column. The host supplies the message through setText and the click
 * behavior through setOnButtonClick. Until then the button shows the back label and does nothing
 * when tapped.
 */
package app.ui.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import ext.DensityUtils
import com.telmero.bwallet.R

class SuccessView(context: Context) : LinearLayout(context) {
    private val messageView: TextView
    private val actionButton: AppCompatButton

    init {
        // The 20 bottom padding is in raw pixels, while the margins below go through dpToPx.
        this.setPadding(0, 0, 0, 20)
        this.gravity = Gravity.CENTER_HORIZONTAL
        this.orientation = VERTICAL

        val successImage = ImageView(context)
        successImage.setImageResource(R.drawable.icn_success)
        val imageParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        imageParams.topMargin = DensityUtils.dpToPx(this, 96f)
        addView(successImage, imageParams)

        messageView = TextView(context)
        messageView.textSize = 25f
        messageView.setPadding(0, DensityUtils.dpToPx(this, 10f), 0, 0)
        messageView.setTextColor(ContextCompat.getColor(context, R.color.textColorDark))
        // The message and button share the same 36 dp side margins, so both line up at the same
        // inset from the parent's edges.
        val tipsParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        tipsParams.leftMargin = DensityUtils.dpToPx(this, 36f)
        tipsParams.rightMargin = DensityUtils.dpToPx(this, 36f)
        addView(messageView, tipsParams)

        actionButton = AppCompatButton(context)
        actionButton.setTextColor(Color.WHITE)
        actionButton.setText(R.string.back)
        actionButton.setBackgroundResource(R.drawable.btn_orange_round6)
        val buttonParams = LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this, 50f))
        // The large top margin places the button well below the message instead of directly under
        // it.
        buttonParams.topMargin = DensityUtils.dpToPx(this, 148f)
        buttonParams.leftMargin = DensityUtils.dpToPx(this, 36f)
        buttonParams.rightMargin = DensityUtils.dpToPx(this, 36f)
        addView(actionButton, buttonParams)
    }

    fun setOnButtonClick(onClickListener: OnClickListener) {
        actionButton.setOnClickListener(onClickListener)
    }

    fun setText(text: CharSequence) {
        messageView.text = text
    }
}
