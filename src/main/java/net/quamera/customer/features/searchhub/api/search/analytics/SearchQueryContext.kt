package net.quamera.customer.features.searchhub.api.search.analytics

import java.io.Serializable

import net.quamera.customer.features.searchhub.api.search.model.SearchDateRange
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay
import net.quamera.shared.location.api.model.Coordinates

/**
 * Unified analytics context for the search-query feature.
 *
 * All analytics params are nullable fields.
 */
data class SearchQueryContext(
    val query: String?,
    val categoryName: String?,
    val dateRange: SearchDateRange?,
    val timeOfDay: SearchTimeOfDay?,
    val searchLocationId: Int?,
    val userLocation: Coordinates?,
    val sortBy: String?,
    val chosenFilters: String?,
    val treatmentId: Int?,
    val recentSearchesNumber: Int? = null
) : Serializable
