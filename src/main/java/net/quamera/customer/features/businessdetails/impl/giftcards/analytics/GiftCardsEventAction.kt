/*
 * Maps each gift card action to the matching shared Firebase action, so these values can go
 * wherever a FirebaseEventActionContainer is expected.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.analytics

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

internal enum class GiftCardsEventAction(
    override val action: FirebaseEventAction,
) : FirebaseEventActionContainer {
    VIEW_OPENED(FirebaseEventAction.VIEW_OPENED),
    PROCEED_CLICKED(FirebaseEventAction.PROCEED_CLICKED),
    CANCEL_CLICKED(FirebaseEventAction.CANCEL_CLICKED),
}
