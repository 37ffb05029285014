/*
 * Reports the three actions on the unblock-user view (opened, proceed, cancel) to
 * InTouchAnalytics. Each public method passes its own action to one private helper.
 */
package net.quamera.customer.features.intouchchat.impl.analytics

import javax.inject.Inject

import net.quamera.customer.features.intouchchat.api.analytics.InTouchEntrySource

class InTouchUnblockUserAnalytics @Inject constructor(
    private val inTouchAnalytics: InTouchAnalytics,
) {

    fun reportViewOpened(entrySource: InTouchEntrySource, channelId: String) {
        report(InTouchEventAction.VIEW_OPENED, entrySource, channelId)
    }

    fun reportProceedClicked(entrySource: InTouchEntrySource, channelId: String) {
        report(InTouchEventAction.PROCEED_CLICKED, entrySource, channelId)
    }

    fun reportCancelClicked(entrySource: InTouchEntrySource, channelId: String) {
        report(InTouchEventAction.CANCEL_CLICKED, entrySource, channelId)
    }

    private fun report(
        eventAction: InTouchEventAction,
        entrySource: InTouchEntrySource,
        channelId: String,
    ) {
        // The screen name is fixed to UNBLOCK_USER here, so callers supply only the action, entry
        // source and channel id, and every event from this class carries that screen name.
        inTouchAnalytics.report(
            screenName = InTouchScreenName.UNBLOCK_USER,
            eventAction = eventAction,
            entrySource = entrySource,
            channelId = channelId,
        )
    }
}
