/*
 * A key function that returns null for every item it is given.
 */
package net.quamera.common.ui

object ReceiptItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
