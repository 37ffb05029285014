/*
 * Lists the analytics actions the onboarding flow can report; each constant wraps the
 * FirebaseEventAction of the same name and hands it out through the action property of
 * FirebaseEventActionContainer.
 */
package net.quamera.customer.analytics.features.onboarding

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

enum class OnboardingEventAction(
    override val action: FirebaseEventAction,
) : FirebaseEventActionContainer {
    VIEW_OPENED(action = FirebaseEventAction.VIEW_OPENED),

    PROCEED_CLICKED(action = FirebaseEventAction.PROCEED_CLICKED),

    CANCEL_CLICKED(action = FirebaseEventAction.CANCEL_CLICKED),

    /**
     * Only these six actions are available to code that takes an OnboardingEventAction.
     */
    SCROLL_STARTED(action = FirebaseEventAction.SCROLL_STARTED),

    BUSINESS_CLICKED(action = FirebaseEventAction.BUSINESS_CLICKED),

    BOOK_CLICKED(action = FirebaseEventAction.BOOK_CLICKED),
}
