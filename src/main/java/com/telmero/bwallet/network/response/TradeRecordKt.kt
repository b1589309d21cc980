/*
 * Transaction-type codes and status strings that TradeRecord compares its fields against.
 */
@file:JvmName("TradeRecordKt")

package com.telmero.bwallet.network.response

const val PAY_01 = 1
const val PAY_02 = 2
const val PAY_03 = 3
const val PAY_04 = 4
const val PAY_05 = 5
const val PAY_06 = 6

const val STATUS_REFUND = "-1"      //已退款
const val STATUS_PAID = "1"         //支付成功
const val STATUS_NON_PAY = "0"
