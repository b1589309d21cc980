/*
 * Base for nodes that are ordered by comparing f() of their heap nodes; isBefore is false when
 * either side has no heap node, and toString prints the class name and hex address.
 */
package app.dispatch

import coroutines.getClassSimpleName
import coroutines.getHexAddress
import app.dispatch.c_2

internal abstract class OrderedNode {
    abstract fun heapNode(): c_2<*>?

    infix fun isBefore(that: OrderedNode): Boolean {
        val thisNode = heapNode() ?: return false
        val thatNode = that.heapNode() ?: return false
        return thisNode.f() < thatNode.f()
    }

    abstract fun affect(affected: Any?): Any?
    override fun toString() = "${getClassSimpleName(this)}@${getHexAddress(this)}"
}
