/*
 * Wraps a SyncMerchantData as the data field of a parcelable BaseData response.
 */
package com.telmero.bwallet.network.response

import kotlinx.parcelize.Parcelize

@Parcelize
data class SyncMerchantResp(val data: SyncMerchantData) : BaseData()
