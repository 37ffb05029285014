/*
 * Sends club activation events through the injected AnalyticsEngine. Each method fixes the screen,
 * either ActivationExplainer or Welcome, and an event action, then adds parameters in a trailing
 * block that runs against the event being built.
 */
package net.quamera.customer.features.booksyclub.impl.analytics

import javax.inject.Inject
import net.quamera.shared.analytics.api.AnalyticsEngine

class RealQuameraClubActivationAnalytics @Inject constructor(
    private val analyticsEngine: AnalyticsEngine,
) : QuameraClubActivationAnalytics {
    override fun reportActivationExplainerViewOpened(source: QuameraClubActionEventSource) {
        analyticsEngine.reportQuameraClubAction(
            QuameraClubActionScreenName.ActivationExplainer,
            QuameraClubActionEventAction.ViewOpened
        ) {
            putSource(source)
        }
    }

    /**
     * The caller chooses the event action. The screen stays ActivationExplainer, and the element
     * the user acted on is attached to the event.
     */
    override fun reportActivationExplainerClicked(
        eventAction: QuameraClubActionEventAction,
        element: QuameraClubElementAction
    ) {
        analyticsEngine.reportQuameraClubAction(
            QuameraClubActionScreenName.ActivationExplainer,
            eventAction
        ) {
            putElementAction(element)
        }
    }

    override fun reportWelcomeClicked(eventAction: QuameraClubActionEventAction) {
        analyticsEngine.reportQuameraClubAction(
            QuameraClubActionScreenName.Welcome,
            eventAction
        ) {
            // Welcome events always record the element as Button, so callers pass only the event
            // action.
            putElementAction(QuameraClubElementAction.Button)
        }
    }
}
