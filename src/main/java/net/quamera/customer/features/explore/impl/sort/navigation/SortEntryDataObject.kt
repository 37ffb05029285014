/*
 * Entry data for the sort screen: the current sort order, plus the search context that
 * SortAnalytics attaches to every event.
 */
package net.quamera.customer.features.explore.impl.sort.navigation

import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryContext
import net.quamera.customer.features.searchhub.api.search.model.SearchSortOrder
import net.quamera.shared.navigation.EntryDataObject

data class SortEntryDataObject(
    val sortOrder: SearchSortOrder,
    val search: SearchQueryContext,
) : EntryDataObject()
