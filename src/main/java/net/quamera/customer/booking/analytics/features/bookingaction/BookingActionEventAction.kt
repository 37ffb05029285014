/*
 * Lists the Firebase analytics actions for the booking action feature. Each constant wraps the
 * shared FirebaseEventAction of the same name, so this enum can be passed wherever a
 * FirebaseEventActionContainer is expected.
 */
package net.quamera.customer.booking.analytics.features.bookingaction

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

enum class BookingActionEventAction(
    override val action: FirebaseEventAction
) : FirebaseEventActionContainer {
    VIEW_OPENED(action = FirebaseEventAction.VIEW_OPENED),

    CANCEL_CLICKED(action = FirebaseEventAction.CANCEL_CLICKED),

    PROCEED_CLICKED(action = FirebaseEventAction.PROCEED_CLICKED),

    /**
     * Two separate entries tell apart a staffer change from the button and one from the top menu.
     */
    CHANGE_STAFFER_BUTTON(action = FirebaseEventAction.CHANGE_STAFFER_BUTTON),

    ADD_ANOTHER_SERVICE(action = FirebaseEventAction.ADD_ANOTHER_SERVICE),

    NOTIFICATION_CLOSED(action = FirebaseEventAction.NOTIFICATION_CLOSED),

    CHANGE_STAFFER_TOP_MENU(action = FirebaseEventAction.CHANGE_STAFFER_TOP_MENU),

    NOTIFICATION_DISPLAYED(action = FirebaseEventAction.NOTIFICATION_DISPLAYED),
}
