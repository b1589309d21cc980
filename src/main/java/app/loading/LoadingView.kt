package app.loading

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** The content of the loading dialog: a spinner on a dark rounded square, with an optional tip below it. */
class LoadingView(context: Context) : LinearLayout(context) {

    private val tips = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val density = resources.displayMetrics.density
        val pad = (20 * density).toInt()
        setPadding(pad, pad, pad, pad)
        minimumWidth = (110 * density).toInt()
        background = GradientDrawable().apply {
            setColor(0xCC000000.toInt())
            cornerRadius = 10 * density
        }
        addView(ProgressBar(context))
        tips.setTextColor(Color.WHITE)
        tips.textSize = 14f
        tips.setPadding(0, (10 * density).toInt(), 0, 0)
        tips.visibility = View.GONE
        addView(tips)
    }

    /** Shows [text] under the spinner; null or empty hides it. */
    fun setTips(text: String?) {
        tips.text = text
        tips.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
