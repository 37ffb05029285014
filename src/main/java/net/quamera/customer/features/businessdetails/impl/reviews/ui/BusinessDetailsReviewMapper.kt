/*
 * Builds a ReviewBusiness from business details by passing id, name and thumbnail photo by
 * position, so their order must match its constructor.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import net.quamera.customer.features.businessdetails.api.model.BusinessDetails
import net.quamera.customer.features.reviews.api.domain.model.ReviewBusiness

internal fun BusinessDetails.toReviewBusiness(): ReviewBusiness {
    return ReviewBusiness(
        id,
        name,
        thumbnailPhoto,
    )
}
