/*
 * Lists the user actions tracked on the search query screen, each wrapping the Firebase event
 * action of the same name so analytics calls pass these enum values instead of raw Firebase
 * actions.
 */
package net.quamera.customer.features.explore.impl.analytics

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

/**
 * Every constant maps one to one onto a FirebaseEventAction with an identical name, so adding a
 * tracked action needs that FirebaseEventAction value to exist first or this enum will not
 * compile.
 */
enum class SearchQueryEventAction(override val action: FirebaseEventAction) : FirebaseEventActionContainer {
    VIEW_OPENED(action = FirebaseEventAction.VIEW_OPENED),
    CANCEL_CLICKED(action = FirebaseEventAction.CANCEL_CLICKED),
    CLEAR_CLICKED(action = FirebaseEventAction.CLEAR_CLICKED),
    PROCEED_CLICKED(action = FirebaseEventAction.PROCEED_CLICKED),
    FILTERS_CLICKED(action = FirebaseEventAction.FILTERS_CLICKED),
    SORT_CLICKED(action = FirebaseEventAction.SORT_CLICKED),
    GENERIC_QUERY_CLICKED(action = FirebaseEventAction.GENERIC_QUERY_CLICKED),
    CHOOSE_LOCATION_CLICKED(action = FirebaseEventAction.CHOOSE_LOCATION_CLICKED),
    CHOOSE_DATETIME_CLICKED(action = FirebaseEventAction.CHOOSE_DATETIME_CLICKED),
    CATEGORY_TEXT_CLICKED(action = FirebaseEventAction.CATEGORY_TEXT_CLICKED),
    CATEGORY_PILLS_CLICKED(action = FirebaseEventAction.CATEGORY_PILLS_CLICKED),
    CLEAR_GENERIC_QUERY_CLICKED(action = FirebaseEventAction.CLEAR_GENERIC_QUERY_CLICKED),
    CLEAR_LOCATION_CLICKED(action = FirebaseEventAction.CLEAR_LOCATION_CLICKED),
    CLEAR_DATETIME_CLICKED(action = FirebaseEventAction.CLEAR_DATETIME_CLICKED),
}
