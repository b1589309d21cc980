/*
 * Holds an identity-document response as a Parcelable BaseResponse: optional document fields in
 * data, plus a mutable side that defaults to -1. Static helpers split the raw expiration text into
 * start and end parts and flag long-term validity.
 */
package com.telmero.bwallet.network.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/***
 *    证件信息类型
 */
@Parcelize
@JsonClass(generateAdapter = false)
data class IdData(
    val data: IdBean? = null,
    var side: Int = -1
) :
    BaseResponse(), Parcelable {
    /**
     * Each field is nullable but defaults to an empty string, so readers must handle both null and
     * empty values.
     */
    @Parcelize
    @JsonClass(generateAdapter = false)
    data class IdBean(
        val registrantName: String? = "",
        val registrantId: String? = "",
        val expirationDate: String? = "",
        val corpGender: String? = "",
        val corpBorthDate: String? = "",
        val corpAddr: String? = "",
        val imageIdenty: String? = ""
    ) : Parcelable {
        companion object {
            // 解析/截取生效日期
            fun parseDate(expirationDate: String?): Pair<String, String> {
                // Null or empty input returns two empty strings before any split is attempted.
                if (expirationDate.isNullOrEmpty()) {
                    return Pair("", "")
                }
                // Without a "-" the second part is empty, and anything after a second "-" is dropped.
                // "2015.01.01-2035.01.01" gives ("2015.01.01", "2035.01.01").
                val list = expirationDate.split("-")
                return Pair(list[0], list.getOrElse(1) { "" })
            }

            // 身份证过期日期是否长期
            fun isLong(expirationDate: String?): Int {
                // Any text containing 长期, such as "2015.01.01-长期", gives 1; null, empty or plain
                // date ranges give 0.
                if (!expirationDate.isNullOrEmpty() && expirationDate.contains("长期")) {
                    return 1
                }
                return 0
            }
        }
    }
}
