/*
 * Pairs a code with a label for a picker, which displays only the label.
 */
package com.telmero.bwallet.entity

import com.contrarywind.interfaces.IPickerViewData

/**
 * Function: picker item
 */
data class PickerItem(val code: String, val label: String) : IPickerViewData {
    override fun getPickerViewText(): String {
        return label
    }
}
