package com.salesforce.marketingcloud.inboxmodels

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import java.util.Collections

private const val TAG = "InboxBusEvents"

/**
 * Extract analytics metadata for inbox message lifecycle events.
 */
fun InboxMessage.toAnalyticsRow() = InboxAnalyticsRow(id, requestId)

/**
 * Convert a non-empty list into an immutable analytics row list.
 */
fun analyticsRows(messages: List<InboxMessage>): List<InboxAnalyticsRow> {
    // An empty list is rejected here with IllegalArgumentException; the returned list is
    // unmodifiable, so event consumers cannot change the rows.
    require(messages.isNotEmpty()) { "Inbox analytics event messages must not be empty." }
    return Collections.unmodifiableList(messages.map(InboxMessage::toAnalyticsRow))
}

/**
 * Determine a bus source for batch events. Mixed source batches use the first message and log a
 * warning.
 */
fun List<InboxMessage>.batchSource(): Event.Producer {
    // first() throws on an empty list, so callers must pass at least one message.
    val batchSource = first().source
    if (any { it.source != batchSource }) {
        SdkLogger.Inbox.w(TAG) {
            "Inbox batch has mixed sources; using the first message's source $batchSource"
        }
    }
    return batchSource
}
