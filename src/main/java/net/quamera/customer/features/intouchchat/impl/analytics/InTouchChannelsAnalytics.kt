/*
 * Reports actions on the channels list screen: opening it, tapping a channel, using search and
 * cancelling. Every method routes through the private report with the CHANNELS_LIST screen name.
 */
package net.quamera.customer.features.intouchchat.impl.analytics

import javax.inject.Inject
import net.quamera.customer.features.intouchchat.api.analytics.InTouchEntrySource

class InTouchChannelsAnalytics @Inject constructor(
    private val inTouchAnalytics: InTouchAnalytics,
) {

    fun reportViewOpened(entrySource: InTouchEntrySource) {
        report(
            eventAction = InTouchEventAction.VIEW_OPENED,
            entrySource = entrySource,
        )
    }

    /**
     * This is the only method here that names a channel. The other three reports leave channelId
     * null because they concern the list as a whole.
     */
    fun reportChannelClicked(entrySource: InTouchEntrySource, channelId: String) {
        report(
            eventAction = InTouchEventAction.CHANNEL_CLICKED,
            entrySource = entrySource,
            channelId = channelId,
        )
    }

    fun reportSearchUsed(entrySource: InTouchEntrySource) {
        report(
            eventAction = InTouchEventAction.SEARCH_USED,
            entrySource = entrySource,
        )
    }

    fun reportCancelClicked(entrySource: InTouchEntrySource) {
        report(
            eventAction = InTouchEventAction.CANCEL_CLICKED,
            entrySource = entrySource,
        )
    }

    /**
     * channelId defaults to null so that list-level actions can omit it; it is forwarded unchanged
     * to InTouchAnalytics.report.
     */
    private fun report(
        eventAction: InTouchEventAction,
        entrySource: InTouchEntrySource,
        channelId: String? = null,
    ) {
        inTouchAnalytics.report(
            screenName = InTouchScreenName.CHANNELS_LIST,
            eventAction = eventAction,
            entrySource = entrySource,
            channelId = channelId,
        )
    }
}
