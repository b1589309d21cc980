/*
 * Region model that a picker displays by its name, plus a helper that builds province, city and
 * district codes from one code.
 */
package com.telmero.bwallet.entity

import java.io.Serializable
import com.contrarywind.interfaces.IPickerViewData

/**
 * Description:地区model
 */
data class AddressData(val name: String, val code: String) : Serializable, IPickerViewData {
    override fun getPickerViewText(): String {
        return name
    }
}

fun getAddrCode(adCode: String): String {
    if (adCode.isEmpty()) {
        return ""
    }
    // For example, "110105" gives "110000,110100,110105"; any non-empty input shorter than 4
    // characters throws StringIndexOutOfBoundsException.
    val provinceCode = adCode.substring(0, 2) + "0000"
    val cityCode = adCode.substring(0, 4) + "00"
    return "$provinceCode,$cityCode,$adCode"
}
