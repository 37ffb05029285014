/*
 * Reports actions on the options view of one channel: opening it, choosing block or unblock, and
 * cancelling. Each public method chooses an action and delegates to the private report. That
 * method tags the event with the CHANNEL_MORE screen name and the given channelId before calling
 * InTouchAnalytics.report.
 */
package net.quamera.customer.features.intouchchat.impl.analytics

import javax.inject.Inject
import net.quamera.customer.features.intouchchat.api.analytics.InTouchEntrySource

class InTouchChannelMoreAnalytics @Inject constructor(
    private val inTouchAnalytics: InTouchAnalytics,
) {

    fun reportViewOpened(entrySource: InTouchEntrySource, channelId: String) {
        report(
            eventAction = InTouchEventAction.VIEW_OPENED,
            entrySource = entrySource,
            channelId = channelId,
        )
    }

    fun reportBlockClicked(entrySource: InTouchEntrySource, channelId: String) {
        report(
            eventAction = InTouchEventAction.BLOCK_CLICKED,
            entrySource = entrySource,
            channelId = channelId,
        )
    }

    /**
     * Uses the same UNBLOCK_CLICKED action as InTouchChannelAnalytics; only the screen name
     * separates the two in the reported event.
     */
    fun reportUnblockClicked(entrySource: InTouchEntrySource, channelId: String) {
        report(
            eventAction = InTouchEventAction.UNBLOCK_CLICKED,
            entrySource = entrySource,
            channelId = channelId,
        )
    }

    fun reportCancelClicked(entrySource: InTouchEntrySource, channelId: String) {
        report(
            eventAction = InTouchEventAction.CANCEL_CLICKED,
            entrySource = entrySource,
            channelId = channelId,
        )
    }

    /**
     * No isBlocked, ctaId or attachmentCount is passed from here, so those fields keep the null
     * defaults of InTouchAnalytics.report.
     */
    private fun report(
        eventAction: InTouchEventAction,
        entrySource: InTouchEntrySource,
        channelId: String,
    ) {
        inTouchAnalytics.report(
            screenName = InTouchScreenName.CHANNEL_MORE,
            eventAction = eventAction,
            entrySource = entrySource,
            channelId = channelId,
        )
    }
}
