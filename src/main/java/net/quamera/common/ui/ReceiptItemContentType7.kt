/*
 * Maps an index to the contentType of the element at that index in items.
 */
package net.quamera.common.ui

class ReceiptItemContentType7(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])

}
