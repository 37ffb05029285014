/*
 * Reports actions on a single chat channel screen: opening it, cancelling, sending a message, and
 * tapping a CTA, the header or unblock. Every public method forwards to the private report, which
 * fixes the screen name to CHANNEL and calls InTouchAnalytics.report. Unlike the other per-screen
 * classes, every event here carries both channelId and the channel's isBlocked flag, because each
 * public method requires them.
 */
package net.quamera.customer.features.intouchchat.impl.analytics

import javax.inject.Inject
import net.quamera.customer.features.intouchchat.api.analytics.InTouchEntrySource

class InTouchChannelAnalytics @Inject constructor(
    private val inTouchAnalytics: InTouchAnalytics,
) {

    fun reportViewOpened(entrySource: InTouchEntrySource, channelId: String, isBlocked: Boolean) {
        report(
            eventAction = InTouchEventAction.VIEW_OPENED,
            entrySource = entrySource,
            channelId = channelId,
            isBlocked = isBlocked,
        )
    }

    fun reportCancelClicked(entrySource: InTouchEntrySource, channelId: String, isBlocked: Boolean) {
        report(
            eventAction = InTouchEventAction.CANCEL_CLICKED,
            entrySource = entrySource,
            channelId = channelId,
            isBlocked = isBlocked,
        )
    }

    /**
     * Only this method sets attachmentCount. A message with no attachments passes 0, which is a
     * non-null value, unlike the null default the other methods here leave in place.
     */
    fun reportMessageSent(
        entrySource: InTouchEntrySource,
        channelId: String,
        attachmentCount: Int,
        isBlocked: Boolean,
    ) {
        report(
            eventAction = InTouchEventAction.MESSAGE_SENT,
            entrySource = entrySource,
            channelId = channelId,
            attachmentCount = attachmentCount,
            isBlocked = isBlocked,
        )
    }

    /**
     * This is the only path that fills ctaId; every other action on this screen leaves it null.
     */
    fun reportCtaClicked(entrySource: InTouchEntrySource, channelId: String, ctaId: String, isBlocked: Boolean) {
        report(
            eventAction = InTouchEventAction.CTA_CLICKED,
            entrySource = entrySource,
            channelId = channelId,
            ctaId = ctaId,
            isBlocked = isBlocked,
        )
    }

    fun reportHeaderClicked(entrySource: InTouchEntrySource, channelId: String, isBlocked: Boolean) {
        report(
            eventAction = InTouchEventAction.HEADER_CLICKED,
            entrySource = entrySource,
            channelId = channelId,
            isBlocked = isBlocked,
        )
    }

    fun reportUnblockClicked(entrySource: InTouchEntrySource, channelId: String, isBlocked: Boolean) {
        report(
            eventAction = InTouchEventAction.UNBLOCK_CLICKED,
            entrySource = entrySource,
            channelId = channelId,
            isBlocked = isBlocked,
        )
    }

    /**
     * ctaId and attachmentCount default to null, so each public method names only the fields its
     * action needs. isBlocked has no default and must always be given.
     */
    private fun report(
        eventAction: InTouchEventAction,
        entrySource: InTouchEntrySource,
        channelId: String,
        ctaId: String? = null,
        attachmentCount: Int? = null,
        isBlocked: Boolean,
    ) {
        inTouchAnalytics.report(
            screenName = InTouchScreenName.CHANNEL,
            eventAction = eventAction,
            entrySource = entrySource,
            channelId = channelId,
            ctaId = ctaId,
            attachmentCount = attachmentCount,
            isBlocked = isBlocked,
        )
    }
}
