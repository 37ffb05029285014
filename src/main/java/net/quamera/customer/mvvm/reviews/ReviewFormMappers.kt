/*
 * Converts a simplified business record into the reviews feature's business model.
 */
package net.quamera.customer.mvvm.reviews

import net.quamera.customer.features.reviews.api.domain.model.ReviewBusiness
import net.quamera.customer.lib.data.cust.review.BusinessSimplified

/**
 * A null name becomes an empty string; id and thumbnail are passed as they are.
 */
fun BusinessSimplified.toReviewBusiness(): ReviewBusiness =
    ReviewBusiness(
        id = id,
        name = name.orEmpty(),
        thumbnailPhoto = thumbnailPhoto,
    )
