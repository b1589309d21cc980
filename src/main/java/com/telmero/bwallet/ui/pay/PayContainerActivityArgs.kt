/*
 * Holds the single integer argument "extras_type" that chooses the start screen of
 * PayContainerActivity; it is read from a Bundle and compared by value.
 */
package com.telmero.bwallet.ui.pay

import android.os.Bundle
import androidx.navigation.NavArgs

class PayContainerActivityArgs(
        val extrasType: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PayContainerActivityArgs {
            bundle.classLoader = PayContainerActivityArgs::class.java.classLoader
            val __extrasType : Int
            // A missing key throws instead of falling back to 0, while the intent lookup in
            // onCreateFinished does default to 0.
            if (bundle.containsKey("extras_type")) {
                __extrasType = bundle.getInt("extras_type")
            } else {
                throw IllegalArgumentException("Required argument \"extras_type\" is missing and does not have an android:defaultValue")
            }
            return PayContainerActivityArgs(__extrasType)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayContainerActivityArgs) return false
        if (extrasType != other.extrasType) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is the type value itself, so type 3 hashes to 3.
        var result = extrasType
        return result
    }

    override fun toString(): String {
        return "PayContainerActivityArgs(extrasType=$extrasType)"
    }
}
