package net.quamera.customer.features.explore.impl.ui

import net.quamera.customer.features.explore.impl.domain.model.ExploreFilter
import net.quamera.customer.features.searchhub.api.search.model.SearchBusinessesQuery
import net.quamera.customer.features.searchhub.api.search.model.SearchBusinessesResponseType
import net.quamera.customer.features.searchhub.api.search.model.WhatSelection

/**
 * Default listing search criteria that is constant. Callers can safely use copy() on it, as this instance
 * itself won't be changed.
 * Per-user-changed values (what, location, gender, etc.) must be applied on top of this default.
 */
val DefaultListingSearchQuery = SearchBusinessesQuery(
    responseType = SearchBusinessesResponseType.LISTING,
)

/**
 * Converts UI state to a base listing search query.
 * Returns a [SearchBusinessesQuery] without listingId populated - use [toListingSearchQuery] to get a query with listingId.
 * Returns null while awaiting the search hub, or if location or gender is not resolved yet.
 */
fun ExploreState.toListingSearchCriteria(): SearchBusinessesQuery? {
    // Wait for the search hub.
    if (awaitingSearchHub) {
        return null
    }

    // Pre-selected businessIds mode - build query directly from businessIds
    if (businessIds.isNotEmpty()) {
        // Only businessIds is set on the default. Location, gender, category and filters are
        // ignored, and neither resolution wait applies.
        return DefaultListingSearchQuery.copy(
            businessIds = businessIds,
        )
    }

    // Wait for location resolution.
    if (!locationResolved && selectedLocation == null) {
        // A selected location counts as resolved, so only the case with neither one waits.
        return null
    }

    // Wait for gender resolution.
    if (!genderResolved) {
        return null
    }

    // QUAMERA_PAY and KLARNA both map to acceptQuameraPayment. `what` is sent only for a Query
    // selection; any other selection sends null.
    return DefaultListingSearchQuery.copy(
        location = location,
        gender = gender,
        categoryId = selectedCategoryId,
        treatmentId = selectedTreatmentId,
        query = (what as? WhatSelection.Query)?.text,

        hasSpecialOffers = filters.contains(ExploreFilter.SPECIAL_OFFERS),
        hasOnlineServices = filters.contains(ExploreFilter.ONLINE_SERVICES),
        hasTravelingServices = filters.contains(ExploreFilter.MOBILE_SERVICES),
        acceptQuameraGiftCards = filters.contains(ExploreFilter.GIFT_CARDS),
        acceptQuameraPay = filters.contains(ExploreFilter.QUAMERA_PAY)
                || filters.contains(ExploreFilter.KLARNA),

        sortOrder = sortOrder,
        dateRange = dateRange,
        timeOfDay = timeOfDay,
    )
}

/**
 * Converts UI state to a listing search query with listingId populated.
 * Returns null if listingId is null or if [toListingSearchCriteria] returns null.
 */
fun ExploreState.toListingSearchQuery(): SearchBusinessesQuery? {
    // Both a missing listingId and unresolved base criteria give null, so callers cannot tell
    // which one blocked the query.
    val listingId = listingId ?: return null
    val baseQuery = toListingSearchCriteria() ?: return null

    return baseQuery.copy(listingId = listingId)
}
