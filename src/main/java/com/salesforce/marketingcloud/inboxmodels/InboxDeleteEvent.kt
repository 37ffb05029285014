package com.salesforce.marketingcloud.inboxmodels

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

/**
 * Immutable payload emitted after one or more inbox messages are deleted.
 */
data class InboxDeleteEvent private constructor(
    val rows: List<InboxAnalyticsRow>,
    private val batchSource: Event.Producer,
) : InboxEvent(Event.Producer.INBOX_FEATURE_MODULE, source = batchSource) {

    override fun toString() = "InboxDeleteEvent(rows=${rows.size})"

    /**
     * analyticsRows runs before batchSource, so an empty list fails its require check before
     * first() is ever called.
     */
    companion object {
        /**
         * Create a delete event from a non-empty list of messages.
         *
         * @param messages messages associated with the delete operation.
         */
        @JvmStatic
        fun create(messages: List<InboxMessage>) =
            InboxDeleteEvent(analyticsRows(messages), messages.batchSource())
    }
}
