/*
 * Inputs to the sort screen: the screen opened, dismiss clicked, or a sort option clicked.
 */
package net.quamera.customer.features.explore.impl.sort.ui

import net.quamera.customer.features.searchhub.api.search.model.SearchSortOrder

internal sealed interface SortIntent {

    data object ScreenOpen : SortIntent

    data object DismissClick : SortIntent

    data class OptionClick(val sortOrder: SearchSortOrder) : SortIntent

}
