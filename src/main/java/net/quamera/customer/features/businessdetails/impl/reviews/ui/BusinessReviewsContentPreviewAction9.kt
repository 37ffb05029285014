/*
 * Singleton no-argument callback with an empty invoke, so calling it does nothing.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

internal object BusinessReviewsContentPreviewAction9 : () -> Unit {

    override operator fun invoke() {
    }

}
