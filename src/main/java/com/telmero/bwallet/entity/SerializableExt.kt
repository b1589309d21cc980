/*
 * Contract for Serializable types that carry a signature and can check it themselves.
 */
package com.telmero.bwallet.entity

import java.io.Serializable

/**
 * Describe: 可验证签名接口
 */
interface SerializableExt : Serializable {

    val signature: String

    /*
     * 验证签名
     */
    fun verifySignature(): Boolean
}
