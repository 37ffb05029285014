/*
 * Fixed test tags that UI tests can use to find the header's what, where and when fields and its
 * category tabs.
 */
package net.quamera.customer.features.explore.impl.ui.header

internal object ExploreHeaderTestTags {
    const val SEARCH_WHAT = "explore_header_search_what"
    const val SEARCH_WHERE = "explore_header_search_where"
    internal const val SEARCH_WHEN = "explore_header_search_when"
    const val CATEGORIES_TABS = "explore_header_categories_tabs"
}
