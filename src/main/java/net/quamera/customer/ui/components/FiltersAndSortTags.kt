/*
 * Fixed string identifiers for the filters and sort-by buttons.
 */
package net.quamera.customer.ui.components

object FiltersAndSortTags {
    const val FILTERS_BUTTON = "filters_and_sort_filters_button"
    const val SORT_BY_BUTTON = "filters_and_sort_sort_by_button"
}
