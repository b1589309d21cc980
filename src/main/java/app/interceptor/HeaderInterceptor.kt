/*
 * Adds client headers to every request: app version, platform, device model and id, user token,
 * API version, and an ecpp-header JSON. That JSON holds the app id, the current millisecond
 * timestamp and a signature made with KeyLoader.priKey.
 */
package app.interceptor

import app.core.AppConfig
import app.core.KeyLoader
import app.crypto.CipherUtils
import org.json.JSONObject
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val timestamp = System.currentTimeMillis()
        // Signs the timestamp's decimal string, the same value sent in the timestamp field; with
        // no private key loaded the signature is empty.
        val signature =
            if (KeyLoader.priKey.isEmpty()) "" else CipherUtils.sign(timestamp.toString(), KeyLoader.priKey)
        //header
        val jsonObject = JSONObject()
            .put("appId", "YOUR_APP_ID")
            .put("signatureIdType", 1)
            .put("signatureId", "YOUR_APP_ID")
            .put("timestamp", timestamp)
            .put("signature", signature)
        // addHeader appends, so a header the request already has is sent twice rather than
        // replaced.
        return chain.proceed(
            chain.request().newBuilder()
                .addHeader("app_version_name", AppConfig.versionName)
                .addHeader("app_version_code", AppConfig.versionCode.toString())
                .addHeader("phone_platform", "1")
                .addHeader("phone_model", AppConfig.deviceInfo)
                .addHeader("ecpp-header", jsonObject.toString())
                .addHeader("device_id", AppConfig.deviceId2)
                .addHeader("Authorization", AppConfig.getUserToken()).addHeader("api_version", "1")
                .build()
        )
    }
}
