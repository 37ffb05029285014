/*
 * Results that SortReducer applies. OptionSelected replaces the state's selected sort order.
 */
package net.quamera.customer.features.explore.impl.sort.ui

import net.quamera.customer.features.searchhub.api.search.model.SearchSortOrder

internal sealed interface SortResult {

    data class OptionSelected(
        val sortOrder: SearchSortOrder,
    ) : SortResult

}
