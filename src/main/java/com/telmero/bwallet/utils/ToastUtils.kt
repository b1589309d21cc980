package com.telmero.bwallet.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.telmero.bwallet.R

/**
 * Toasts on the application context. The plain forms show a system toast; getInstance() builds a
 * styled one (gravity, icon, background, text colour) from custom_toast_view.
 */
object ToastUtils {

    @JvmStatic
    fun show(@StringRes res: Int) = showText(AppContext.getContext().getString(res), Toast.LENGTH_SHORT)

    @JvmStatic
    fun show(text: String?) = showText(text, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showShort(@StringRes res: Int) = show(res)

    @JvmStatic
    fun showLong(@StringRes res: Int) = showText(AppContext.getContext().getString(res), Toast.LENGTH_LONG)

    @JvmStatic
    fun showToast(@StringRes res: Int) = show(res)

    @JvmStatic
    fun showToast(text: String?) = show(text)

    @JvmStatic
    fun showRes(@StringRes res: Int) = show(res)

    @JvmStatic
    fun showMessage(text: String?) = show(text)

    @JvmStatic
    fun showMessageRes(@StringRes res: Int) = show(res)

    @JvmStatic
    fun showText(text: String?) = show(text)

    /** Short names some callers use: r/z = show(res), B = show(text). */
    @JvmStatic
    fun r(@StringRes res: Int) = show(res)

    @JvmStatic
    fun z(@StringRes res: Int) = show(res)

    @JvmStatic
    fun B(text: String?) = show(text)

    /** An empty text shows nothing. */
    private fun showText(text: CharSequence?, duration: Int) {
        if (text.isNullOrEmpty()) return
        Toast.makeText(AppContext.getContext(), text, duration).show()
    }

    @JvmStatic
    fun getInstance(): Styled = Styled()

    class Styled {
        private var gravity = -1
        private var xOffset = 0
        private var yOffset = 0
        private var icon = 0
        private var bgResource = 0
        private var textColor = 0

        fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) = apply {
            this.gravity = gravity; this.xOffset = xOffset; this.yOffset = yOffset
        }

        fun setIcon(@DrawableRes icon: Int) = apply { this.icon = icon }

        fun setBgResource(@DrawableRes bgResource: Int) = apply { this.bgResource = bgResource }

        fun setTextColor(@ColorInt textColor: Int) = apply { this.textColor = textColor }

        @SuppressLint("InflateParams")
        fun show(@StringRes message: Int) {
            val context = AppContext.getContext()
            val layout = LayoutInflater.from(context).inflate(R.layout.custom_toast_view, null)
            if (bgResource != 0) layout.setBackgroundResource(bgResource)
            val text = (layout as RelativeLayout).getChildAt(0) as TextView
            text.setText(message)
            if (textColor != 0) text.setTextColor(textColor)
            if (icon != 0) {
                text.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
                text.gravity = Gravity.CENTER
            }
            @Suppress("DEPRECATION")
            Toast(context).apply {
                view = layout
                duration = Toast.LENGTH_SHORT
                if (gravity != -1) setGravity(gravity, xOffset, yOffset)
            }.show()
        }
    }

    /** The toast's root: a RelativeLayout no wider than the screen less 80 dp. */
    class UtilsMaxWidthRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        RelativeLayout(context, attrs) {

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val metrics = resources.displayMetrics
            val maxWidth = metrics.widthPixels - (80 * metrics.density).toInt()
            super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), heightMeasureSpec)
        }
    }
}
