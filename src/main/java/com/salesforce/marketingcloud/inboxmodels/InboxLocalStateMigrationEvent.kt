package com.salesforce.marketingcloud.inboxmodels

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

/**
 * Carries local message state rows produced by MCE for migration by the inbox
 * feature module.
 */
internal data class InboxLocalStateMigrationEvent(
    val rows: List<InboxLocalStateRow>,
) : InboxEvent(Event.Producer.MCE_MODULE, Event.Producer.MCE_MODULE) {

    /**
     * Logs only the row count; the data class default would print every row.
     */
    override fun toString(): String = "InboxLocalStateMigrationEvent(rows=${rows.size})"
}
