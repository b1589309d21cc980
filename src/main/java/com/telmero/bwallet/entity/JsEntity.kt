/*
 * Parses a JSON string into a JsEntity with a native name, an optional callback descriptor and a
 * params string. It never throws.
 */
package com.telmero.bwallet.entity

import org.json.JSONObject

data class JsEntity(
    val nativeName: String = "",
    val callbackFunc: CallbackFunc? = null,
    val params: String? = null
) {

    companion object {
        fun parse(json: String): JsEntity {
            return try {
                val obj = JSONObject(json)
                val nativeName = obj.optString("nativeName")
                // The callback is built only when callbackFunc is a JSON object. Otherwise it
                // stays null.
                val callbackObj = obj.optJSONObject("callbackFunc")
                // optString gives an empty string for a missing key, so params is not null after a
                // successful parse.
                val params = obj.optString("params")
                if (callbackObj != null) {
                    val name = callbackObj.optString("name")
                    val paramsFlag = callbackObj.optBoolean("paramsFlag")
                    JsEntity(nativeName, CallbackFunc(name, paramsFlag), params)
                } else {
                    JsEntity(nativeName, null, params)
                }
            } catch (e: Exception) {
                // Any parse failure, such as malformed JSON, returns an entity with an empty
                // nativeName and no callback.
                JsEntity()
            }
        }
    }
}
