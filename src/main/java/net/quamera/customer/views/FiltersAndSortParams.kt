/*
 * Holds the state and click callbacks that FiltersAndSort draws from.
 */
package net.quamera.customer.views

data class FiltersAndSortParams(
    val filtersActive: Boolean,
    val onFiltersClicked: () -> Unit,
    val sortTitle: String,
    val onSortClicked: () -> Unit,
)
