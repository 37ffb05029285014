/*
 * A no-argument callback whose invocation has no effect at all.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

private data object BusinessReviewsPreviewNoOp2 : Function0<Unit> {
    override fun invoke() {}
}
