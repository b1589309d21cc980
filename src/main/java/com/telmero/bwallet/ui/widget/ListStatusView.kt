/*
 * Shows a list row with an icon, a title and a status area whose look follows the status property.
 * Setting status switches between a check label with an arrow, a completed check label, and a
 * completion text. Init reads the attributes, inflates the row, then assigns status through its
 * setter so the first state gets drawn.
 */
package com.telmero.bwallet.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.telmero.bwallet.R

class ListStatusView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var iconView: ImageView
    private var titleView: TextView
    private var checkStatusView: TextView
    private var completeStatusView: TextView
    private var arrowView: ImageView

    // The initializer writes the backing field without running the setter, which matters because
    // the child views don't exist yet at that point.
    var status = 0
        set(status) {
            field = status
            // Status 2 makes the arrow INVISIBLE so it still takes up its space, and sets a fixed
            // label with a checked icon. Status 1 shows the arrow. Any other value, including the
            // default 0, shows only completeStatusView.
            when (status) {
                1 -> {
                    checkStatusView.setVisibility(View.VISIBLE)
                    arrowView.setVisibility(View.VISIBLE)
                    completeStatusView.setVisibility(View.GONE)
                }
                2 -> {
                    checkStatusView.setVisibility(View.VISIBLE)
                    arrowView.setVisibility(View.INVISIBLE)
                    completeStatusView.setVisibility(View.GONE)
                    checkStatusView.setText("已完善")
                    checkStatusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_box_checked, 0, 0, 0)
                }
                else -> {
                    checkStatusView.setVisibility(View.GONE)
                    arrowView.setVisibility(View.GONE)
                    completeStatusView.setVisibility(View.VISIBLE)
                }
            }
        }

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ListStatusView)
        val title = typeArray.getString(2)
        val status = typeArray.getInt(1, 0)
        val icon = typeArray.getResourceId(0, 0)
        typeArray.recycle()

        View.inflate(context, R.layout.view_list_status, this)
        iconView = findViewById(R.id.ivIcon)
        titleView = findViewById(R.id.tvTitleName)
        checkStatusView = findViewById(R.id.tvStatusCheck)
        completeStatusView = findViewById(R.id.tvStatusComplete)
        arrowView = findViewById(R.id.ivArrowRight)

        // A missing icon attribute reads as 0 and leaves the layout's own image in place.
        if (icon != 0) {
            iconView.setImageResource(icon)
        }
        titleView.text = title
        // Goes through the setter above, unlike the field initializer.
        this.status = status
    }

    fun setIcon(drawable: Drawable) {
        iconView.setImageDrawable(drawable)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }
}
