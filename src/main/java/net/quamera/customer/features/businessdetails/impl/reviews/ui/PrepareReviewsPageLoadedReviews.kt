/*
 * A singleton function object that maps a Review to its id, typed as Int? so it may return null.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import net.quamera.customer.features.reviews.api.domain.model.Review

internal object PrepareReviewsPageLoadedReviews : (Review) -> Int? {
    override fun invoke(it: Review): Int? = it.id
}
