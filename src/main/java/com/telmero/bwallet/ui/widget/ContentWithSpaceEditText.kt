package com.telmero.bwallet.ui.widget

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.ui.widget.SimpleTextWatcher

/**
 * An input for card numbers that shows its characters in groups of four, split by one space
 * ("6222 0210 0112"). The spaces are part of the text; callers remove them when they read it.
 */
class ContentWithSpaceEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var formatting = false

    init {
        addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                if (formatting) return
                val grouped = group(s.toString())
                if (grouped == s.toString()) return
                // The cursor keeps its place among the characters that are not spaces.
                val end = selectionEnd.coerceIn(0, s.length)
                val before = s.subSequence(0, end).count { it != ' ' }
                formatting = true
                s.replace(0, s.length, grouped)
                formatting = false
                var seen = 0
                var cursor = 0
                while (cursor < grouped.length && seen < before) {
                    if (grouped[cursor] != ' ') seen++
                    cursor++
                }
                setSelection(cursor)
            }
        })
    }

    companion object {
        /** The text without spaces, in groups of four joined by one space. */
        @JvmStatic
        fun group(text: String): String = text.replace(" ", "").chunked(4).joinToString(" ")
    }
}
