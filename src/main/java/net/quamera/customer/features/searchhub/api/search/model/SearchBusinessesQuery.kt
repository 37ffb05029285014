/*
 * Holds the text, location, filters, sort order, response shape and paging for a business search
 * as one immutable value. Every field has a default, so a query built with no arguments sets no
 * text, location or filters, sorts by SCORE and asks for DETAILS.
 */
package net.quamera.customer.features.searchhub.api.search.model

import net.quamera.customer.customer.api.model.Gender

/**
 * Parameters for business search.
 */
data class SearchBusinessesQuery(
    val query: String? = null,
    val location: SearchLocation? = null,
    val gender: Gender? = null,
    val categoryId: Int? = null,
    val treatmentId: Int? = null,
    val openNow: Boolean = false,
    val hasSpecialOffers: Boolean = false,
    val hasOnlineServices: Boolean = false,
    val hasTravelingServices: Boolean = false,
    val acceptQuameraGiftCards: Boolean = false,
    val acceptQuameraPay: Boolean = false,
    val sortOrder: SearchSortOrder = SearchSortOrder.SCORE,
    val dateRange: SearchDateRange? = null,
    val timeOfDay: SearchTimeOfDay = SearchTimeOfDay.ANY,
    val responseType: SearchBusinessesResponseType = SearchBusinessesResponseType.DETAILS,
    val page: Int = DEFAULT_PAGE,
    val perPage: Int = DEFAULT_PER_PAGE,
    val listingId: String? = null,
    val businessIds: List<Int> = emptyList(),
) {
    /**
     * Paging starts at page 1 with 10 results per page. Nothing here checks page or perPage, so
     * zero or negative values are kept as given.
     */
    companion object {
        const val DEFAULT_PAGE = 1
        const val DEFAULT_PER_PAGE = 10
    }
}
