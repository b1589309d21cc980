package listener;

import android.view.View;

import java.util.Date;

/** Receives the date picked in a {@link picker.DatePickerBuilder} picker and the picker's view. */
public interface OnDateSetListener {
    void onDateSet(Date date, View view);
}
