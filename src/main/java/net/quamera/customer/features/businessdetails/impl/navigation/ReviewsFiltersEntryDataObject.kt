/*
 * Input for the filters dialog: the staff list, the total review count, per-rank counts that may
 * be null, and the filters currently chosen.
 */
package net.quamera.customer.features.businessdetails.impl.navigation

import net.quamera.customer.features.businessdetails.api.model.Staff
import net.quamera.customer.features.reviews.api.domain.model.ReviewNumPerRank
import net.quamera.customer.features.reviews.api.domain.model.ReviewsFilters
import net.quamera.shared.navigation.EntryDataObject

data class ReviewsFiltersEntryDataObject(
    val staffers: List<Staff>,
    val reviewsCount: Int,
    val reviewNumPerRank: ReviewNumPerRank?,
    val selectedFilters: ReviewsFilters,
) : EntryDataObject()
