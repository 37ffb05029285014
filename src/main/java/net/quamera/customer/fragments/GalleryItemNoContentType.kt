/*
 * Supplies a null content type for every list index.
 */
package net.quamera.customer.fragments

internal class GalleryItemNoContentType(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
