/*
 * Maps an index to the key that key produces for items at that index.
 */
package net.quamera.common.ui

class ReceiptItemKey10(
    private val key: (item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }

}
