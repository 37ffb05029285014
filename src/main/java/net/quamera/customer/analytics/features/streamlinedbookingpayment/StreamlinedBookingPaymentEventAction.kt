/*
 * Lists the analytics actions of the streamlined booking payment screens, each constant wrapping
 * the FirebaseEventAction of the same name for FirebaseEventActionContainer.
 */
package net.quamera.customer.analytics.features.streamlinedbookingpayment

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

enum class StreamlinedBookingPaymentEventAction(
    override val action: FirebaseEventAction,
) : FirebaseEventActionContainer {
    VIEW_OPENED(action = FirebaseEventAction.VIEW_OPENED),

    CANCEL_CLICKED(action = FirebaseEventAction.CANCEL_CLICKED),

    INFO_CLICKED(action = FirebaseEventAction.INFO_CLICKED),

    /**
     * PAYMENT_METHOD_CHANGE is the one constant not ending in CLICKED or OPENED; it still maps
     * directly to the shared value of the same name.
     */
    PAYMENT_METHOD_CHANGE(
        action = FirebaseEventAction.PAYMENT_METHOD_CHANGE,
    ),

    PROCEED_CLICKED(action = FirebaseEventAction.PROCEED_CLICKED),

    CALENDAR_CLICKED(action = FirebaseEventAction.CALENDAR_CLICKED),
}
