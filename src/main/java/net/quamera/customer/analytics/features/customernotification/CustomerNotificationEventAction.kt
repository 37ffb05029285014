/*
 * Limits notification logging to two actions, receipt and click, each forwarding to the shared
 * FirebaseEventAction of the same name.
 */
package net.quamera.customer.analytics.features.customernotification

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

enum class CustomerNotificationEventAction(
    override val action: FirebaseEventAction
) : FirebaseEventActionContainer {
    RECEIVED(FirebaseEventAction.RECEIVED),
    CLICKED(FirebaseEventAction.CLICKED),
}
