package app.datepicker

import android.content.Context
import android.view.View
import android.widget.NumberPicker
import builder.WheelDialog
import listener.OnDateSetListener
import java.util.Calendar

/**
 * Builds a date picker: wheels for year, month and day (or the fields setType asks for), opened on
 * setDate's date and kept within setRangeDate's range.
 */
class DatePickerBuilder(context: Context, listener: OnDateSetListener) {
    private val picker = DatePickerView(context, listener)

    fun setCyclic(cyclic: Boolean) = apply { picker.cyclic = cyclic }
    fun setDate(date: Calendar?) = apply { date?.let { picker.date.timeInMillis = it.timeInMillis } }
    fun setRangeDate(start: Calendar?, end: Calendar?) = apply {
        picker.start = start
        picker.end = end
    }
    /** Which of year, month, day, hour, minute and second get a wheel. */
    fun setType(type: BooleanArray) = apply { picker.type = type }
    /** Text after the number on each wheel, in the order of setType; null shows none. */
    fun setLabel(year: String?, month: String?, day: String?, hours: String?, mins: String?, seconds: String?) =
        apply { picker.labels = arrayOf(year, month, day, hours, mins, seconds) }
    /** NumberPicker rows have a fixed height; the spacing is taken for the callers' sake only. */
    fun setLineSpacingMultiplier(multiplier: Float) = this
    fun setContentTextSize(sp: Int) = apply { picker.contentTextSize = sp }
    /** Text size of the OK and cancel buttons. */
    fun setSubCalSize(sp: Int) = apply { picker.submitTextSize = sp; picker.cancelTextSize = sp }
    // The names the trade list calls the same settings by
    fun setDateRange(start: Calendar?, end: Calendar?) = setRangeDate(start, end)
    fun setSelectedDate(date: Calendar?) = setDate(date)
    fun setScale(multiplier: Float) = setLineSpacingMultiplier(multiplier)
    fun setLineSpacing(multiplier: Float) = setLineSpacingMultiplier(multiplier)
    fun setLabels(vararg labels: String?) = apply { picker.labels = arrayOf(*labels) }
    fun setCancelable(cancelable: Boolean) = apply { picker.cancelable = cancelable }
    fun setOutSideCancelable(cancelable: Boolean) = apply { picker.outsideCancelable = cancelable }
    fun build() = picker
}

class DatePickerView(context: Context, private val listener: OnDateSetListener) : WheelDialog(context) {
    val date: Calendar = Calendar.getInstance()
    var start: Calendar? = null
    var end: Calendar? = null
    var type = booleanArrayOf(true, true, true, false, false, false)
    var labels = arrayOfNulls<String>(6)
    private val wheels = arrayOfNulls<NumberPicker>(6)

    private val fields = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND)

    private fun range(i: Int): IntRange = when (i) {
        0 -> (start?.get(Calendar.YEAR) ?: 1900)..(end?.get(Calendar.YEAR) ?: 2100)
        1 -> 1..12
        2 -> 1..date.getActualMaximum(Calendar.DAY_OF_MONTH)
        3 -> 0..23
        else -> 0..59
    }

    private fun valueOf(i: Int) = date.get(fields[i]) + if (i == 1) 1 else 0

    override fun createWheels(): List<NumberPicker> {
        val list = ArrayList<NumberPicker>()
        for (i in 0 until 6) {
            if (!type.getOrElse(i) { false }) continue
            val wheel = NumberPicker(context)
            val r = range(i)
            wheel.minValue = r.first
            wheel.maxValue = r.last
            wheel.value = valueOf(i).coerceIn(r)
            wheel.wrapSelectorWheel = cyclic
            wheel.setFormatter { v -> (if (i == 0) "$v" else "%02d".format(v)) + (labels[i] ?: "") }
            wheel.setOnValueChangedListener { _, _, v ->
                if (i == 2) {
                    date.set(Calendar.DAY_OF_MONTH, v)
                } else {
                    // The day is kept within the new month's length
                    val day = date.get(Calendar.DAY_OF_MONTH)
                    date.set(Calendar.DAY_OF_MONTH, 1)
                    date.set(fields[i], v - if (i == 1) 1 else 0)
                    date.set(Calendar.DAY_OF_MONTH, day.coerceAtMost(date.getActualMaximum(Calendar.DAY_OF_MONTH)))
                    wheels[2]?.apply {
                        maxValue = date.getActualMaximum(Calendar.DAY_OF_MONTH)
                        value = date.get(Calendar.DAY_OF_MONTH)
                    }
                }
            }
            wheels[i] = wheel
            list.add(wheel)
        }
        return list
    }

    override fun onSubmit(button: View) {
        start?.let { if (date.before(it)) date.timeInMillis = it.timeInMillis }
        end?.let { if (date.after(it)) date.timeInMillis = it.timeInMillis }
        listener.onTimeSelect(date.time, button)
    }
}
