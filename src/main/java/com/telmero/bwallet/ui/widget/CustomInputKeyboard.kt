/*
 * Implements an on-screen amount pad that builds a decimal string in buffer. Digit and dot keys go
 * to onClick, which checks the current buffer against the maximum, the digit limits and the dot
 * rules before appending, then reports the new text through OnTextChangedListener. The delete key
 * trims the last character and also reports. clear and setText change buffer without notifying the
 * listener.
 */
package com.telmero.bwallet.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.util.NumberUtils
import com.telmero.bwallet.R

class CustomInputKeyboard
@JvmOverloads
constructor(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet), View.OnClickListener {

    private val buffer = StringBuilder()
    private var textListener: OnTextChangedListener? = null
    private var externalClickListener: OnClickListener? = null
    private var maxAmount = 10_000.0

    init {
        setBackgroundColor(Color.WHITE)
        LayoutInflater.from(context).inflate(R.layout.layout_custom_input_keyboard, this)
        findViewById<TextView>(R.id.tvNo0).setOnClickListener(this)
        findViewById<TextView>(R.id.tvNo1).setOnClickListener(this)
        findViewById<TextView>(R.id.tvNo2).setOnClickListener(this)
        findViewById<TextView>(R.id.tvNo3).setOnClickListener(this)
        findViewById<TextView>(R.id.tvNo4).setOnClickListener(this)
        findViewById<TextView>(R.id.tvNo5).setOnClickListener(this)
        findViewById<TextView>(R.id.tvNo6).setOnClickListener(this)
        findViewById<TextView>(R.id.tvNo7).setOnClickListener(this)
        findViewById<TextView>(R.id.tvNo8).setOnClickListener(this)
        findViewById<TextView>(R.id.tvNo9).setOnClickListener(this)
        findViewById<TextView>(R.id.tvDot).setOnClickListener(this)
        // Delete and withdraw have their own lambdas, so onClick only ever receives the digit and
        // dot keys.
        findViewById<View>(R.id.ivDel).setOnClickListener { view -> onDeleteClick(view) }
        findViewById<View>(R.id.tvWithdraw).setOnClickListener { view -> onWithdrawClick(view) }
    }

    private fun onDeleteClick(view: View?) {
        if (buffer.isNotEmpty()) {
            buffer.deleteCharAt(buffer.length - 1)
        }
        textListener?.onTextChanged(buffer.toString())
    }

    private fun onWithdrawClick(view: View?) {
        externalClickListener?.onClick(view)
    }

    fun clear() {
        buffer.clear()
    }

    fun getText(): String {
        return buffer.toString()
    }

    override fun onClick(v: View?) {
        if (v !is TextView) return // only for TextView.
        val view = v as TextView
        if (view.getId() == R.id.tvDot && buffer.contains(".")) return
        val amount = NumberUtils.toDouble(buffer.toString())
        // The value tested is the buffer before this key is added. Once it exceeds maxAmount, each
        // digit or dot press shows the tip and adds nothing until delete shortens the buffer.
        if (amount > maxAmount) {
            textListener?.showTip(context.getString(R.string.tips_cdb_to_money_error3))
            return
        }

        // split with a string delimiter matches the dot literally, and an empty buffer gives one
        // empty part.
        val splitAmountArray = buffer.split(".")
        // 判断整数位数
        if (splitAmountArray[0].length > 6) {
            return
        }
        // 判断小数位数
        if (splitAmountArray.size == 2 && splitAmountArray[1].length >= 2) {
            return
        }
        // 输入的是 0 开头的数时，如果输入的不是点，则首位的 0 删掉
        val tempStr = buffer.toString()
        if (tempStr.length == 1 && tempStr == "0" && view.getId() != R.id.tvDot) {
            buffer.deleteCharAt(0)
        }
        val text = view.getText()
        // Example: an empty buffer and the dot key give 0 followed by a dot, so the text never
        // starts with a dot.
        if (splitAmountArray[0].length == 0 && text == ".") { // 处理纯小数情况，整数部分自动补 0
            buffer.insert(0, "0")
        }
        buffer.append(text)
        textListener?.onTextChanged(buffer.toString())
    }

    fun setMax(max: Double) {
        maxAmount = max
    }

    // Overridden so the listener is kept for the withdraw key only; it is never set on this view
    // itself.
    override fun setOnClickListener(l: OnClickListener?) {
        this.externalClickListener = l
    }

    fun setOnTextChangedListener(onTextChangedListener: OnTextChangedListener?) {
        textListener = onTextChangedListener
    }

    fun setText(text: String) {
        buffer.clear()
        buffer.append(text)
    }

    interface OnTextChangedListener {
        fun onTextChanged(text: String)

        fun showTip(tips: String?)
    }
}
