package net.quamera.customer.features.explore.impl.ui

import net.quamera.customer.features.explore.impl.domain.model.Category
import net.quamera.customer.features.searchhub.api.search.model.SearchCategoryFacetsQuery
import net.quamera.customer.features.searchhub.api.search.model.WhatSelection

/**
 * The category facets query for the selected parent category, or null when there is none.
 * It is anchored to [ExploreState.selectedCategoryId].
 */
internal fun ExploreState.toFacetsQuery(): SearchCategoryFacetsQuery? {
    val parent = selectedParentCategory() ?: return null
    // Free text is sent only for a text query, and any other selection sends null.
    val query = what as? WhatSelection.Query
    return SearchCategoryFacetsQuery(parent.id, query?.text, location)
}

private fun ExploreState.selectedParentCategory(): Category? {
    // None while awaiting the search hub, when limited to specific businesses, when a parent
    // category id is set, or when no location is known yet.
    if (awaitingSearchHub || businessIds.isNotEmpty() || parentCategoryId != null) return null
    // A resolved location or a picked one is enough, and facets are skipped only when both are
    // absent.
    if (!locationResolved && selectedLocation == null) return null
    // Only a selected category with subcategories yields a parent, and an unknown id gives null.
    return categories
        .firstOrNull { it.id == selectedCategoryId }
        ?.takeIf { it.hasSubcategories }
}
