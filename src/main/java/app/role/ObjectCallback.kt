/*
 * Callback that delivers a possibly null result tagged with a request code.
 */
package app.role

interface ObjectCallback {
    fun onResult(requestCode: Int, data: Any?)
}
