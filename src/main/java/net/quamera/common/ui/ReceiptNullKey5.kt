/*
 * Ignores its argument and always returns null for any item it is given.
 */
package net.quamera.common.ui

object ReceiptNullKey5 : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null

}
