/*
 * Singleton no-argument callback; calling invoke performs no action and returns at once.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

internal object BusinessReviewsContentPreviewAction8 : () -> Unit {

    override operator fun invoke() {
    }

}
