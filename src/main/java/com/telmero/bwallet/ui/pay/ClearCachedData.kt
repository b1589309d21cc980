/*
 * Loads the address picker's industry data and then its address data.
 */
package com.telmero.bwallet.ui.pay

import app.picker.AddressPicker

fun clearCachedData() {
        AddressPicker.loadIndustryData()
        AddressPicker.loadAddressData()
    }
