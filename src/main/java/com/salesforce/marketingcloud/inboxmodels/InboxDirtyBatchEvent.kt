/*
 * Wraps pending inbox update rows in one engagement event, produced and sourced by the inbox
 * feature module.
 */
package com.salesforce.marketingcloud.inboxmodels

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

/**
 * Immutable payload for pending inbox lifecycle updates.
 */
data class InboxDirtyBatchEvent(val rows: List<InboxDirtyRow>) :
    InboxEvent(Event.Producer.INBOX_FEATURE_MODULE, source = Event.Producer.INBOX_FEATURE_MODULE) {

    /**
     * Shows only the row count, not the rows themselves.
     */
    override fun toString() = "InboxDirtyBatchEvent(rows=${rows.size})"
}
