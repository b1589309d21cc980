/*
 * Builds a titled text field with a check box from an inflated layout, sets it up once from styled
 * attributes, and keeps the check box checked exactly while the field has focus.
 */
package com.telmero.bwallet.ui.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.telmero.bwallet.R

class CustomInputEdit
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val titleView: TextView
    val edit: EditText
    val checkBox: CheckBox

    init {
        inflate(context, R.layout.custom_input_view, this)
        titleView = findViewById(R.id.tvTitle)
        edit = findViewById(R.id.edtInput)
        checkBox = findViewById(R.id.cbInput)
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CustomInputEdit)
        val hint = typeArray.getString(1)
        val title = typeArray.getString(3)
        val checked = typeArray.getBoolean(0, false)
        val isPassword = typeArray.getBoolean(4, false)
        val length = typeArray.getInt(2, 0)
        typeArray.recycle()

        // The attribute only sets the starting state; the first focus change overrides it.
        checkBox.isChecked = checked
        titleView.text = title
        edit.hint = hint
        // A length of 0 or less, which is the default, adds no limit. A positive one replaces the
        // field's filters with a single length filter.
        if (length > 0) {
            edit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
        }
        if (isPassword) {
            // Applied only when the attribute is true; otherwise the input type from the layout
            // stays.
            edit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        edit.setOnFocusChangeListener { v, hasFocus -> onEditFocusChanged(v, hasFocus) }
    }

    private fun onEditFocusChanged(v: View, hasFocus: Boolean) {
        checkBox.isChecked = hasFocus
    }
}
