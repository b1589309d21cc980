/*
 * Shows a clear icon in the end slot only while the field has focus and text. Text and focus
 * changes recompute it, and a touch release over that slot empties the text, which hides the icon
 * again.
 */
package com.telmero.bwallet.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import app.ui.widget.SimpleTextWatcher
import com.telmero.bwallet.R

/** An input that shows a clear button at its end while it has focus and text; a tap on it empties the text. */
class ClearEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Height is 1.2 times the text size and width keeps the drawable's aspect ratio: at 40px text
     * the size is 48, and a 32×24 drawable gets bounds 64×48. It is declared before init, so it is
     * set when init first runs updateClearIcon.
     */
    private val clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_clear)?.apply {
        val size = (textSize * 1.2f).toInt()
        setBounds(0, 0, size * intrinsicWidth / intrinsicHeight, size)
    }

    init {
        updateClearIcon()
        addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) = updateClearIcon()
        })
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearIcon()
    }

    private fun updateClearIcon() {
        val show = hasFocus() && !text.isNullOrEmpty()
        // Start, top and bottom drawables from the layout are kept; only the end slot changes.
        val d = compoundDrawablesRelative
        setCompoundDrawablesRelative(d[0], d[1], if (show) clearIcon else null, d[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        if (icon != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - paddingEnd - icon.bounds.width()) {
            text?.clear()
            return true
        }
        return super.onTouchEvent(event)
    }
}
