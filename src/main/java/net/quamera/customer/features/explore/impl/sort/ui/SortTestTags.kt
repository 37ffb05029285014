/*
 * Constant string tags, one per sort option, for finding them in tests.
 */
package net.quamera.customer.features.explore.impl.sort.ui

internal object SortTestTags {
    const val SORT_BY_DISTANCE = "sort_by_distance"
    const val SORT_BY_RECOMMENDED = "sort_by_recommended"
    const val SORT_BY_REVIEWS = "sort_by_reviews"
}
