/*
 * Turns an (index, item) key function into an index-only one by looking up the item.
 */
package net.quamera.customer.fragments

internal class GalleryItemKey(private val key: (Int, Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }

}
