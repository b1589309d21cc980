package app.params

import app.util.SpUtils

/**
 * The fields every request starts from, and the string a request is signed over.
 *
 * The base maps all hold the time of the call (epoch milliseconds as text) and the merchant the
 * user acts for; they differ only in their declared type. The sign string takes every entry except
 * "signature" and null values, sorted by key, as key=value joined with "&" (see toSignString).
 */
object ApiParams {

    fun baseParams(): LinkedHashMap<String, Any> = linkedMapOf(
        "timestamp" to System.currentTimeMillis().toString(),
        "merchantId" to SpUtils.getUser().getString("USER_MERCHANT_ID")
    )

    fun newParams(): LinkedHashMap<String, Any> = baseParams()

    fun defaultParams(): LinkedHashMap<String, Any> = baseParams()

    fun commonParams(): LinkedHashMap<String, Any> = baseParams()

    fun createBaseMap(): LinkedHashMap<String, Any?> = LinkedHashMap(baseParams())

    fun createOrderMap(): LinkedHashMap<String, Any?> = LinkedHashMap(baseParams())

    fun buildParams(): LinkedHashMap<String, Any?> = LinkedHashMap(baseParams())

    /**
     * Values render as: strings as they are; booleans as true/false; whole numbers without a
     * fraction (1, not 1.0), other numbers as Double.toString; lists and arrays as [a,b]; maps as
     * {k=v,...} sorted by key. So a map parsed back from JSON, where numbers are doubles, gives the
     * same string.
     */
    fun toSignString(map: Map<String, Any?>): String =
        map.entries.filter { it.key != "signature" && it.value != null }
            .sortedBy { it.key }
            .joinToString("&") { "${it.key}=${render(it.value)}" }

    fun buildSignSource(map: Map<String, Any?>): String = toSignString(map)

    fun sign(map: Map<String, Any?>): String = toSignString(map)

    fun signContent(map: Map<String, Any?>): String = toSignString(map)

    private fun render(value: Any?): String = when (value) {
        is Int, is Long, is Short, is Byte -> value.toString()
        is Number -> value.toDouble().let { if (it % 1.0 == 0.0) it.toLong().toString() else it.toString() }
        is Array<*> -> value.joinToString(",", "[", "]") { render(it) }
        is Iterable<*> -> value.joinToString(",", "[", "]") { render(it) }
        is Map<*, *> -> value.entries.sortedBy { it.key.toString() }
            .joinToString(",", "{", "}") { "${it.key}=${render(it.value)}" }
        else -> value.toString()
    }
}
