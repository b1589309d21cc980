package com.telmero.bwallet.network.response

/**
 * total is a separate field, not rows.size; rows may be null.
 */
data class BillData(
        val total: Int,
        val rows: List<Bill>?
) : BaseResponse()
