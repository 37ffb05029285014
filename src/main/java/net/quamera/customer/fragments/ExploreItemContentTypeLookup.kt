/*
 * Maps an index to its item's content type; the index must lie within items.
 */
package net.quamera.customer.fragments

internal class ExploreItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
