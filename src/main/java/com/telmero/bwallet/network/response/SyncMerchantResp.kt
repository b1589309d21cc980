package com.telmero.bwallet.network.response

/**
 * Response wrapper; the merchant payload is read from the data field.
 */
data class SyncMerchantResp(val data: SyncMerchantData) : BaseData()
