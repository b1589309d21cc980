/*
 * Base type for responses that carry code, msg and serverDate. isSuccessful is computed from code
 * only once, at construction.
 */
package com.telmero.bwallet.network.response

import android.os.Parcelable

abstract class BaseResponse(
    var code: String = "0",
    var msg: String? = null,
    var serverDate: String = "",
    var isSuccessful: Boolean = code == "200"
) : Parcelable
