/*
 * Holds constant test tag strings for the parts of the no-results card; CATEGORY_PREFIX ends with
 * an underscore, so it serves as a stem for per-category tags.
 */
package net.quamera.customer.features.explore.impl.ui.noresults

internal object NoResultsTestTags {
    const val CARD: String = "explore_no_results_card"
    const val HEADER: String = "explore_no_results_header"
    const val SUBTITLE: String = "explore_no_results_subtitle"
    const val SCORING_INFO: String = "explore_no_results_scoring_info"
    const val CATEGORIES_TOGGLE: String = "explore_no_results_categories_toggle"
    const val CATEGORY_PREFIX: String = "explore_no_results_category_"
}
