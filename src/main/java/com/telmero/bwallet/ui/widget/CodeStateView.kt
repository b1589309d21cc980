/*
 * Draws a four-step progress strip whose icons, labels and three dividers come from an inflated
 * layout, with texts and two icon sets read from styled attributes. Init fills unselectImages and
 * selectImages in step order, so index 0 to 3 means step 1 to 4 in both lists. setState swaps a
 * step's icon between the two lists and recolors its divider and label, and hideStep3 takes the
 * third step out of view. Each setState branch touches only one step and the one after it, so what
 * the strip shows depends on the sequence of calls, not only the last one.
 */
package com.telmero.bwallet.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telmero.bwallet.R

class CodeStateView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var divider1: View
    private var divider2: View
    private var divider3: View
    // Resource ids of the highlighted icons, filled by init from attribute indices 4 to 7;
    // setState reads them at the step number minus one.
    private val selectImages = ArrayList<Int>()
    private val unselectImages = ArrayList<Int>()

    private var stepText1: TextView
    private var stepText2: TextView
    private var stepText3: TextView
    private var stepText4: TextView
    private var stepIcon1: ImageView
    private var stepIcon2: ImageView
    private var stepIcon3: ImageView
    private var stepIcon4: ImageView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER

        // Inflating has to come first, because every lookup below searches this view's children.
        View.inflate(context, R.layout.view_code_state, this)
        divider1 = findViewById(R.id.viewDivider1)
        divider2 = findViewById(R.id.viewDivider2)
        divider3 = findViewById(R.id.viewDivider3)

        stepText1 = findViewById(R.id.tvStep1)
        stepText2 = findViewById(R.id.tvStep2)
        stepText3 = findViewById(R.id.tvStep3)
        stepText4 = findViewById(R.id.tvStep4)
        stepIcon1 = findViewById(R.id.ivStep1)
        stepIcon2 = findViewById(R.id.ivStep2)
        stepIcon3 = findViewById(R.id.ivStep3)
        stepIcon4 = findViewById(R.id.ivStep4)

        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CodeStateView)
        // 步骤文字
        stepText1.text = typeArray.getString(8)
        stepText2.text = typeArray.getString(9)
        stepText3.text = typeArray.getString(10)
        stepText4.text = typeArray.getString(11)

        // 获取默认的图标
        val drawable0 = typeArray.getResourceId(0, 0)
        val drawable1 = typeArray.getResourceId(1, 0)
        val drawable2 = typeArray.getResourceId(2, 0)
        val drawable3 = typeArray.getResourceId(3, 0)
        stepIcon1.setImageResource(drawable0)
        stepIcon2.setImageResource(drawable1)
        stepIcon3.setImageResource(drawable2)
        stepIcon4.setImageResource(drawable3)

        // 构建默认图标
        unselectImages.add(drawable0)
        unselectImages.add(drawable1)
        unselectImages.add(drawable2)
        unselectImages.add(drawable3)

        // 获取被选中的图标
        val selectDrawable0 = typeArray.getResourceId(4, 0)
        val selectDrawable1 = typeArray.getResourceId(5, 0)
        val selectDrawable2 = typeArray.getResourceId(6, 0)
        val selectDrawable3 = typeArray.getResourceId(7, 0)

        // 构建被选中的图标
        selectImages.add(selectDrawable0)
        selectImages.add(selectDrawable1)
        selectImages.add(selectDrawable2)
        selectImages.add(selectDrawable3)

        // Recycled only after the last read, since the array can't be read once it has been
        // returned.
        typeArray.recycle()
    }

    // 隐藏第三步及其分隔线
    fun hideStep3() {
        divider2.visibility = GONE
        stepText3.visibility = GONE
        stepIcon3.visibility = GONE
    }

    // Values outside 0 to 3 match no branch and change nothing, and step 1 is never touched. For
    // example, setState(1) turns divider1 orange and shows step 2 in the accent color with
    // selectImages[1]. It also resets divider2 and step 3 to white, color_b1 and
    // unselectImages[2].
    fun setState(state: Int) {
        when (state) {
            // Resets dividers 1 and 2 and step 2; divider3 and steps 3 and 4 keep whatever earlier
            // calls gave them.
            0 -> {
                divider1.setBackgroundResource(R.drawable.shape_white_tab_28)
                divider2.setBackgroundResource(R.drawable.shape_white_tab_28)

                stepText2.setTextColor(ContextCompat.getColor(context, R.color.color_b1))
                stepIcon2.setImageResource(unselectImages[1])
            }
            1 -> {
                divider1.setBackgroundResource(R.drawable.shape_orange_tab_28)
                stepText2.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                stepIcon2.setImageResource(selectImages[1])

                divider2.setBackgroundResource(R.drawable.shape_white_tab_28)
                stepText3.setTextColor(ContextCompat.getColor(context, R.color.color_b1))
                stepIcon3.setImageResource(unselectImages[2])
            }
            2 -> {
                divider2.setBackgroundResource(R.drawable.shape_orange_tab_28)
                stepText3.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                stepIcon3.setImageResource(selectImages[2])

                divider3.setBackgroundResource(R.drawable.shape_white_tab_28)
                stepText4.setTextColor(ContextCompat.getColor(context, R.color.color_b1))
                stepIcon4.setImageResource(unselectImages[3])
            }

            // Nothing follows step 4, so only its divider and step are highlighted.
            3 -> {
                divider3.setBackgroundResource(R.drawable.shape_orange_tab_28)

                stepText4.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                stepIcon4.setImageResource(selectImages[3])
            }
        }
    }
}
