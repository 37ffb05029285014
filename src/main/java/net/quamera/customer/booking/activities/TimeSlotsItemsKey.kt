package net.quamera.customer.booking.activities

/** Maps a list index to the key of the item at that index. */
class TimeSlotsItemsKey(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    /**
     * The index must be valid for items, or this throws. items must match the list's own items.
     */
    override fun invoke(index: Int) = key.invoke(items[index])
}
