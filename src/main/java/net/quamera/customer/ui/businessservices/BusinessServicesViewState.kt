/*
 * Holds what the business services screen renders: the item list, search and chip visibility, the
 * chip row, and a category index with one entry per list item.
 */
package net.quamera.customer.ui.businessservices

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import net.quamera.shared.ui.services.ServiceListParams

data class BusinessServicesViewState(
    val serviceListParams: ServiceListParams,
    val isInSearchMode: Boolean = false,
    val showCategoryChips: Boolean = false,
    val showSearch: Boolean = false,
    val categoryChipsParams: CategoryChipsParams = CategoryChipsParams(),
    val categoryIndexByItemIndex: ImmutableList<Int> = emptyList<Int>().toImmutableList(),
)
