/*
 * Restricts the customer invite flow to three loggable actions; each entry exposes, through
 * action, the shared FirebaseEventAction of the same name.
 */
package net.quamera.customer.analytics.features.customerinviteflow

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

enum class CustomerInviteFlowEventAction(
    override val action: FirebaseEventAction
) : FirebaseEventActionContainer {
    VIEW_OPENED(FirebaseEventAction.VIEW_OPENED),
    CANCEL_CLICKED(FirebaseEventAction.CANCEL_CLICKED),
    PROCEED_CLICKED(FirebaseEventAction.PROCEED_CLICKED),
}
