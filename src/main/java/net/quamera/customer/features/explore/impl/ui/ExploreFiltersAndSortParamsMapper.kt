package net.quamera.customer.features.explore.impl.ui

import net.quamera.customer.basic.R
import net.quamera.customer.features.searchhub.api.search.model.SearchSortOrder
import net.quamera.customer.ui.components.FiltersAndSortParams
import net.quamera.shared.resources.text.textResource

/** Maps the Explore state to the shared filter/sort bar params. */
internal fun ExploreState.toFiltersAndSortParams(): FiltersAndSortParams =
    FiltersAndSortParams(
        filtersActive = filters.isNotEmpty(),
        sortTitle = textResource(sortTitleRes(sortOrder)),
    )

// Title shown for the current sort order.
private fun sortTitleRes(order: SearchSortOrder): Int =
    when (order) {
        // This when has no else branch, so a new SearchSortOrder value will not compile until it
        // gets a title here.
        SearchSortOrder.SCORE -> R.string.sort_by_recommended
        SearchSortOrder.DISTANCE -> R.string.sort_by_distance
        SearchSortOrder.TOP_RATED -> R.string.sort_by_reviews
    }
