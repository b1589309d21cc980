/*
 * Contract for data that carries an optional signature and can verify itself.
 */
package com.telmero.bwallet.entity

interface AbstractSign {
    val signature: String?

    fun verifySignature(): Boolean
}
