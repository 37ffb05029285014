/*
 * Singleton no-argument callback whose invoke body is empty, so calls do nothing.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

internal object BusinessReviewsContentPreviewAction11 : () -> Unit {

    override operator fun invoke() {
    }

}
