/*
 * Result of the filters dialog; reviewsFilters defaults to null, so an exit built with no
 * arguments carries no filter choice.
 */
package net.quamera.customer.features.businessdetails.impl.navigation

import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.features.reviews.api.domain.model.ReviewsFilters

data class ReviewsFiltersExitDataObject(
    val reviewsFilters: ReviewsFilters? = null,
) : BaseExitDataObject()
