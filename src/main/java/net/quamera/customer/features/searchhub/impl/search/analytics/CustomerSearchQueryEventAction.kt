/*
 * Lists the actions the search query screens report to analytics. Each constant wraps the
 * FirebaseEventAction of the same name, so it can be passed wherever a
 * FirebaseEventActionContainer is expected, such as RealSearchQueryAnalytics.report.
 */
package net.quamera.customer.features.searchhub.impl.search.analytics

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

/**
 * The mapping is one-to-one by name, so a new constant needs a matching FirebaseEventAction entry.
 */
enum class CustomerSearchQueryEventAction(
    override val action: FirebaseEventAction,
) : FirebaseEventActionContainer {
    VIEW_OPENED(FirebaseEventAction.VIEW_OPENED),
    BACK_CLICKED(FirebaseEventAction.BACK_CLICKED),
    CANCEL_CLICKED(FirebaseEventAction.CANCEL_CLICKED),
    CLEAR_CLICKED(FirebaseEventAction.CLEAR_CLICKED),
    SEARCH_CLICKED(FirebaseEventAction.SEARCH_CLICKED),
    RECENT_SEARCH_CLICKED(FirebaseEventAction.RECENT_SEARCH_CLICKED),
    TREATMENT_PILL_CLICKED(FirebaseEventAction.TREATMENT_PILL_CLICKED),
    TREATMENT_HINTS_CLICKED(FirebaseEventAction.TREATMENT_HINTS_CLICKED),
    BUSINESS_HINTS_CLICKED(FirebaseEventAction.BUSINESS_HINTS_CLICKED),
    NO_HINTS_FOUND(FirebaseEventAction.NO_HINTS_FOUND),
    PREVIOUS_MONTH_CLICKED(FirebaseEventAction.PREVIOUS_MONTH_CLICKED),
    NEXT_MONTH_CLICKED(FirebaseEventAction.NEXT_MONTH_CLICKED),
    ENABLE_LOCATION_CLICKED(FirebaseEventAction.ENABLE_LOCATION_CLICKED),
    CURRENT_LOCATION_CLICKED(FirebaseEventAction.CURRENT_LOCATION_CLICKED),
    RECENT_LOCATION_CLICKED(FirebaseEventAction.RECENT_LOCATION_CLICKED),
    SPECIFIED_LOCATION_CLICKED(FirebaseEventAction.SPECIFIED_LOCATION_CLICKED),
    GENERIC_QUERY_CLICKED(FirebaseEventAction.GENERIC_QUERY_CLICKED),
    CLEAR_GENERIC_QUERY_CLICKED(FirebaseEventAction.CLEAR_GENERIC_QUERY_CLICKED),
    CHOOSE_LOCATION_CLICKED(FirebaseEventAction.CHOOSE_LOCATION_CLICKED),
    CLEAR_LOCATION_CLICKED(FirebaseEventAction.CLEAR_LOCATION_CLICKED),
}
