/*
 * Maps a position to its item's content type; an out-of-range position throws from the list.
 */
package net.quamera.customer.activities.bookingpayment

class ItemContentTypeProvider(
    private val contentType: (model: Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(position: Int): Any? {
        return contentType(items[position])
    }
}
