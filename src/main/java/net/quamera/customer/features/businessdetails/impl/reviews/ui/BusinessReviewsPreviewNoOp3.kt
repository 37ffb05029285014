/*
 * A one-argument callback that accepts an index and ignores it.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

private data object BusinessReviewsPreviewNoOp3 : Function1<Int, Unit> {
    override fun invoke(index: Int) {}
}
