/*
 * Holds the two string arguments of the bind screen, builds them from a Bundle through fromBundle
 * and compares them by value.
 */
package com.telmero.bwallet.ui.pay

import android.os.Bundle
import androidx.navigation.NavArgs

class BindFragmentArgs(
        val extrasData: String?,
        val extrasObject: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BindFragmentArgs {
            bundle.classLoader = BindFragmentArgs::class.java.classLoader
            // Both keys must be present, but their values may be null; a missing key throws
            // instead of falling back to a default.
            val __extrasData : String?
            if (bundle.containsKey("extras_data")) {
                __extrasData = bundle.getString("extras_data")
            } else {
                throw IllegalArgumentException("Required argument \"extras_data\" is missing and does not have an android:defaultValue")
            }
            val __extrasObject : String?
            if (bundle.containsKey("extras_object")) {
                __extrasObject = bundle.getString("extras_object")
            } else {
                throw IllegalArgumentException("Required argument \"extras_object\" is missing and does not have an android:defaultValue")
            }
            return BindFragmentArgs(__extrasData, __extrasObject)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BindFragmentArgs) return false
        if (extrasData != other.extrasData) return false
        if (extrasObject != other.extrasObject) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null String? returns 0, so two instances whose values are both
        // null are equal and both hash to 0.
        var result = extrasData.hashCode()
        result = 31 * result + extrasObject.hashCode()
        return result
    }

    override fun toString(): String {
        return "BindFragmentArgs(extrasData=$extrasData, extrasObject=$extrasObject)"
    }
}
