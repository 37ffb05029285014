/*
 * Defines fixed string identifiers for the clear and see-results buttons, plus one per filter
 * chip. toFilterChip attaches a chip tag for each ExploreFilter entry.
 */
package net.quamera.customer.features.explore.impl.filters.ui

// Test tags for the filters dialog.
object FiltersTestTags {
    const val CLEAR_BUTTON = "explore_filters_dialog_clear_button"
    const val SEE_RESULTS_BUTTON = "explore_filters_dialog_see_results_button"
    /**
     * The Quamera Pay chip keeps the same tag whether or not its cashback label and icon are
     * shown.
     */
    const val FILTER_GIFT_CARDS = "explore_filters_dialog_filter_gift_cards"
    const val FILTER_QUAMERA_PAY = "explore_filters_dialog_filter_quamera_pay"
    const val FILTER_KLARNA = "explore_filters_dialog_filter_klarna"
    const val FILTER_SPECIAL_OFFERS = "explore_filters_dialog_filter_special_offers"
    const val FILTER_MOBILE_SERVICES = "explore_filters_dialog_filter_mobile_services"
    const val FILTER_ONLINE_SERVICES = "explore_filters_dialog_filter_online_services"
}
