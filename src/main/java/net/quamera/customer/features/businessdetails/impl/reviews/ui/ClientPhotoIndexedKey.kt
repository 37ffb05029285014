/*
 * Turns a key function that takes an index and a photo into a key lookup by index alone, reading
 * the photo from items.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

internal class ClientPhotoIndexedKey(
    private val key: (Int, ClientPhotoItemParams) -> Any?,
    private val items: List<ClientPhotoItemParams>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = key(index, items[index])
}
