package builder

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import com.contrarywind.interfaces.IPickerViewData
import listener.PickerListener

/**
 * Builds a picker of one to three columns. With nested lists the columns are linked: the second
 * lists the children of the first column's row, the third those of the second's.
 */
class PickerBuilder(context: Context, listener: PickerListener) {
    private val picker = OptionsPicker(context, listener)

    fun setTitleText(text: CharSequence?) = apply { picker.title = text }
    fun setTitleColor(color: Int) = apply { picker.titleColor = color }
    fun setSubmitColor(color: Int) = apply { picker.submitColor = color }
    fun setCancelColor(color: Int) = apply { picker.cancelColor = color }
    fun setSubmitTextSize(sp: Int) = apply { picker.submitTextSize = sp }
    fun setCancelTextSize(sp: Int) = apply { picker.cancelTextSize = sp }
    fun setContentTextSize(sp: Int) = apply { picker.contentTextSize = sp }
    /** NumberPicker rows have a fixed height; the spacing is taken for the callers' sake only. */
    fun setLineSpacing(multiplier: Float) = this
    fun setCyclic(cyclic: Boolean) = apply { picker.cyclic = cyclic }
    /** Whether a column jumps back to its first row when the column before it changes. */
    fun setLinkage(first: Boolean, second: Boolean, third: Boolean) = apply { picker.resetOnChange = second || third }
    fun setCancelable(cancelable: Boolean) = apply { picker.cancelable = cancelable }
    fun setOutsideCancelable(cancelable: Boolean) = apply { picker.outsideCancelable = cancelable }
    fun build() = picker
}

class OptionsPicker(context: Context, private val listener: PickerListener) : WheelDialog(context) {
    private var items1: List<*> = emptyList<Any>()
    private var items2: List<List<*>>? = null
    private var items3: List<List<List<*>>>? = null
    private val selected = intArrayOf(0, 0, 0)
    var resetOnChange = false
    private val wheels = ArrayList<NumberPicker>()

    fun setPicker(options1: List<*>, options2: List<List<*>>? = null, options3: List<List<List<*>>>? = null) {
        items1 = options1
        items2 = options2
        items3 = options3
    }

    fun setSelectOptions(option1: Int, option2: Int = 0, option3: Int = 0) {
        selected[0] = option1
        selected[1] = option2
        selected[2] = option3
    }

    private fun label(item: Any?) = (item as? IPickerViewData)?.pickerViewText ?: item.toString()

    private fun rowsOf(column: Int): List<String> = when (column) {
        0 -> items1.map(::label)
        1 -> items2?.getOrNull(wheels[0].value)?.map(::label) ?: emptyList()
        else -> items3?.getOrNull(wheels[0].value)?.getOrNull(wheels[1].value)?.map(::label) ?: emptyList()
    }

    override fun createWheels(): List<NumberPicker> {
        wheels.clear()
        val count = 1 + (if (items2 != null) 1 else 0) + (if (items3 != null) 1 else 0)
        for (column in 0 until count) {
            val wheel = NumberPicker(context)
            wheels.add(wheel)
            wheel.setRows(rowsOf(column), selected[column])
            wheel.setOnValueChangedListener { _, _, _ ->
                // A new row here lists new children in the columns after it
                for (next in column + 1 until count) {
                    wheels[next].setRows(rowsOf(next), if (resetOnChange) 0 else wheels[next].value)
                }
            }
        }
        return wheels
    }

    override fun onSubmit(button: View) {
        listener.onOptionsSelect(wheels[0].value, wheels.getOrNull(1)?.value ?: 0, wheels.getOrNull(2)?.value ?: 0, button)
    }
}
