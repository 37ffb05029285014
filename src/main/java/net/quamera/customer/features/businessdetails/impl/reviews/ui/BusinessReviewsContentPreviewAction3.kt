/*
 * Singleton callback taking a single Int id; invoking it has no effect.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

internal object BusinessReviewsContentPreviewAction3 : (Int) -> Unit {

    override operator fun invoke(id: Int) {
    }

}
