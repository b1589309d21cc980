/*
 * Marker that wraps a Node reference and prints as Removed[ref].
 */
package app.dispatch

import kotlin.jvm.JvmField

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
internal class Removed(
    @JvmField
    public val ref: Node?
) {
    override fun toString(): String = "Removed[$ref]"
}
