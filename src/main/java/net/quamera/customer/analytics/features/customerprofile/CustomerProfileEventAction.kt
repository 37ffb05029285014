/*
 * Lists the customer profile actions that can be reported. Each constant wraps a shared
 * FirebaseEventAction, which RealCustomerProfileAnalytics turns into event properties along with
 * the screen name.
 */
package net.quamera.customer.analytics.features.customerprofile

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

enum class CustomerProfileEventAction(
    override val action: FirebaseEventAction,
) : FirebaseEventActionContainer {
    VIEW_OPENED(FirebaseEventAction.VIEW_OPENED),

    CANCEL_CLICKED(FirebaseEventAction.CANCEL_CLICKED),
    /**
     * Shares the same FirebaseEventAction name as its wrapped value, like every constant here.
     */
    TURN_ON_NOTIFICATIONS_CLICKED(FirebaseEventAction.TURN_ON_NOTIFICATIONS_CLICKED),
    APP_NOTIFICATION_CLICKED(FirebaseEventAction.APP_NOTIFICATION_CLICKED),
    EMAIL_NOTIFICATION_CLICKED(FirebaseEventAction.EMAIL_NOTIFICATION_CLICKED),
}
