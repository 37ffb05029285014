/*
 * Holds the filters and sort bar state; the filters button shows by default.
 */
package net.quamera.customer.ui.components

import net.quamera.shared.resources.text.TextResource

data class FiltersAndSortParams(
    val filtersActive: Boolean,
    val sortTitle: TextResource,
    val showFiltersButton: Boolean = true,
)
