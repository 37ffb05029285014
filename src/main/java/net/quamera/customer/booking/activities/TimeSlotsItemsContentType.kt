package net.quamera.customer.booking.activities

/** Maps a list index to the content type of the item at that index. */
class TimeSlotsItemsContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    /**
     * Uses the same index rule as the key mapping, so both stay in sync with one items list.
     */
    override fun invoke(index: Int) = contentType.invoke(items[index])
}
