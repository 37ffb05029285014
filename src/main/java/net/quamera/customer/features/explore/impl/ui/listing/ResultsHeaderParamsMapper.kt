package net.quamera.customer.features.explore.impl.ui.listing

import net.quamera.customer.basic.R
import net.quamera.customer.features.explore.impl.ui.ExploreState
import net.quamera.shared.resources.text.textResource

/**
 * Maps `ExploreState` to the results-header params, or null when a category is selected
 * without a query and its name can't be resolved.
 */
internal fun ExploreState.toResultsHeaderParams(): ResultsHeaderParams? {
    val categoryOnlyName = categoryOnlyName()
    // A selected category without a query is never given the generic title; if its name can't be
    // found, no header params are built.
    if (selectedCategoryId != null && what == null && categoryOnlyName == null) return null
    val headerTitle = when {
        // Category-only state (no "what"): the raw category name is used as the title.
        categoryOnlyName != null -> textResource(categoryOnlyName)
        else -> textResource(R.string.results)
    }
    // Count example: total 12 plus 3 B-listings gives 15; a zero or absent sum gives null.
    return ResultsHeaderParams(headerTitle, currentListingTotal(), parentCategoryId != null)
}

// Sum of listing total and B-listings count; null when there are no details or the sum isn't positive.
private fun ExploreState.currentListingTotal(): Int? =
    (currentListingDetails?.total ?: 0).plus(currentListingDetails?.bListingsCount ?: 0).takeIf { it > 0 }

// Name of the selected category when there is no free-text query: the non-empty subcategory
// name, otherwise the non-empty name of the matching category. Null in all other cases.
private fun ExploreState.categoryOnlyName(): String? {
    if (what != null || selectedCategoryId == null) return null
    // An empty subcategory name falls through to the category lookup.
    val name = selectedSubcategoryName
        ?.takeIf { it.isNotEmpty() }
        ?: categories.find { category -> category.id == selectedCategoryId }?.name
            ?.takeIf { it.isNotEmpty() }
    return name
}
