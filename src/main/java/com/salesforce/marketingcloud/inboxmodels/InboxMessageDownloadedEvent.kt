/*
 * Wraps an analytics-row snapshot of a downloaded InboxMessage in an event marked as produced by
 * the inbox feature module, with the message's own source passed as the second producer.
 */
package com.salesforce.marketingcloud.inboxmodels

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

/**
 * Event carrying the [InboxAnalyticsRow] snapshot of a downloaded inbox message.
 */
internal data class InboxMessageDownloadedEvent private constructor(
    val row: InboxAnalyticsRow,
    private val messageSource: Event.Producer,
) : InboxEvent(Event.Producer.INBOX_FEATURE_MODULE, messageSource) {
    companion object {
        /**
         * The row and source are both read from the same message passed in here, so they always
         * describe one message.
         */
        @JvmStatic
        fun create(message: InboxMessage) = InboxMessageDownloadedEvent(
            row = message.toAnalyticsRow(),
            messageSource = message.source,
        )
    }

    override fun toString(): String =
        "InboxMessageDownloadedEvent(requestId=${row.requestId})"
}
