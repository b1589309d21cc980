/*
 * Shows an AlertDialog with a row of NumberPicker wheels that a subclass makes in createWheels,
 * each wheel taking an equal share of the width, under a centered title. Subclasses fill wheels
 * through setRows and act on OK in onSubmit. The styling fields are read only while show runs, so
 * they must be set before it.
 */
package builder

import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView

/**
 * The dialog behind the project's pickers (the wheel-picker library is not served): NumberPicker
 * wheels side by side under a title, with OK and cancel buttons. The picker that fills the wheels
 * says what OK does.
 */
abstract class WheelDialog(val context: Context) {
    var title: CharSequence? = null
    /**
     * A color of 0 keeps the theme color.
     */
    var titleColor = 0
    var submitColor = 0
    var cancelColor = 0
    var submitTextSize = 0
    var cancelTextSize = 0
    /**
     * In sp, converted to pixels in show, and used only from API 29, where NumberPicker gained
     * setTextSize.
     */
    var contentTextSize = 0
    var cyclic = false
    var cancelable = true
    var outsideCancelable = true
    /**
     * Null until show first runs.
     */
    var dialog: AlertDialog? = null
        private set

    /** Makes the wheels, in column order, with their rows and first selection. */
    protected abstract fun createWheels(): List<NumberPicker>

    /** OK was pressed; [button] is the OK button. */
    protected abstract fun onSubmit(button: View)

    protected fun NumberPicker.setRows(labels: List<String>, selected: Int) {
        // Clearing the labels first keeps the picker from holding fewer labels than rows while the
        // range changes. An empty list gets one blank row, and selected is clamped, so 9 on five
        // labels picks row 4.
        displayedValues = null
        minValue = 0
        maxValue = (labels.size - 1).coerceAtLeast(0)
        displayedValues = if (labels.isEmpty()) arrayOf("") else labels.toTypedArray()
        value = selected.coerceIn(0, maxValue)
        wrapSelectorWheel = cyclic
    }

    fun show() {
        val row = LinearLayout(context).apply { gravity = Gravity.CENTER }
        for (wheel in createWheels()) {
            wheel.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            if (contentTextSize > 0 && Build.VERSION.SDK_INT >= 29) {
                wheel.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSize.toFloat(), context.resources.displayMetrics)
            }
            row.addView(wheel, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        val titleView = TextView(context).apply {
            text = title
            gravity = Gravity.CENTER
            setPadding(0, 32, 0, 16)
            if (titleColor != 0) setTextColor(titleColor)
        }
        val d = AlertDialog.Builder(context)
            .setCustomTitle(titleView)
            .setView(row)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .setCancelable(cancelable)
            .create()
        d.setCanceledOnTouchOutside(outsideCancelable)
        d.show()
        // The buttons exist only once the dialog is shown, so they are styled after show. Sizes go
        // through setTextSize(float), so they are in sp.
        d.getButton(AlertDialog.BUTTON_POSITIVE).apply {
            if (submitColor != 0) setTextColor(submitColor)
            if (submitTextSize > 0) textSize = submitTextSize.toFloat()
            // Replacing the listener means the dialog no longer closes itself on OK, so it is
            // dismissed here before onSubmit runs.
            setOnClickListener {
                d.dismiss()
                onSubmit(it)
            }
        }
        d.getButton(AlertDialog.BUTTON_NEGATIVE).apply {
            if (cancelColor != 0) setTextColor(cancelColor)
            if (cancelTextSize > 0) textSize = cancelTextSize.toFloat()
        }
        dialog = d
    }
}
