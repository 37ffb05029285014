/*
 * Lists the three sort choices and pairs each SearchSortOrder with a label string resource and a
 * UI test tag. SCORE is labelled as recommended first and TOP_RATED as reviews, so the labels and
 * test tags do not follow the enum names.
 */
package net.quamera.customer.features.explore.impl.sort.ui

import androidx.annotation.StringRes

import net.quamera.customer.basic.R
import net.quamera.customer.features.searchhub.api.search.model.SearchSortOrder

internal enum class SortOption(
    val sortOrder: SearchSortOrder,
    @StringRes val labelRes: Int,
    val testTag: String,
) {
    SCORE(
        sortOrder = SearchSortOrder.SCORE,
        labelRes = R.string.sort_order_recommended_first,
        testTag = "sort_by_recommended",
    ),
    DISTANCE(
        sortOrder = SearchSortOrder.DISTANCE,
        labelRes = R.string.sort_order_distance,
        testTag = "sort_by_distance",
    ),
    TOP_RATED(
        sortOrder = SearchSortOrder.TOP_RATED,
        labelRes = R.string.sort_order_reviews,
        testTag = "sort_by_reviews",
    ),
}
