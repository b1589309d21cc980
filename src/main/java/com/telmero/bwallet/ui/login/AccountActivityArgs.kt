/*
 * Reads the "extras_type" argument from a bundle into a value object and falls back to 0 when the
 * key is missing, the same default AccountActivity uses.
 */
package com.telmero.bwallet.ui.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class AccountActivityArgs(
    val extrasType: Int = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountActivityArgs {
            bundle.classLoader = AccountActivityArgs::class.java.classLoader
            val extrasType : Int
            if (bundle.containsKey("extras_type")) {
                extrasType = bundle.getInt("extras_type")
            } else {
                extrasType = 0
            }
            return AccountActivityArgs(extrasType)
        }
    }
}
