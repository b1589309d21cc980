package com.telmero.bwallet.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton

/**
 * A RadioGroup whose RadioButtons may sit at any depth (inside cards and rows): checking one
 * unchecks the one checked before, and the listener gets the newly checked id.
 */
class MultiRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(group: MultiRadioGroup, checkedId: Int)
    }

    /** The checked button's id, or View.NO_ID. */
    var checkedRadioButtonId = View.NO_ID
        private set
    private var listener: OnCheckedChangeListener? = null

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        track(child)
    }

    private fun track(view: View) {
        if (view is RadioButton) {
            if (view.id == View.NO_ID) view.id = View.generateViewId()
            if (view.isChecked) select(view)
            view.setOnCheckedChangeListener { button, isChecked -> if (isChecked) select(button as RadioButton) }
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) track(view.getChildAt(i))
        }
    }

    private fun select(button: RadioButton) {
        if (button.id == checkedRadioButtonId) return
        val previous = checkedRadioButtonId
        checkedRadioButtonId = button.id
        if (previous != View.NO_ID) findViewById<RadioButton>(previous)?.isChecked = false
        listener?.onCheckedChanged(this, button.id)
    }
}
