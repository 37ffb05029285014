/*
 * Maps a list index to its item's key; an out-of-range index throws.
 */
package net.quamera.customer.activities.giftcards

class ItemKeyByIndex<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
