/*
 * Singleton callback taking two Int arguments, id and rate, which it ignores.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

internal object BusinessReviewsContentPreviewAction2 : (Int, Int) -> Unit {

    override operator fun invoke(id: Int, rate: Int) {
    }

}
