/*
 * Turns the explore state into the analytics search context: query text, category internal name,
 * date range, time of day, location ids, sort value, chosen filters and treatment id. The category
 * name and the filter string come from the two helpers below.
 */
package net.quamera.customer.features.explore.impl.navigation

import net.quamera.customer.features.explore.impl.domain.model.ExploreFilter
import net.quamera.customer.features.explore.impl.ui.ExploreState
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryContext
import net.quamera.customer.features.searchhub.api.search.model.WhatSelection
import net.quamera.customer.features.searchhub.api.search.model.searchLocationId

fun ExploreState.toSearchQueryContext(): SearchQueryContext = SearchQueryContext(
    query = what.let {
        // Only a free-text query fills query; a treatment selection or no selection leaves it
        // null.
        when(it) {
            is WhatSelection.Query -> it.text
            else -> null
        }
    },
    categoryName = selectedCategoryInternalName(),
    dateRange = dateRange,
    timeOfDay = timeOfDay,
    searchLocationId = location?.searchLocationId,
    userLocation = currentGpsLocation?.coordinates,
    sortBy = sortOrder.value,
    chosenFilters = chosenFiltersAnalyticsValue(filters),
    treatmentId = selectedTreatmentId
)

/**
 * With no selected category the result is null. Otherwise it is the matching category's internal
 * name, falling back to selectedSubcategoryInternalName when no category matches or the match has
 * no internal name.
 */
private fun ExploreState.selectedCategoryInternalName(): String? {
    return selectedCategoryId?.let { id ->
        categories.firstOrNull { it.id == id }?.internalName
            ?: selectedSubcategoryInternalName
    }
}

/**
 * Checks the three filters in a fixed order and joins the matches with commas. For example,
 * SPECIAL_OFFERS plus MOBILE_SERVICES gives "has_special_offers,has_traveling_services", and an
 * empty set gives null.
 */
fun chosenFiltersAnalyticsValue(filters: Set<ExploreFilter>): String? = mutableListOf<String>()
    .apply {
        if (filters.contains(ExploreFilter.SPECIAL_OFFERS)) add("has_special_offers")
        if (filters.contains(ExploreFilter.ONLINE_SERVICES)) add("has_online_services")
        if (filters.contains(ExploreFilter.MOBILE_SERVICES)) add("has_traveling_services")
    }
    .joinToString(",")
    .ifEmpty { null }
