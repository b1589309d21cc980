/*
 * Builds one shared Moshi instance with the app's own adapters registered, and uses it to look up
 * adapters and to parse JSON strings into a requested class.
 */
package app.util

import app.json.AdapterFactory
import app.json.TypeAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import java.io.EOFException

object JsonMapper {

    val moshi: Moshi = Moshi.Builder()
        .add(TypeAdapter())
        .add(AdapterFactory)
        .build()

    @Throws(JsonEncodingException::class, EOFException::class)
    fun <T> fromJson(json: String, clazz: Class<T>): T? {
        val adapter: JsonAdapter<T> = adapter(clazz)
        // Returns null when the input is the JSON literal null; malformed or truncated input
        // throws rather than returning null.
        return adapter.fromJson(json)
    }

    fun <T> adapter(clazz: Class<T>): JsonAdapter<T> = moshi.adapter<T>(clazz)

}
