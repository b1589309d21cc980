package listener;

import android.view.View;

/** Hears the rows chosen in a column picker when its OK button is pressed; v is that button. */
public interface PickerListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
