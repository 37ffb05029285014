/*
 * Pairs each search-query interaction with the FirebaseEventAction of the same name and exposes it
 * through the FirebaseEventActionContainer action property, so any of these constants can be
 * passed wherever a container is accepted.
 */
package net.quamera.customer.analytics.features.customersearchquery

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

/**
 * Enum representing the different event actions that can be separated to categorize interactions in the search query user flow
 *
 * Use this enum to identify and handle specific actions performed by the customer while in the search query flow
 */
enum class CustomerSearchQueryEventAction(
    override val action: FirebaseEventAction
) : FirebaseEventActionContainer {

    /**
     * Each constant gets its action through an explicit named argument, not by looking up its own
     * name, so renaming a constant leaves the wrapped action unchanged.
     */
    VIEW_OPENED(action = FirebaseEventAction.VIEW_OPENED),
    BACK_CLICKED(action = FirebaseEventAction.BACK_CLICKED),
    CANCEL_CLICKED(action = FirebaseEventAction.CANCEL_CLICKED),
    PROCEED_CLICKED(action = FirebaseEventAction.PROCEED_CLICKED),
    /**
     * This general clear is a separate action from the field-specific clears further down, so each
     * clear maps on its own.
     */
    CLEAR_CLICKED(action = FirebaseEventAction.CLEAR_CLICKED),
    SEARCH_CLICKED(action = FirebaseEventAction.SEARCH_CLICKED),
    /**
     * The four location entries starting here each wrap a different action, which keeps them apart
     * from CHOOSE_LOCATION_CLICKED and LOCATION_CLICKED below.
     */
    ENABLE_LOCATION_CLICKED(action = FirebaseEventAction.ENABLE_LOCATION_CLICKED),
    CURRENT_LOCATION_CLICKED(action = FirebaseEventAction.CURRENT_LOCATION_CLICKED),
    SPECIFIED_LOCATION_CLICKED(action = FirebaseEventAction.SPECIFIED_LOCATION_CLICKED),
    RECENT_LOCATION_CLICKED(action = FirebaseEventAction.RECENT_LOCATION_CLICKED),
    RECENT_SEARCH_CLICKED(action = FirebaseEventAction.RECENT_SEARCH_CLICKED),
    TREATMENT_PILL_CLICKED(action = FirebaseEventAction.TREATMENT_PILL_CLICKED),
    TREATMENT_HINTS_CLICKED(action = FirebaseEventAction.TREATMENT_HINTS_CLICKED),
    BUSINESS_HINTS_CLICKED(action = FirebaseEventAction.BUSINESS_HINTS_CLICKED),
    /**
     * Along with VIEW_OPENED, this is one of only two entries whose name does not end in CLICKED.
     */
    NO_HINTS_FOUND(action = FirebaseEventAction.NO_HINTS_FOUND),
    GENERIC_QUERY_CLICKED(action = FirebaseEventAction.GENERIC_QUERY_CLICKED),
    CATEGORY_TEXT_CLICKED(action = FirebaseEventAction.CATEGORY_TEXT_CLICKED),
    FILTERS_CLICKED(action = FirebaseEventAction.FILTERS_CLICKED),
    SORT_CLICKED(action = FirebaseEventAction.SORT_CLICKED),
    CHOOSE_LOCATION_CLICKED(action = FirebaseEventAction.CHOOSE_LOCATION_CLICKED),
    CHOOSE_DATETIME_CLICKED(action = FirebaseEventAction.CHOOSE_DATETIME_CLICKED),
    NEXT_MONTH_CLICKED(action = FirebaseEventAction.NEXT_MONTH_CLICKED),
    PREVIOUS_MONTH_CLICKED(action = FirebaseEventAction.PREVIOUS_MONTH_CLICKED),
    CLEAR_GENERIC_QUERY_CLICKED(action = FirebaseEventAction.CLEAR_GENERIC_QUERY_CLICKED),
    CLEAR_LOCATION_CLICKED(action = FirebaseEventAction.CLEAR_LOCATION_CLICKED),
    CLEAR_DATETIME_CLICKED(action = FirebaseEventAction.CLEAR_DATETIME_CLICKED),
    /**
     * Category text, pills and bubble stay three separate actions, so any code that treats them as
     * one group must handle all three constants.
     */
    CATEGORY_PILLS_CLICKED(action = FirebaseEventAction.CATEGORY_PILLS_CLICKED),
    LOCATION_CLICKED(action = FirebaseEventAction.LOCATION_CLICKED),
    EXPLORE_CLICKED(action = FirebaseEventAction.EXPLORE_CLICKED),
    CATEGORY_BUBBLE_CLICKED(action = FirebaseEventAction.CATEGORY_BUBBLE_CLICKED),
    /**
     * The last entry has no trailing comma, so appending an entry after it means adding one here.
     */
    SEASONAL_BANNER_CLICKED(action = FirebaseEventAction.SEASONAL_BANNER_CLICKED)
}
