/*
 * Names the map screen's analytics actions; each entry wraps the FirebaseEventAction of the same
 * name, so entries can go wherever a FirebaseEventActionContainer is expected.
 */
package net.quamera.customer.features.explore.impl.analytics

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

/**
 * The action property is fixed per entry by its constructor argument, and the enum holds no other
 * state.
 */
internal enum class SearchMapEventAction(override val action: FirebaseEventAction) : FirebaseEventActionContainer {

    VIEW_OPENED(FirebaseEventAction.VIEW_OPENED),
    RESULTS_DISPLAYED(FirebaseEventAction.RESULTS_DISPLAYED),
    PIN_CLICKED(FirebaseEventAction.PIN_CLICKED),
    BUSINESS_CLICKED(FirebaseEventAction.BUSINESS_CLICKED),
    CURRENT_LOCATION_CLICKED(FirebaseEventAction.CURRENT_LOCATION_CLICKED),
    ENABLE_LOCATION_CLICKED(FirebaseEventAction.ENABLE_LOCATION_CLICKED),
    CANCEL_CLICKED(FirebaseEventAction.CANCEL_CLICKED),
}
