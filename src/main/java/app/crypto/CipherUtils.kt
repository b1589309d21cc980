package app.crypto

import app.util.Base64Utils
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA signing and encryption with the app's key pair (KeyLoader.priKey / pubKey): the keys are
 * Base64 text, PKCS#8 for the private key and X.509 for the public key. Signatures are
 * SHA256withRSA over the UTF-8 bytes, ciphertexts RSA/ECB/PKCS1Padding; both travel as Base64,
 * on one line unless wrap is set.
 */
object CipherUtils {

    fun sign(data: String, priKey: String, wrap: Boolean = false): String {
        val signer = Signature.getInstance("SHA256withRSA")
        signer.initSign(privateKey(priKey))
        signer.update(data.toByteArray(Charsets.UTF_8))
        return encode(signer.sign(), wrap)
    }

    fun genSha256SignBase64(data: String, priKey: String, wrap: Boolean): String = sign(data, priKey, wrap)

    /** A missing or malformed signature does not verify. */
    fun verify(data: String, signature: String?, pubKey: String): Boolean {
        if (signature.isNullOrEmpty()) return false
        return try {
            val verifier = Signature.getInstance("SHA256withRSA")
            verifier.initVerify(publicKey(pubKey))
            verifier.update(data.toByteArray(Charsets.UTF_8))
            verifier.verify(Base64Utils.decode(signature.toByteArray()))
        } catch (e: GeneralSecurityException) {
            false
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    fun encrypt(data: String, pubKey: String): String {
        val cipher = Cipher.getInstance(RSA)
        cipher.init(Cipher.ENCRYPT_MODE, publicKey(pubKey))
        return encode(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), false)
    }

    fun decryptWithKey(content: String, priKey: String): String {
        val cipher = Cipher.getInstance(RSA)
        cipher.init(Cipher.DECRYPT_MODE, privateKey(priKey))
        return String(cipher.doFinal(Base64Utils.decode(content.toByteArray())), Charsets.UTF_8)
    }

    fun decrypt(content: String, priKey: String): String = decryptWithKey(content, priKey)

    private const val RSA = "RSA/ECB/PKCS1Padding"

    private fun privateKey(priKey: String): PrivateKey =
        KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64Utils.decode(priKey.toByteArray())))

    private fun publicKey(pubKey: String): PublicKey =
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64Utils.decode(pubKey.toByteArray())))

    private fun encode(bytes: ByteArray, wrap: Boolean): String =
        if (wrap) android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT) else Base64Utils.encodeToString(bytes)
}
