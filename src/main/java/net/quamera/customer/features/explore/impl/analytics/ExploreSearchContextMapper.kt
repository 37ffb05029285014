/*
 * Builds an ExploreSearchContext from the explore screen state for analytics. It turns the what,
 * when and where selections into flags, a location type and a geo string, and derives the search
 * type from the listing details.
 */
package net.quamera.customer.features.explore.impl.analytics

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.explore.impl.domain.model.ListingDetails
import net.quamera.customer.features.explore.impl.navigation.chosenFiltersAnalyticsValue
import net.quamera.customer.features.explore.impl.ui.ExploreState
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.customer.features.searchhub.api.search.model.WhatSelection
import net.quamera.shared.location.api.model.toGeoString

/**
 * details defaults to the state's current listing details, and its treatmentId, when present, lets
 * toSearchType report a treatment-match type. whenUsed is true only when dateRange is non-null,
 * and whereUsed only when location is non-null.
 */
fun ExploreState.toExploreSearchContext(
    details: ListingDetails? = currentListingDetails,
): ExploreSearchContext {
    return ExploreSearchContext(
        listingId = listingId,
        searchType = toSearchType(details?.treatmentId),
        query = (what as? WhatSelection.Query)?.text,
        whenUsed = dateRange != null,
        whereUsed = location != null,
        locationType = location.toLocationType(),
        searchLocationLatLng = location?.coordinates?.toGeoString(),
        chosenFilters = chosenFiltersAnalyticsValue(filters),
        sortBy = sortOrder.value,
        recommendedTreatmentId = recommendedTreatmentId,
    )
}

/**
 * A missing location maps to a null location type, not to a default value.
 */
private fun SearchLocation?.toLocationType(): AnalyticsConstants.LocationType? {
    return when (this) {
        is SearchLocation.Gps -> AnalyticsConstants.LocationType.GPS
        is SearchLocation.Manual -> AnalyticsConstants.LocationType.MANUAL
        null -> null
    }
}
