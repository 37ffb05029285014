/*
 * Singleton callback with no parameters whose invoke does nothing at all.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

internal object BusinessReviewsContentPreviewAction1 : () -> Unit {

    override operator fun invoke() {
    }

}
