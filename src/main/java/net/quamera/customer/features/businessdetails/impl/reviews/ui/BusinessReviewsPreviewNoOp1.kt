/*
 * A no-argument callback that does nothing when it is invoked.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

private data object BusinessReviewsPreviewNoOp1 : Function0<Unit> {
    override fun invoke() {}
}
