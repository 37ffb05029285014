/*
 * Offers five event actions for the appointment live activity, each entry forwarding the
 * FirebaseEventAction of the same name through FirebaseEventActionContainer's action property.
 */
package net.quamera.customer.analytics.features.liveactivity.appointment

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

enum class AppointmentLiveActivityEventAction(override val action: FirebaseEventAction) : FirebaseEventActionContainer {
    VIEW_OPENED(FirebaseEventAction.VIEW_OPENED),
    TIP_CLICKED(FirebaseEventAction.TIP_CLICKED),
    WIDGET_CLICKED(FirebaseEventAction.WIDGET_CLICKED),
    PAY_NOW_CLICKED(FirebaseEventAction.PAY_NOW_CLICKED),
    NOTIFICATION_CLOSED(FirebaseEventAction.NOTIFICATION_CLOSED)
}
