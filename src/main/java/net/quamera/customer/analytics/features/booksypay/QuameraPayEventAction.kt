package net.quamera.customer.analytics.features.booksypay

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

/**
 * Limits QuameraPay logging to these actions; each entry forwards to the shared FirebaseEventAction
 * of the same name.
 */
enum class QuameraPayEventAction(
    override val action: FirebaseEventAction
) : FirebaseEventActionContainer {
    VIEW_OPENED(FirebaseEventAction.VIEW_OPENED),
    CANCEL_CLICKED(FirebaseEventAction.CANCEL_CLICKED),
    PROCEED_CLICKED(FirebaseEventAction.PROCEED_CLICKED),
    CHANGE_CLICKED(FirebaseEventAction.CHANGE_CLICKED),
    TIP_CLICKED(FirebaseEventAction.TIP_CLICKED),
    CARD_ADDED(FirebaseEventAction.CARD_ADDED),
    PAYMENT_CLICKED(FirebaseEventAction.PAYMENT_CLICKED),
    CANCEL_APPOINTMENT_CLICKED(FirebaseEventAction.CANCEL_APPOINTMENT_CLICKED),
}
