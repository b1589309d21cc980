/*
 * Carries a paged trade listing response, nested under data, as parcelable Moshi models.
 */
package com.telmero.bwallet.network.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = false)
data class TradeResp(val data: TradeData? = null) : BaseResponse() {

    /**
     * Both counts default to zero and records to null when unset.
     */
    @Parcelize
    @JsonClass(generateAdapter = false)
    data class TradeData(
        val totalPageCount: Int = 0,
        val totalCount: Int = 0,
        val records: List<TradeRecord>? = null
    ) : Parcelable
}
