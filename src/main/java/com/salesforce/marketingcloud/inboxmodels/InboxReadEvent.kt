/*
 * Wraps a batch of inbox messages as one inbox-feature event carrying their analytics rows; only
 * the internal create factory builds it, taking the event source from the batch.
 */
package com.salesforce.marketingcloud.inboxmodels

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

import kotlin.jvm.JvmStatic

data class InboxReadEvent private constructor(
      val rows: List<InboxAnalyticsRow>,
      private val batchSource: Event.Producer) :
      InboxEvent(
            module = Event.Producer.INBOX_FEATURE_MODULE,
            source = batchSource
      ) {

    override fun toString(): String {
        // Prints only the row count, not the rows.
        return "InboxReadEvent(rows=${rows.size})"
    }

    internal companion object {
        @JvmStatic
        fun create(messages: List<InboxMessage>): InboxReadEvent =
            InboxReadEvent(analyticsRows(messages), messages.batchSource())
    }
}
