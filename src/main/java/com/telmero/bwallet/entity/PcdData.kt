/*
 * Holds a chosen province, city and area, each with its code.
 */
package com.telmero.bwallet.entity

data class PcdData(
    val caller: Int = 0,
    val province: String,
    val pCode: String,
    val city: String,
    val cCode: String,
    val area: String,
    val aCode: String
)
