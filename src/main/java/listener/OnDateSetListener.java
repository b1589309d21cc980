package listener;

import android.view.View;

import java.util.Date;

/** Hears the date chosen in a date picker when its OK button is pressed; v is that button. */
public interface OnDateSetListener {
    void onTimeSelect(Date date, View v);
}
