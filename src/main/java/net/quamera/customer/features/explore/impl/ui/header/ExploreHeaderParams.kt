/*
 * Display state for the explore header: what and where text, the category tabs with the selected
 * index, and the optional when filters.
 */
package net.quamera.customer.features.explore.impl.ui.header

import kotlinx.collections.immutable.ImmutableList
import net.quamera.customer.features.searchhub.api.search.model.SearchDateRange
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay
import net.quamera.shared.resources.text.TextResource

/**
 * When a caller omits them, whenDateRange is null and whenTimeOfDay is ANY.
 */
internal data class ExploreHeaderParams(
    val whatText: String,
    val whereText: TextResource,
    val whereClearAvailable: Boolean,
    val tabs: ImmutableList<ExploreTabParams>,
    val selectedTabIndex: Int,
    val whenDateRange: SearchDateRange? = null,
    val whenTimeOfDay: SearchTimeOfDay = SearchTimeOfDay.ANY,
)
