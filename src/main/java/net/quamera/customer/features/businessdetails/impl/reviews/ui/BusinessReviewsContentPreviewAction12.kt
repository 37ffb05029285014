/*
 * Singleton no-argument callback; invoking it performs no work and returns immediately.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

internal object BusinessReviewsContentPreviewAction12 : () -> Unit {

    override operator fun invoke() {
    }

}
