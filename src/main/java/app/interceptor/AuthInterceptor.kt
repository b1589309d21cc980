/*
 * Encrypts flagged request bodies and rewrites the encrypted replies. A body is encrypted only
 * when the request carries a body_encryptor header of "true". It is then wrapped in a JSON
 * envelope that holds the session id, a cipher type and the body encrypted with the session key
 * and IV. intercept calls encryptRequest: when that returns null the request goes out unchanged,
 * otherwise the envelope is sent and the reply's JSON code picks the path. An expired-key code
 * runs fetchAndStoreKey and resends once, "200" has data.content decrypted by decryptContent and
 * rebuilt as a plain code/msg/data object, and other codes get empty data. Every encrypt and
 * decrypt call reads the key and IV from SessionManager.
 */
package app.interceptor

import android.util.Log
import app.core.KeyLoader
import app.core.SessionManager
import app.params.ApiRequests
import app.crypto.CipherUtils
import app.util.CryptoUtils
import app.util.LogUtils
import com.telmero.bwallet.app.App
import okio.Buffer
import java.nio.charset.Charset
import java.util.Random
import java.util.UUID
import org.json.JSONObject
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.MultipartBody

/**
 * 将请求体进行加密解密处理
 */
class AuthInterceptor : Interceptor {
    /**
     * Picks the cipher for each request in encryptRequest: an even draw from 0..99 selects AES
     * (type 2), an odd one 3DES (type 1).
     */
    private val random = Random()

    override fun intercept(chain: Interceptor.Chain): Response = intercept(chain, true)

    /**
     * retry: on an expired key (AUTHRER0002/AUTHZFA0002) a new key may be fetched once and the
     * call sent again, its answer decrypted like any other.
     */
    private fun intercept(chain: Interceptor.Chain, retry: Boolean): Response {
        // Declared outside the try so the catch can tell a failure before any reply (resend the
        // original request) from one after it (return a 503 error body).
        var response: Response? = null
        try {
            val reqBuilder = chain.request().newBuilder()
            val encryptBody = encryptRequest(chain.request())
            // Null means there was nothing to encrypt: no body, a multipart body, or no
            // body_encryptor flag.
            if (encryptBody.isNullOrEmpty()) {
                return chain.proceed(reqBuilder.build())
            } else {
                // The envelope keeps the original body's content type.
                val requestBody =
                    encryptBody.toRequestBody(chain.request().body?.contentType())
                response = chain.proceed(
                    reqBuilder.method(chain.request().method, requestBody).build()
                )
                val resBody = response.body

                if (resBody != null) {
                    val source = resBody.source()
                    // Buffers the whole body and reads a clone of that buffer, so the body is not
                    // consumed and can still be returned as is when no branch rewrites it.
                    source.request(Long.MAX_VALUE)
                    val json = source.buffer.clone().readString(Charsets.UTF_8)
                    val resObj = JSONObject(json)
                    val code = resObj.optString("code")
                    val msg = resObj.optString("msg")
                    // The resend passes retry as false, so a second expired-key answer falls to
                    // the last else branch instead of looping.
                    if (retry && (code == "AUTHRER0002" || code == "AUTHZFA0002")) {
                        //重新获取密钥后重试
                        fetchAndStoreKey()
                        // Closes the first reply before the same chain proceeds again.
                        resBody.close()
                        return intercept(chain, false)
                    } else if (code == "200") {
                        //解密content中的内容
                        val dataObj = resObj.optJSONObject("data") ?: return response
                        // optInt gives 0 when type is missing, and any type other than 2 is
                        // decrypted as 3DES.
                        val type = dataObj.optInt("type")
                        val content = dataObj.optString("content")

                        val decrypt = decryptContent(type, content)
                        // Null means decryption threw; the reply keeps its HTTP status but carries
                        // code DEERR0001 with empty data.
                        if (null == decrypt) {
                            resObj.put("code", "DEERR0001")
                            resObj.put("msg", "解密失败")
                            resObj.put("data", JSONObject())
                            return response.newBuilder()
                                .body(
                                    resObj.toString()
                                        .toResponseBody("application/json; charset=utf-8".toMediaType())
                                )
                                .build()
                        }
                        LogUtils.saveDebugLog(
                            AUTH_INTERCEPTOR_TAG,
                            "decrypt: ${decrypt.length} chars"
                        )
                        // Text without a brace becomes an empty object, so code and msg fall back
                        // to the outer values. For example, decrypting {"code":"0","data":[1]}
                        // gives code 0, the outer msg and the array as data.
                        val decryptJsonObj =
                            if (decrypt.isNotEmpty() && decrypt.contains("{")) JSONObject(decrypt.toString()) else JSONObject()
                        val jspMsg = if (decryptJsonObj.has("msg")) {
                            decryptJsonObj.optString("msg")
                        } else {
                            msg
                        }
                        val jspCode = if (decryptJsonObj.has("code")) {
                            decryptJsonObj.optString("code")
                        } else {
                            code
                        }
                        // Data is taken as an object, then as an array, else as an empty object;
                        // when there is no data key, the whole decrypted object becomes data.
                        val jspData = if (decryptJsonObj.has("data")) {
                            decryptJsonObj.optJSONObject("data")
                                ?: decryptJsonObj.optJSONArray("data") ?: JSONObject()
                        } else {
                            decryptJsonObj
                        }

                        val newResObj = JSONObject()
                        newResObj.put("code", jspCode)
                        newResObj.put("msg", jspMsg)
                        newResObj.put("data", jspData)
                        return response.newBuilder()
                            .body(
                                newResObj.toString()
                                    .toResponseBody("application/json; charset=utf-8".toMediaType())
                            )
                            .build()
                    } else {
                        // Any other code keeps the outer code and msg but replaces data with an
                        // empty object.
                        resObj.put("data", JSONObject())
                        return response.newBuilder()
                            .body(
                                resObj.toString()
                                    .toResponseBody("application/json; charset=utf-8".toMediaType())
                            )
                            .build()
                    }
                }
                // Reached only when the reply has no body.
                return response
            }
        } catch (e: Exception) {
            if (response == null) {
                // No reply yet, so the original unencrypted request is sent.
                return chain.proceed(chain.request())
            }
            val errObj = JSONObject()
            errObj.put("code", "503")
            // The exception message becomes msg; org.json's put removes the key when the value is
            // null.
            errObj.put("msg", e.message)
            return response.newBuilder()
                .body(
                    errObj.toString()
                        .toResponseBody("application/json; charset=utf-8".toMediaType())
                )
                .build()
        }

    }

    /**
     * Returns the plain text, an empty string for null or empty input, or null when anything
     * throws. Type 2 uses AES-CBC with the full IV string; any other type uses DESede-CBC with the
     * IV's first 8 characters, the 3DES block size.
     */
    fun decryptContent(type: Int, encryptBody: String?): String? {
        if (encryptBody.isNullOrEmpty()) return ""
        return try {
            val sKey = SessionManager.getInstance().getSession()
            val iv = SessionManager.getInstance().getIv()
            if (type == 2) {//AES加密
                String(
                    CryptoUtils.aesDecryptBase64(
                        encryptBody.toByteArray(),
                        sKey.toByteArray(),
                        "AES/CBC/PKCS5Padding",
                        iv.toByteArray()
                    )
                )
            } else {//3DES加密
                String(
                    CryptoUtils.desedeDecryptBase64(
                        encryptBody.toByteArray(),
                        sKey.toByteArray(),
                        "DESede/CBC/PKCS5Padding",
                        iv.substring(0, 8).toByteArray()
                    )
                )
            }
        } catch (e: Exception) {
            Log.w(AUTH_INTERCEPTOR_TAG, "de catch $e")
            null
        }
    }

    /**
     * Uses the same type-to-cipher mapping and key and IV handling as decryptContent, but any
     * exception yields an empty string, so the envelope then carries empty content.
     */
    fun encryptContent(type: Int, encryptBody: String?): String {
        if (encryptBody.isNullOrEmpty()) return ""
        return try {
            val sKey = SessionManager.getInstance().getSession()
            val iv = SessionManager.getInstance().getIv()
            if (type == 2) {//AES加密
                String(
                    CryptoUtils.aesEncryptBase64(
                        encryptBody.toByteArray(),
                        sKey.toByteArray(),
                        "AES/CBC/PKCS5Padding",
                        iv.toByteArray()
                    )
                )
            } else {//3DES加密
                String(
                    CryptoUtils.desedeEncryptBase64(
                        encryptBody.toByteArray(),
                        sKey.toByteArray(),
                        "DESede/CBC/PKCS5Padding",
                        iv.substring(0, 8).toByteArray()
                    )
                )
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Returns the envelope JSON for a flagged, non-multipart body, or null otherwise.
     */
    fun encryptRequest(request: Request): String? {
        val isEncryptor = request.header("body_encryptor")
        val reqBuilder = request.newBuilder()
        val req = reqBuilder.build()
        val oldBody = req.body
        if (oldBody != null && oldBody !is MultipartBody && isEncryptor == "true") {
            val buffer = Buffer()
            oldBody.writeTo(buffer)
            var charset = Charset.forName("UTF-8")
            val contentType = oldBody.contentType()
            if (contentType != null) {
                // Uses the body's declared charset, or UTF-8 when none is declared.
                charset = contentType.charset(charset)
            }
            val originalReqBody = buffer.readString(charset)
            LogUtils.saveInfoLog(AUTH_INTERCEPTOR_TAG, "originalReq Body: ${originalReqBody.length} chars");
            // Only text containing a brace is encrypted; other text is parsed as JSON, which
            // throws for non-JSON input and sends intercept to its catch.
            return if (originalReqBody.isNotEmpty() && originalReqBody.contains("{")) {
                val r = random.nextInt(100)
                val sessionId = SessionManager.getInstance().getJsessionId()
                val reqObj = JSONObject()
                reqObj.put("jSessionType", "00")
                reqObj.put("jSessionId", sessionId)
                if (r % 2 == 0) {//AES加密
                    reqObj.put("type", 2)
                    val encryption = encryptContent(2, originalReqBody)
                    reqObj.put("content", encryption)
                } else {
                    reqObj.put("type", 1)
                    val encryption = encryptContent(1, originalReqBody)
                    reqObj.put("content", encryption)
                }
                reqObj.toString()
            } else {
                val reqObj = JSONObject(originalReqBody)
                reqObj.toString()
            }
        } else {
            return null
        }
    }

    /**
     * Makes a 32-hex-character UUID, sends it through ApiRequests.encryptUuid to fetchKey, and
     * decrypts the returned content with KeyLoader.priKey. It then hands the UUID and the
     * decrypted value to SessionManager.saveSession. The call runs synchronously on the
     * interceptor's thread, and when no body or data comes back nothing is saved.
     */
    fun fetchAndStoreKey() {
        //获取密钥
        val uuidStr = UUID.randomUUID().toString().replace("-", "")
        val res = App.instance.accountService
            .fetchKey(ApiRequests.encryptUuid(uuidStr))
            .execute().body()
        val resData = res?.data
        if (resData != null) {
            //解密
            val decryptWithKey = CipherUtils.decryptWithKey(resData.content, KeyLoader.priKey)
            SessionManager.getInstance().saveSession(uuidStr, decryptWithKey)
        }
    }

    companion object {
        const val AUTH_INTERCEPTOR_TAG = "auth_interceptor_tag"
    }
}
