/*
 * Puts each invoked string into the caller's properties map as "gallery_type", overwriting any
 * earlier value.
 */
package net.quamera.customer.utils.analytics

internal class BookingGalleryTypeSetter(private val properties: MutableMap<String, Any>) : (String) -> Unit {
    override fun invoke(it: String) {
        properties["gallery_type"] = it
    }
}
