// Stand-in for Android-PickerView's item interface (the library is not served by any registry):
// an item a picker wheel shows by its text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
