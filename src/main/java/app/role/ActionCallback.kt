/*
 * Callback interface that reports a bare action event and a change to an integer type.
 */
package app.role

interface ActionCallback {
    fun onAction()
    fun onTypeChanged(type: Int)
}
