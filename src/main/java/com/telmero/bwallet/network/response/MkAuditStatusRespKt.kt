/*
 * Four string key constants, exposed to Java through the MkAuditStatusRespKt class named by
 * @file:JvmName.
 */
@file:JvmName("MkAuditStatusRespKt")

package com.telmero.bwallet.network.response

const val KEY_MAS_MAP_SDK_ENABLE = "key_mas_map_sdk_enable"
const val KEY_MAS_REGISTER_BLOCK = "key_mas_register_block"
const val KEY_MAS_BP_BLOCK = "key_mas_bp_block"
const val KEY_MAS_WQR_BLOCK = "key_mas_wqr_block"
