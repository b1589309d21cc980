/*
 * Wraps a page of devices under an optional data field, and generateAdapter = false means no Moshi
 * codegen adapter is generated for either class.
 */
package com.telmero.bwallet.network.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/** One page of the merchant's devices. */
@Parcelize
@JsonClass(generateAdapter = false)
data class DeviceListResp(val data: DeviceListData? = null) : BaseResponse(), Parcelable {

    /**
     * Every field has a default, so a body lacking total, totalPageCount or rows yields 0, 0 and
     * null.
     */
    @Parcelize
    @JsonClass(generateAdapter = false)
    data class DeviceListData(
        val total: Int = 0,
        val totalPageCount: Int = 0,
        val rows: List<DeviceEntity>? = null
    ) : Parcelable
}
