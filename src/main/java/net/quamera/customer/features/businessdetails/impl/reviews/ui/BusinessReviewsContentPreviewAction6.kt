/*
 * Singleton callback taking an Int reviewId, which it ignores; invoking does nothing.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

internal object BusinessReviewsContentPreviewAction6 : (Int) -> Unit {

    override operator fun invoke(reviewId: Int) {
    }

}
