/*
 * Callback that passes a request code, an integer type and a string payload.
 */
package app.role

interface UrlCallback {
    fun onUrlAction(requestCode: Int, type: Int, data: String)
}
