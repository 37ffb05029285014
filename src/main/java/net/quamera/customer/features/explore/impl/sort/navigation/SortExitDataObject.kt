/*
 * Exit data the sort screen returns, carrying the selected sort order.
 */
package net.quamera.customer.features.explore.impl.sort.navigation

import net.quamera.customer.features.searchhub.api.search.model.SearchSortOrder
import net.quamera.shared.navigation.ExitDataObject

data class SortExitDataObject(
    val sortOrder: SearchSortOrder,
) : ExitDataObject()
