package com.salesforce.marketingcloud.inboxmodels

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

/**
 * Acknowledgement sent by the inbox feature module in response to an
 * [InboxLocalStateMigrationEvent]. [migratedIds] are messages that were migrated;
 * [failedIds] could not be migrated.
 */
internal data class InboxLocalStateMigrationAckEvent(
    val migratedIds: List<String>,
    val failedIds: List<String>,
) : InboxEvent(Event.Producer.INBOX_FEATURE_MODULE, Event.Producer.INBOX_FEATURE_MODULE) {

    /**
     * Overrides the data class default so logs show only the two list sizes, never the message
     * IDs.
     */
    override fun toString(): String = "InboxLocalStateMigrationAckEvent(" +
        "migrated=${migratedIds.size}, failed=${failedIds.size})"
}
