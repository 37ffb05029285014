/*
 * Lists the analytics actions for the mobile payment screen, each wrapping a shared
 * FirebaseEventAction so it can be passed wherever a FirebaseEventActionContainer is expected.
 */
package net.quamera.customer.payments.analytics.features.mobilepayment

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

enum class MobilePaymentEventAction(
    override val action: FirebaseEventAction
) : FirebaseEventActionContainer {

    /** Screen interaction **/
    VIEW_OPENED(action = FirebaseEventAction.VIEW_OPENED),
    CANCEL_CLICKED(action = FirebaseEventAction.CANCEL_CLICKED),
    PROCEED_CLICKED(action = FirebaseEventAction.PROCEED_CLICKED)

}
