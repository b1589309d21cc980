/*
 * Typed navigation arguments for ResetPwdFragment, read from a Bundle under the same keys that
 * initViews reads.
 */
package com.telmero.bwallet.ui.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class ResetPwdFragmentArgs(
    val extrasData: String?,
    val extrasType: Int = 0,
    val isFirstLogin: Boolean = false,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetPwdFragmentArgs {
            bundle.setClassLoader(ResetPwdFragmentArgs::class.java.classLoader)
            val __extrasData: String?
            if (bundle.containsKey("extras_data")) {
                __extrasData = bundle.getString("extras_data")
            } else {
                throw IllegalArgumentException("Required argument \"extras_data\" is missing and does not have an android:defaultValue")
            }
            val __extrasType: Int
            if (bundle.containsKey("extras_type")) {
                __extrasType = bundle.getInt("extras_type")
            } else {
                __extrasType = 0
            }
            val __isFirstLogin: Boolean
            if (bundle.containsKey("isFirstLogin")) {
                __isFirstLogin = bundle.getBoolean("isFirstLogin")
            } else {
                __isFirstLogin = false
            }
            return ResetPwdFragmentArgs(__extrasData, __extrasType, __isFirstLogin)
        }
    }
}
