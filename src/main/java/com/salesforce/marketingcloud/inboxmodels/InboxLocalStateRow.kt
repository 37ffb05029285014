/*
 * Holds one message's local read, deleted and pending status-flush flags as a value row keyed by
 * message id.
 */
package com.salesforce.marketingcloud.inboxmodels

internal data class InboxLocalStateRow(
    val messageId: String,
    val read: Boolean,
    val deleted: Boolean,
    val statusFlushPending: Boolean,
) {
    override fun toString(): String = "InboxLocalStateRow(messageId=$messageId, " +
        "read=$read, deleted=$deleted, statusFlushPending=$statusFlushPending)"
}
