// Part of the merchant backend stand-in (see MerchantServer.kt): JSON, the sign string, RSA,
// AES/DESede and multipart, as agreed with the app's network core, with the JDK and Moshi only.
package stubs.server

import com.squareup.moshi.Moshi
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

typealias Obj = MutableMap<String, Any?>

object Wire {
    private val json = Moshi.Builder().build().adapter(Any::class.java)

    /** JSON text -> maps, lists, strings, booleans; whole numbers become Long. */
    fun parse(text: String): Any? = if (text.isBlank()) null else norm(json.fromJson(text))

    fun json(v: Any?): String = json.toJson(v)

    private fun norm(v: Any?): Any? = when (v) {
        is Map<*, *> -> v.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key.toString() to norm(it.value) }
        is List<*> -> v.mapTo(ArrayList()) { norm(it) }
        is Double -> if (v % 1.0 == 0.0 && Math.abs(v) < 1e15) v.toLong() else v
        else -> v
    }

    /** The sign string: sorted `key=value` joined with `&`, without signature and null values. */
    fun signString(m: Map<String, Any?>): String =
        m.filter { it.key != "signature" && it.value != null }.toSortedMap()
            .entries.joinToString("&") { "${it.key}=${render(it.value)}" }

    fun render(v: Any?): String = when (v) {
        is Double -> if (v % 1.0 == 0.0 && Math.abs(v) < 1e15) v.toLong().toString() else v.toString()
        is Float -> render(v.toDouble())
        is Number -> v.toLong().toString()
        is List<*> -> v.joinToString(",", "[", "]") { render(it) }
        is Array<*> -> render(v.toList())
        is Map<*, *> -> v.entries.sortedBy { it.key.toString() }.joinToString(",", "{", "}") { "${it.key}=${render(it.value)}" }
        else -> v.toString()
    }

    fun b64(b: ByteArray): String = Base64.getEncoder().encodeToString(b)
    fun unb64(s: String): ByteArray = Base64.getMimeDecoder().decode(s)

    /** StringUtils.xorHex of the app: nibble by nibble, upper case. */
    fun xorHex(a: String, b: String): String = (0 until maxOf(a.length, b.length)).joinToString("") { i ->
        val x = a.getOrNull(i)?.digitToInt(16) ?: 0
        val y = b.getOrNull(i)?.digitToInt(16) ?: 0
        (x xor y).toString(16).uppercase()
    }

    /** AES (type 2, key = the 32 chars, IV = 16 chars) or DESede (type 1, first 24 / first 8). */
    fun sym(type: Int, key: String, iv: String, data: ByteArray, encrypt: Boolean): ByteArray {
        val alg = if (type == 2) "AES" else "DESede"
        val k = key.toByteArray().let { if (type == 2) it else it.copyOf(24) }
        val v = iv.toByteArray().let { if (type == 2) it else it.copyOf(8) }
        return Cipher.getInstance("$alg/CBC/PKCS5Padding").run {
            init(if (encrypt) Cipher.ENCRYPT_MODE else Cipher.DECRYPT_MODE, SecretKeySpec(k, alg), IvParameterSpec(v))
            doFinal(data)
        }
    }

    /** The first file part named `file` of a multipart/form-data body: its file name and bytes. */
    fun multipartFile(body: ByteArray, contentType: String): Pair<String, ByteArray>? {
        val boundary = "--" + contentType.substringAfter("boundary=", "").substringBefore(";").trim('"')
        if (boundary == "--") return null
        return String(body, Charsets.ISO_8859_1).split(boundary).firstNotNullOfOrNull { part ->
            val head = part.substringBefore("\r\n\r\n")
            if (!head.contains("name=\"file\"")) null
            else (Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: "file") to
                part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
    }
}

/** The app's RSA pair, read from keys.properties: `private` PKCS#8, `public` X.509. */
class Keys(priB64: String, pubB64: String) {
    private val pri: PrivateKey = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Wire.unb64(priB64)))
    private val pub: PublicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Wire.unb64(pubB64)))

    fun sign(text: String): String = Signature.getInstance("SHA256withRSA").run {
        initSign(pri); update(text.toByteArray()); Wire.b64(sign())
    }

    fun verify(text: String, sig: String?): Boolean = sig != null && runCatching {
        Signature.getInstance("SHA256withRSA").run { initVerify(pub); update(text.toByteArray()); verify(Wire.unb64(sig)) }
    }.getOrDefault(false)

    fun encrypt(text: String): String = Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
        init(Cipher.ENCRYPT_MODE, pub); Wire.b64(doFinal(text.toByteArray()))
    }

    fun decrypt(b64: String): String = Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
        init(Cipher.DECRYPT_MODE, pri); String(doFinal(Wire.unb64(b64)))
    }
}
