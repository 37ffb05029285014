/*
 * Builds a SearchQueryContext for tests with every field defaulting to null, so a test passes only
 * the fields it cares about.
 */
package net.quamera.customer.features.searchhub.api.search.testfixtures

import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryContext
import net.quamera.customer.features.searchhub.api.search.model.SearchDateRange
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay
import net.quamera.shared.location.api.model.Coordinates

/**
 * Each parameter goes unchanged into the same-named SearchQueryContext field. Called with no
 * arguments, it gives a context whose ten fields are all null.
 */
fun searchQueryContext(
    query: String? = null,
    categoryName: String? = null,
    dateRange: SearchDateRange? = null,
    timeOfDay: SearchTimeOfDay? = null,
    searchLocationId: Int? = null,
    userLocation: Coordinates? = null,
    sortBy: String? = null,
    chosenFilters: String? = null,
    treatmentId: Int? = null,
    recentSearchesNumber: Int? = null
) = SearchQueryContext(
    query = query,
    categoryName = categoryName,
    dateRange = dateRange,
    timeOfDay = timeOfDay,
    searchLocationId = searchLocationId,
    userLocation = userLocation,
    sortBy = sortBy,
    chosenFilters = chosenFilters,
    treatmentId = treatmentId,
    recentSearchesNumber = recentSearchesNumber
)
