/*
 * Turns club overlay events into analytics reports. Each public method picks a screen name and an
 * event action, then adds extra parameters through the builder lambda it passes to the injected
 * AnalyticsEngine's reportQuameraClubAction. Giftcard-redeemed clicks go through three private
 * extension mappers, which derive the event action, source and element from one click value. The
 * class holds only the engine, so its methods can be called in any order.
 */
package net.quamera.customer.features.booksyclub.impl.analytics

import javax.inject.Inject

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.shared.analytics.api.AnalyticsEngine

class RealQuameraClubOverlayAnalytics @Inject constructor(
    private val analyticsEngine: AnalyticsEngine,
) : QuameraClubOverlayAnalytics {

    override fun reportOverlay(
        screenName: QuameraClubActionScreenName,
        eventAction: QuameraClubActionEventAction,
        element: QuameraClubElementAction?
    ) {
        analyticsEngine.reportQuameraClubAction(
            screenName = screenName,
            eventAction = eventAction,
        ) {
            // A null element still sends the event, just without an element parameter.
            if (element != null) {
                putElementAction(element)
            }
        }
    }

    override fun reportExplainerDetailsTermsOpened() {
        analyticsEngine.reportQuameraClubAction(
            screenName = QuameraClubActionScreenName.ExplainerDetails,
            eventAction = QuameraClubActionEventAction.ViewOpened,
        ) {
            putElementAction(QuameraClubElementAction.Link)
            putSource(QuameraClubActionEventSource.TermsAndConditions)
        }
    }

    override fun reportExplainerDetailsFeedbackClicked() {
        // Only this method passes an explicit event constant; the other methods omit it and rely
        // on the call's default event.
        analyticsEngine.reportQuameraClubAction(
            screenName = QuameraClubActionScreenName.ExplainerDetails,
            eventAction = QuameraClubActionEventAction.ProceedClicked,
            event = AnalyticsConstants.Event.CUSTOMER_QUAMERA_CLUB_ACTION_FEEDBACK,
        ) {
            putElementAction(QuameraClubElementAction.Link)
            putSource(QuameraClubActionEventSource.LeaveFeedback)
        }
    }

    override fun reportToRedeemOverlayViewOpened(context: QuameraClubRedeemOverlayState) {
        analyticsEngine.reportQuameraClubAction(
            screenName = QuameraClubActionScreenName.ToRedeemOverlay,
            eventAction = QuameraClubActionEventAction.ViewOpened,
        ) {
            putRedeemOverlayContext(context)
        }
    }

    /**
     * The caller chooses the action and element, while the overlay context is recorded the same
     * way as in the view-opened report, so view and click events carry matching context.
     */
    override fun reportToRedeemOverlayClicked(
        eventAction: QuameraClubActionEventAction,
        element: QuameraClubElementAction,
        context: QuameraClubRedeemOverlayState
    ) {
        analyticsEngine.reportQuameraClubAction(
            screenName = QuameraClubActionScreenName.ToRedeemOverlay,
            eventAction = eventAction,
        ) {
            putRedeemOverlayContext(context)
            putElementAction(element)
        }
    }

    override fun reportGiftcardRedeemedOverlayViewOpened(giftcardId: String) {
        analyticsEngine.reportQuameraClubAction(
            screenName = QuameraClubActionScreenName.GiftcardRedeemedOverlay,
            eventAction = QuameraClubActionEventAction.ViewOpened,
        ) {
            putGiftcardToUse(giftcardId)
        }
    }

    /**
     * One click value decides all three fields; for example, BookNow reports ProceedClicked with
     * source BookNow and element Button.
     */
    override fun reportGiftcardRedeemedOverlayClicked(giftcardId: String, click: QuameraClubGiftcardRedeemedClick) {
        analyticsEngine.reportQuameraClubAction(
            screenName = QuameraClubActionScreenName.GiftcardRedeemedOverlay,
            eventAction = click.getEventAction(),
        ) {
            putGiftcardToUse(giftcardId)
            putSource(click.getSource())
            putElementAction(click.getElement())
        }
    }

    private fun QuameraClubGiftcardRedeemedClick.getEventAction(): QuameraClubActionEventAction {
        // This when is an expression, so it must cover every click case: Close is matched by type
        // because it is a class with data, while BookNow and ReadyToUse are matched as single
        // objects.
        return when (this) {
            is QuameraClubGiftcardRedeemedClick.Close -> QuameraClubActionEventAction.CancelClicked
            // Both of these clicks count as proceeding; only Close is reported as a cancel.
            QuameraClubGiftcardRedeemedClick.BookNow,
            QuameraClubGiftcardRedeemedClick.ReadyToUse,
                -> QuameraClubActionEventAction.ProceedClicked
        }
    }

    private fun QuameraClubGiftcardRedeemedClick.getSource(): QuameraClubActionEventSource {
        return when (this) {
            QuameraClubGiftcardRedeemedClick.BookNow -> QuameraClubActionEventSource.BookNow
            QuameraClubGiftcardRedeemedClick.ReadyToUse -> QuameraClubActionEventSource.ReadyToUse
            is QuameraClubGiftcardRedeemedClick.Close -> QuameraClubActionEventSource.Close
        }
    }

    private fun QuameraClubGiftcardRedeemedClick.getElement(): QuameraClubElementAction {
        // Close takes its element from its own elementAction property, so different close controls
        // can report different elements, while the other two clicks use fixed elements.
        return when (this) {
            QuameraClubGiftcardRedeemedClick.BookNow -> QuameraClubElementAction.Button
            QuameraClubGiftcardRedeemedClick.ReadyToUse -> QuameraClubElementAction.Card
            is QuameraClubGiftcardRedeemedClick.Close -> elementAction
        }
    }
}
