/*
 * Carries the filters already selected and the search analytics context into the filters screen,
 * and FiltersAnalytics reports with that context.
 */
package net.quamera.customer.features.explore.impl.filters.navigation

import net.quamera.customer.features.explore.impl.domain.model.ExploreFilter
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryContext
import net.quamera.shared.navigation.EntryDataObject

data class FiltersEntryDataObject(
    val selected: Set<ExploreFilter>,
    val search: SearchQueryContext,
) : EntryDataObject()
