package net.quamera.customer.features.businessdetails.impl.reviews.ui

internal class ClientPhotoIndexedContentType(
    private val items: List<ClientPhotoItemParams>,
) : (Int) -> Any? {

    // All client photos share the default (null) content type.
    override fun invoke(index: Int): Any? {
        // The item is read only so an out-of-range index throws here as it does for the key.
        items[index]
        return null
    }
}
