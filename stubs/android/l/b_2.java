// Stand-in for Android-PickerView's date-time picker builder (the library is not served by any
// registry), under the shortened name the code imports: a dialog of number wheels for the year,
// month, day, hour, minute and second that are switched on, which hands the picked time and the
// dialog's view to the listener on OK.
package l;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class b_2 {

    /** Gets the picked time and the picker's view. */
    public interface Listener {
        void onTimeSelect(Date date, View view);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final Listener listener;
    private Calendar date = Calendar.getInstance();
    private boolean cyclic = true;
    private boolean[] shown = {true, true, true, false, false, false};
    private String[] labels = new String[6];
    private int textSize = 0;

    public b_2(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Whether the wheels wrap around. */
    public b_2 b(boolean cyclic) { this.cyclic = cyclic; return this; }

    /** The time the wheels start at. */
    public b_2 d(Calendar date) { this.date = (Calendar) date.clone(); return this; }

    /** Line spacing of the wheels (the platform wheel keeps its own). */
    public b_2 g(float multiplier) { return this; }

    /** Text size of the labels. */
    public b_2 e(int size) { this.textSize = size; return this; }

    /** Text size of the wheels (the platform wheel keeps its own). */
    public b_2 c(int size) { return this; }

    /** Which of year, month, day, hour, minute, second are shown. */
    public b_2 i(boolean[] shown) { this.shown = shown.clone(); return this; }

    /** The labels after the six wheels; null for none. */
    public b_2 f(String year, String month, String day, String hour, String minute, String second) {
        this.labels = new String[]{year, month, day, hour, minute, second};
        return this;
    }

    public Picker a() { return new Picker(); }

    public class Picker {
        private AlertDialog dialog;

        public void u() {
            final Calendar picked = (Calendar) date.clone();
            final LinearLayout row = new LinearLayout(context);
            row.setGravity(android.view.Gravity.CENTER);
            final NumberPicker[] wheels = new NumberPicker[6];
            for (int k = 0; k < 6; k++) {
                if (!shown[k]) continue;
                NumberPicker wheel = new NumberPicker(context);
                wheel.setMinValue(k == 0 ? 1970 : picked.getActualMinimum(FIELDS[k]) + (k == 1 ? 1 : 0));
                wheel.setMaxValue(k == 0 ? 2100 : picked.getActualMaximum(FIELDS[k]) + (k == 1 ? 1 : 0));
                wheel.setValue(picked.get(FIELDS[k]) + (k == 1 ? 1 : 0));
                wheel.setWrapSelectorWheel(cyclic);
                wheels[k] = wheel;
                row.addView(wheel);
                if (labels[k] != null) {
                    TextView label = new TextView(context);
                    label.setText(labels[k]);
                    if (textSize > 0) label.setTextSize(textSize);
                    row.addView(label);
                }
            }
            dialog = new AlertDialog.Builder(context)
                    .setView(row)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (d, which) -> {
                        for (int k = 0; k < 6; k++) {
                            if (wheels[k] != null) {
                                picked.set(FIELDS[k], wheels[k].getValue() - (k == 1 ? 1 : 0));
                            } else if (k >= 3) {
                                picked.set(FIELDS[k], 0);
                            }
                        }
                        picked.set(Calendar.MILLISECOND, 0);
                        listener.onTimeSelect(picked.getTime(), row);
                    })
                    .show();
        }
    }
}
