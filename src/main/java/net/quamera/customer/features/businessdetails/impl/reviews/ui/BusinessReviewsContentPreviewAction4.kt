/*
 * Singleton no-argument callback whose invoke does nothing when it is called.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

internal object BusinessReviewsContentPreviewAction4 : () -> Unit {

    override operator fun invoke() {
    }

}
