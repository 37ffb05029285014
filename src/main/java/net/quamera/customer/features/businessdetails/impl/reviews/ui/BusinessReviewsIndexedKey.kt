/*
 * Turns a key function of index and item into one that takes only an index, by looking up the item
 * in items first.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

private class BusinessReviewsIndexedKey(
    private val key: (index: Int, item: BusinessReviewsItemParams) -> Any,
    private val items: List<BusinessReviewsItemParams>,
) : (Int) -> Any {
    /**
     * Throws if index is outside items.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
