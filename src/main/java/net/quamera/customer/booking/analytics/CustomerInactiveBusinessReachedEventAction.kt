/*
 * Enum of three user actions recorded for the inactive-business flow, each mapping to a shared
 * Firebase event action.
 */
package net.quamera.customer.booking.analytics

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

/**
 * The constructor argument fulfils the container's required action property.
 */
enum class CustomerInactiveBusinessReachedEventAction(override val action: FirebaseEventAction) :
    FirebaseEventActionContainer {

    VIEW_OPENED(FirebaseEventAction.VIEW_OPENED),
    CANCEL_CLICKED(FirebaseEventAction.CANCEL_CLICKED),
    PROCEED_CLICKED(FirebaseEventAction.PROCEED_CLICKED)
}
