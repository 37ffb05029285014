/*
 * Result contract that opens with ReviewsFiltersEntryDataObject and reads back
 * ReviewsFiltersExitDataObject, whose class it hands to the base.
 */
package net.quamera.customer.features.businessdetails.impl.navigation

import net.quamera.shared.navigation.NavigationResultContract

class ReviewsFiltersContract : NavigationResultContract<ReviewsFiltersEntryDataObject, ReviewsFiltersExitDataObject>(
    ReviewsFiltersExitDataObject::class.java,
)
