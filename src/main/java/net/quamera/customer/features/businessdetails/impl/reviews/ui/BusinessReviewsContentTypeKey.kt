package net.quamera.customer.features.businessdetails.impl.reviews.ui

private class BusinessReviewsContentTypeKey(
    private val items: List<BusinessReviewsItemParams>,
) : (Int) -> Any? {
    // All review items share the default (null) content type.
    override fun invoke(index: Int): Any? {
        // Reading the item keeps the bounds rule, so an out-of-range index throws.
        items[index]
        return null
    }
}
