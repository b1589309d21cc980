package picker

import android.app.DatePickerDialog
import android.content.Context
import listener.OnDateSetListener
import java.util.Calendar

/**
 * Builds the date picker the screens open (the wheel picker library it wrapped is not served; the
 * platform's DatePickerDialog does the picking). The range, the first date shown and outside-touch
 * cancelling apply; with the day hidden by [setType], the day of the first date is kept. Labels and
 * line spacing belong to the wheels and are kept only.
 */
class DatePickerBuilder(private val context: Context, private val listener: OnDateSetListener) {

    private var start: Calendar? = null
    private var end: Calendar? = null
    private var selected: Calendar = Calendar.getInstance()
    private var outsideCancelable = true
    private var type = booleanArrayOf(true, true, true, false, false, false)
    private var labels: Array<out String?> = emptyArray()
    private var lineSpacing = 1.6f

    fun setDateRange(start: Calendar?, end: Calendar?) = apply { this.start = start; this.end = end }
    fun setRangeDate(start: Calendar?, end: Calendar?) = setDateRange(start, end)

    fun setSelectedDate(date: Calendar) = apply { selected = date.clone() as Calendar }
    fun setDate(date: Calendar) = setSelectedDate(date)

    fun setOutSideCancelable(cancelable: Boolean) = apply { outsideCancelable = cancelable }

    /** Shown fields: year, month, day, hours, minutes, seconds. */
    fun setType(type: BooleanArray) = apply { this.type = type }

    fun setLabels(vararg labels: String?) = apply { this.labels = labels }
    fun setLabel(vararg labels: String?) = setLabels(*labels)

    fun setScale(multiplier: Float) = apply { lineSpacing = multiplier }
    fun setLineSpacingMultiplier(multiplier: Float) = setScale(multiplier)

    fun build(): DatePickerDialog {
        val dialog = DatePickerDialog(context, { view, year, month, day ->
            val date = selected.clone() as Calendar
            date.set(year, month, 1)
            val keptDay = minOf(selected.get(Calendar.DAY_OF_MONTH), date.getActualMaximum(Calendar.DAY_OF_MONTH))
            date.set(Calendar.DAY_OF_MONTH, if (type.getOrElse(2) { true }) day else keptDay)
            listener.onDateSet(date.time, view)
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH))
        start?.let { dialog.datePicker.minDate = it.timeInMillis }
        end?.let { dialog.datePicker.maxDate = it.timeInMillis }
        dialog.setCanceledOnTouchOutside(outsideCancelable)
        return dialog
    }
}
