/*
 * Reports actions on the options view of the channels list: opening it, opening the blocked list
 * and cancelling. Each method delegates to the private report, which adds the CHANNELS_LIST_MORE
 * screen name.
 */
package net.quamera.customer.features.intouchchat.impl.analytics

import javax.inject.Inject
import net.quamera.customer.features.intouchchat.api.analytics.InTouchEntrySource

class InTouchChannelsListMoreAnalytics @Inject constructor(
    private val inTouchAnalytics: InTouchAnalytics,
) {

    fun reportViewOpened(entrySource: InTouchEntrySource) {
        report(
            eventAction = InTouchEventAction.VIEW_OPENED,
            entrySource = entrySource,
        )
    }

    fun reportBlockedListClicked(entrySource: InTouchEntrySource) {
        report(
            eventAction = InTouchEventAction.BLOCKED_LIST_CLICKED,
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
     * Only the screen, action and entry source are forwarded, so no channel or other optional
     * field is ever attached to these events.
     */
    private fun report(
        eventAction: InTouchEventAction,
        entrySource: InTouchEntrySource,
    ) {
        inTouchAnalytics.report(
            screenName = InTouchScreenName.CHANNELS_LIST_MORE,
            eventAction = eventAction,
            entrySource = entrySource,
        )
    }
}
