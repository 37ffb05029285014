/*
 * Lists the analytics actions of the loyalty card screens, each constant wrapping the same-named
 * FirebaseEventAction exposed through FirebaseEventActionContainer.
 */
package net.quamera.customer.analytics.features.loyaltycard

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

enum class LoyaltyCardEventAction(
    override val action: FirebaseEventAction,
) : FirebaseEventActionContainer {
    VIEW_OPENED(action = FirebaseEventAction.VIEW_OPENED),

    CANCEL_CLICKED(action = FirebaseEventAction.CANCEL_CLICKED),

    /**
     * Each of the three tab constants wraps a separate shared action, so the tab is carried by the
     * action value itself.
     */
    ACTIVATED_TAB_CLICKED(
        action = FirebaseEventAction.ACTIVATED_TAB_CLICKED,
    ),

    COMPLETED_TAB_CLICKED(
        action = FirebaseEventAction.COMPLETED_TAB_CLICKED,
    ),

    EXPIRED_TAB_CLICKED(
        action = FirebaseEventAction.EXPIRED_TAB_CLICKED,
    ),
}
