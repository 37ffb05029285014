/*
 * Singleton no-argument callback; calling it returns at once with no effect.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

internal object BusinessReviewsContentPreviewAction10 : () -> Unit {

    override operator fun invoke() {
    }

}
