/*
 * Reports actions on the list of blocked channels: opening it, tapping a channel and going back.
 * Each method passes its action to the private report, which adds the BLOCKED_LIST screen name and
 * forwards to InTouchAnalytics.report.
 */
package net.quamera.customer.features.intouchchat.impl.analytics

import javax.inject.Inject
import net.quamera.customer.features.intouchchat.api.analytics.InTouchEntrySource

class InTouchChannelsBlockedAnalytics @Inject constructor(
    private val inTouchAnalytics: InTouchAnalytics,
) {

    fun reportViewOpened(entrySource: InTouchEntrySource) {
        report(
            eventAction = InTouchEventAction.VIEW_OPENED,
            entrySource = entrySource,
        )
    }

    /**
     * Only CHANNEL_CLICKED carries a channelId here. The view-opened and back reports leave it at
     * the null default of the private report.
     */
    fun reportChannelClicked(entrySource: InTouchEntrySource, channelId: String) {
        report(
            eventAction = InTouchEventAction.CHANNEL_CLICKED,
            entrySource = entrySource,
            channelId = channelId,
        )
    }

    fun reportBackClicked(entrySource: InTouchEntrySource) {
        report(
            eventAction = InTouchEventAction.BACK_CLICKED,
            entrySource = entrySource,
        )
    }

    private fun report(
        eventAction: InTouchEventAction,
        entrySource: InTouchEntrySource,
        channelId: String? = null,
    ) {
        inTouchAnalytics.report(
            screenName = InTouchScreenName.BLOCKED_LIST,
            eventAction = eventAction,
            entrySource = entrySource,
            channelId = channelId,
        )
    }
}
