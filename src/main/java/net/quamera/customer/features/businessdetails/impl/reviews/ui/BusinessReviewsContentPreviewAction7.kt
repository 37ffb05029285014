/*
 * Singleton no-argument callback whose empty invoke leaves all state unchanged when called.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

internal object BusinessReviewsContentPreviewAction7 : () -> Unit {

    override operator fun invoke() {
    }

}
