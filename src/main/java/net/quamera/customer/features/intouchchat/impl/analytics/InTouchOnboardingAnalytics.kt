/*
 * Reports the chat onboarding screen's open, cancel and proceed actions. Each public method passes
 * its action to the private report, which adds the CHAT_ONBOARDING screen name and the entry
 * source and calls InTouchAnalytics.report.
 */
package net.quamera.customer.features.intouchchat.impl.analytics

import javax.inject.Inject
import net.quamera.customer.features.intouchchat.api.analytics.InTouchEntrySource

class InTouchOnboardingAnalytics @Inject constructor(
    private val inTouchAnalytics: InTouchAnalytics,
) {

    fun reportViewOpened(entrySource: InTouchEntrySource) {
        report(
            eventAction = InTouchEventAction.VIEW_OPENED,
            entrySource = entrySource,
        )
    }

    fun reportCancelClicked(entrySource: InTouchEntrySource) {
        report(
            eventAction = InTouchEventAction.CANCEL_CLICKED,
            entrySource = entrySource,
        )
    }

    fun reportProceedClicked(entrySource: InTouchEntrySource) {
        report(
            eventAction = InTouchEventAction.PROCEED_CLICKED,
            entrySource = entrySource,
        )
    }

    /**
     * Forwards no channelId or other optional field, so every event from this screen carries just
     * the screen, the action and the entry source.
     */
    private fun report(
        eventAction: InTouchEventAction,
        entrySource: InTouchEntrySource,
    ) {
        inTouchAnalytics.report(
            screenName = InTouchScreenName.CHAT_ONBOARDING,
            eventAction = eventAction,
            entrySource = entrySource,
        )
    }
}
