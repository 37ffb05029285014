/*
 * Reports taps on the explainer overlay through the injected AnalyticsEngine, always under screen
 * name ExplainerOverlay. Cancel taps record which overlay element was used, mapped by a private
 * extension to the shared QuameraClubElementAction. Proceed taps always record Button.
 */
package net.quamera.customer.features.booksyclub.impl.analytics

import javax.inject.Inject

import net.quamera.shared.analytics.api.AnalyticsEngine

class RealQuameraClubHowItWorksSheetAnalytics @Inject constructor(
    private val analyticsEngine: AnalyticsEngine
) : QuameraClubHowItWorksSheetAnalytics {

    override fun reportCancelClicked(element: QuameraClubHowItWorksOverlayElement) {
        analyticsEngine.reportQuameraClubAction(
            screenName = QuameraClubActionScreenName.ExplainerOverlay,
            eventAction = QuameraClubActionEventAction.CancelClicked,
        ) { putElementAction(element.toElementAction()) }
    }

    override fun reportProceedClicked() {
        analyticsEngine.reportQuameraClubAction(
            screenName = QuameraClubActionScreenName.ExplainerOverlay,
            eventAction = QuameraClubActionEventAction.ProceedClicked,
        ) { putElementAction(QuameraClubElementAction.Button) }
    }

    /**
     * This when is an expression with no else, so a newly added overlay element stops compilation
     * here until it is mapped. Chevron and Button each map to the action of the same name.
     */
    private fun QuameraClubHowItWorksOverlayElement.toElementAction(): QuameraClubElementAction = when (this) {
        QuameraClubHowItWorksOverlayElement.Chevron -> QuameraClubElementAction.Chevron
        QuameraClubHowItWorksOverlayElement.Button -> QuameraClubElementAction.Button
    }
}
