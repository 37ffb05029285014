/*
 * Builds a search-hub query from the assistant's params and an already resolved location, checking
 * pagination first. Category and service-type ids of zero or less are sent as null, so they apply
 * no filter.
 */
package net.quamera.customer.features.assistant.impl

import net.quamera.customer.features.assistant.impl.model.SearchBusinessesParams
import net.quamera.customer.features.searchhub.api.search.model.SearchBusinessesQuery
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.customer.features.searchhub.api.search.model.SearchSortOrder

internal fun SearchBusinessesParams.toSearchBusinessesQuery(
    location: SearchLocation
): SearchBusinessesQuery {
    // Runs first so bad paging throws IllegalArgumentException before any query is built.
    validatePagination()
    return SearchBusinessesQuery(
        query = query,
        location = location,
        categoryId = categoryId?.takeIf { it > 0 },
        treatmentId = serviceTypeId?.takeIf { it > 0 },
        openNow = openNow,
        hasSpecialOffers = hasSpecialOffers,
        sortOrder = parseSearchSortOrder(sortOrder),
        page = page,
        perPage = perPage,
    )
}

internal fun SearchBusinessesParams.validatePagination() {
    require(page >= 1) { "page must be >= 1" }
    require(perPage in 1..MAX_PER_PAGE) { "perPage must be between 1 and $MAX_PER_PAGE" }
}

/**
 * Input is trimmed and lowercased before comparing with each order's value; null or blank selects
 * SCORE, and unmatched text throws an IllegalArgumentException listing every value.
 */
internal fun parseSearchSortOrder(value: String?): SearchSortOrder =
    when (value?.trim()?.lowercase()) {
        null, "", SearchSortOrder.SCORE.value -> SearchSortOrder.SCORE
        SearchSortOrder.DISTANCE.value -> SearchSortOrder.DISTANCE
        SearchSortOrder.TOP_RATED.value -> SearchSortOrder.TOP_RATED
        else -> throw IllegalArgumentException(
            "sortOrder must be one of: ${
                SearchSortOrder.entries.map { it.value }
            }"
        )
    }

private const val MAX_PER_PAGE = 20
