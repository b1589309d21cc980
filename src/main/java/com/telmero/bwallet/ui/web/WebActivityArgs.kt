/*
 * Builds navigation arguments from a Bundle, accepting only a non-null String under "extras_data"
 * and throwing IllegalArgumentException otherwise.
 */
package com.telmero.bwallet.ui.web

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebActivityArgs(
    val extrasData: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebActivityArgs {
            // The class loader is set before any read so that values in the bundle are resolved
            // with the loader that loaded this class.
            bundle.classLoader = WebActivityArgs::class.java.classLoader
            if (bundle.containsKey("extras_data")) {
                val extrasData : String? = bundle.getString("extras_data")

                // A present key holding null still fails, so an absent key and an explicit null
                // each throw, with different messages.
                return extrasData?.let {
                    WebActivityArgs( it)
                }?:throw IllegalArgumentException("Argument \"extras_data\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"extras_data\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
