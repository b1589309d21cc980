/*
 * Holds one merchant sync payload as a timestamp string and a content string.
 */
package com.telmero.bwallet.network.response

import java.io.Serializable

data class SyncMerchantData(
    val timestamp: String,
    val content: String,
) : Serializable
