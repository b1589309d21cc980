package com.telmero.bwallet.network.response

import app.crypto.CipherUtils
import app.core.KeyLoader
import com.telmero.bwallet.entity.AbstractSign

/**
 * Desc: Provides a verification interface to check whether signed server data
 * has been modified.
 */
abstract class SignExt : AbstractSign {

    companion object {
        const val PING_SYMBOL = "&"
    }

    /**
     * 验签的签名数据
     */
    abstract fun genSignatureStr(): String?

    override fun verifySignature(): Boolean {
        // With no signature string, verification fails and returns false rather than throwing.
        val signatureStr = genSignatureStr() ?: return false
        // Checks the signature against the public key from KeyLoader.
        return CipherUtils.verify(signatureStr, signature, KeyLoader.pubKey)
    }

}
