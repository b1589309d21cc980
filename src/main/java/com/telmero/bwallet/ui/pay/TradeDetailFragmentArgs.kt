/*
 * Builds the trade detail screen's navigation arguments from a Bundle, reading the optional
 * "extras_data" entry as a TradeRecord, or null when the key is absent.
 */
package com.telmero.bwallet.ui.pay

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.telmero.bwallet.network.response.TradeRecord
import java.io.Serializable

data class TradeDetailFragmentArgs(
    val extrasData: TradeRecord? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TradeDetailFragmentArgs {
            // Sets the class loader so a parcelled TradeRecord can be read back with the app's
            // classes.
            bundle.classLoader = TradeDetailFragmentArgs::class.java.classLoader
            val __tradeRecord : TradeRecord?
            if (bundle.containsKey("extras_data")) {
                // Throws unless TradeRecord is Parcelable or Serializable; a present key holding
                // null still yields null.
                if (Parcelable::class.java.isAssignableFrom(TradeRecord::class.java) ||
                        Serializable::class.java.isAssignableFrom(TradeRecord::class.java)) {
                    __tradeRecord = bundle.get("extras_data") as TradeRecord?
                } else {
                    throw UnsupportedOperationException(TradeRecord::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __tradeRecord = null
            }
            return TradeDetailFragmentArgs(__tradeRecord)
        }
    }
}
