/*
 * Carries two lists of ids, migrated and failed, in an event whose module and source are both the
 * inbox feature module; toString gives only the two counts.
 */
package com.salesforce.marketingcloud.inboxmodels

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

data class InboxRecordsMigrationCompleteEvent(
      val migratedIds: List<String>,
      val failedIds: List<String>) :
      InboxEvent(
            module = Event.Producer.INBOX_FEATURE_MODULE,
            source = Event.Producer.INBOX_FEATURE_MODULE
      ) {
    override fun toString(): String {
        return "InboxRecordsMigrationCompleteEvent(migrated=${migratedIds.size}, failed=${failedIds.size})"
    }
}
