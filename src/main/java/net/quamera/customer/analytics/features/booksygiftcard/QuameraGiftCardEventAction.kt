/*
 * Maps gift card actions onto the FirebaseEventAction entries of the same name, exposed through
 * the action property that FirebaseEventActionContainer requires.
 */
package net.quamera.customer.analytics.features.booksygiftcard

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

enum class QuameraGiftCardEventAction(override val action: FirebaseEventAction) : FirebaseEventActionContainer {
    VIEW_OPENED(FirebaseEventAction.VIEW_OPENED),
    CANCEL_CLICKED(FirebaseEventAction.CANCEL_CLICKED),
    PROCEED_CLICKED(FirebaseEventAction.PROCEED_CLICKED),
    INFO_CLICKED(FirebaseEventAction.INFO_CLICKED),
}
