/*
 * Maps a position to its item's key, which unlike a content type is never null.
 */
package net.quamera.customer.activities.bookingpayment

class ItemKeyProvider(
    private val key: (model: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(position: Int): Any {
        return key(items[position])
    }
}
