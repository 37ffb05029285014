/*
 * Reports analytics for the club dashboard. Each method makes one reportQuameraClubAction call on
 * the injected AnalyticsEngine with screen name Dashboard, and fills the event's parameters in the
 * trailing block. The methods differ only in the event action they pass and in which of source,
 * task id, dashboard state, element and card they attach. No state is kept between calls, so they
 * can come in any order.
 */
package net.quamera.customer.features.booksyclub.impl.analytics

import javax.inject.Inject

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.common.base.utils.StringUtils
import net.quamera.shared.analytics.api.AnalyticsEngine

class RealQuameraClubDashboardAnalytics @Inject constructor(
    private val analyticsEngine: AnalyticsEngine
) : QuameraClubDashboardAnalytics {

    /**
     * Source is always attached. The push task id goes through StringUtils.letNotEmpty first, so
     * whether a task id is added depends on that helper's check of the nullable value.
     */
    override fun reportDashboardViewOpened(source: QuameraClubActionEventSource, pushTaskId: String?) {
        analyticsEngine.reportQuameraClubAction(
            screenName = QuameraClubActionScreenName.Dashboard,
            eventAction = QuameraClubActionEventAction.ViewOpened,
        ) {
            putSource(source)
            StringUtils.letNotEmpty(pushTaskId) {
                putTaskId(it)
            }
        }
    }

    /**
     * This is the only dashboard report whose event action comes from the caller. It carries the
     * dashboard state and the element but no source, so one method covers several kinds of tap.
     */
    override fun reportDashboardClicked(
        eventAction: QuameraClubActionEventAction,
        element: QuameraClubElementAction,
        context: QuameraClubDashboardState
    ) {
        analyticsEngine.reportQuameraClubAction(
            screenName = QuameraClubActionScreenName.Dashboard,
            eventAction = eventAction,
        ) {
            putDashboardContext(context)
            putElementAction(element)
        }
    }

    /**
     * The event action is fixed to ProceedClicked with element Card. Besides the dashboard state,
     * it records which card was tapped.
     */
    override fun reportDashboardCardClicked(context: QuameraClubDashboardState, card: QuameraClubDashboardCard) {
        analyticsEngine.reportQuameraClubAction(
            screenName = QuameraClubActionScreenName.Dashboard,
            eventAction = QuameraClubActionEventAction.ProceedClicked,
        ) {
            putDashboardContext(context)
            putElementAction(QuameraClubElementAction.Card)
            putDashboardCard(card)
        }
    }

    /**
     * Takes no dashboard state, so the event holds only element Link and the caller's source.
     */
    override fun reportDashboardLinkClicked(source: QuameraClubActionEventSource) {
        analyticsEngine.reportQuameraClubAction(
            screenName = QuameraClubActionScreenName.Dashboard,
            eventAction = QuameraClubActionEventAction.ProceedClicked,
        ) {
            putElementAction(QuameraClubElementAction.Link)
            putSource(source)
        }
    }

    /**
     * Only this report passes an explicit event. All the others leave event out and get whatever
     * reportQuameraClubAction uses by default. Element Link is shared with
     * reportDashboardLinkClicked, so the event and the LeaveFeedback source tell the two apart.
     */
    override fun reportDashboardLeaveFeedbackClicked() {
        analyticsEngine.reportQuameraClubAction(
            screenName = QuameraClubActionScreenName.Dashboard,
            eventAction = QuameraClubActionEventAction.ProceedClicked,
            event = AnalyticsConstants.Event.CUSTOMER_QUAMERA_CLUB_ACTION_FEEDBACK,
        ) {
            putElementAction(QuameraClubElementAction.Link)
            putSource(QuameraClubActionEventSource.LeaveFeedback)
        }
    }
}
