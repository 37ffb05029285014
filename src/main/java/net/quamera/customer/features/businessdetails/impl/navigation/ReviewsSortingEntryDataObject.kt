/*
 * Input for the sorting dialog, holding the sorting currently selected so the dialog can open with
 * it.
 */
package net.quamera.customer.features.businessdetails.impl.navigation

import net.quamera.customer.features.reviews.api.domain.model.ReviewsSorting
import net.quamera.shared.navigation.EntryDataObject

data class ReviewsSortingEntryDataObject(
    val selectedSorting: ReviewsSorting,
) : EntryDataObject()
