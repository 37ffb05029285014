/*
 * Singleton no-argument callback; its empty invoke returns without any side effect.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

internal object BusinessReviewsContentPreviewAction5 : () -> Unit {

    override operator fun invoke() {
    }

}
