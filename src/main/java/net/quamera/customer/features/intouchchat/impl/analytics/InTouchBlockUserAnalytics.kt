/*
 * Reports the block-user screen's open, proceed and cancel actions for one channel. Each public
 * method picks an action and hands it to the private report, which adds the BLOCK_USER screen name
 * and calls InTouchAnalytics.report. Because of that, channelId is the only optional field ever
 * set here.
 */
package net.quamera.customer.features.intouchchat.impl.analytics

import javax.inject.Inject
import net.quamera.customer.features.intouchchat.api.analytics.InTouchEntrySource

class InTouchBlockUserAnalytics @Inject constructor(
    private val inTouchAnalytics: InTouchAnalytics,
) {

    fun reportViewOpened(entrySource: InTouchEntrySource, channelId: String) {
        report(
            eventAction = InTouchEventAction.VIEW_OPENED,
            entrySource = entrySource,
            channelId = channelId,
        )
    }

    fun reportProceedClicked(entrySource: InTouchEntrySource, channelId: String) {
        report(
            eventAction = InTouchEventAction.PROCEED_CLICKED,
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
     * This is the single place that sets this screen's name and fields, so a change here applies
     * to all three public reports at once.
     */
    private fun report(
        eventAction: InTouchEventAction,
        entrySource: InTouchEntrySource,
        channelId: String,
    ) {
        inTouchAnalytics.report(
            screenName = InTouchScreenName.BLOCK_USER,
            eventAction = eventAction,
            entrySource = entrySource,
            channelId = channelId,
        )
    }
}
