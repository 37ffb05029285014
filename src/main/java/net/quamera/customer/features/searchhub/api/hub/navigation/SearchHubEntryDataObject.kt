package net.quamera.customer.features.searchhub.api.hub.navigation

import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryContext
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.shared.navigation.EntryDataObject

/**
 * Entry data for the Search Hub.
 *
 * Carries preset values from the caller. All fields except [search] are optional.
 *
 * [categoryName] is an optional display name for the pre-selected service.
 */
data class SearchHubEntryDataObject(
    val categoryId: Int? = null,
    val categoryName: String? = null,
    val location: SearchLocation? = null,
    val search: SearchQueryContext,
    val queryToSet: String? = null
) : EntryDataObject()
