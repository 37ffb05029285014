/*
 * Holds a snapshot of inbox messages in an event whose module and source are both the MCE module.
 */
package com.salesforce.marketingcloud.inboxmodels

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

import java.util.ArrayList
import java.util.Collections

import kotlin.jvm.JvmStatic

data class InboxRecordsMigrationEvent private constructor(
      private val messagesSnapshot: List<InboxMessage>) :
      InboxEvent(
            module = Event.Producer.MCE_MODULE,
            source = Event.Producer.MCE_MODULE
      ) {
    val messages: List<InboxMessage>
        get() = messagesSnapshot

    override fun toString(): String {
        return "InboxRecordsMigrationEvent(messages=${messagesSnapshot.size})"
    }

    internal companion object {
        /**
         * Copies the list into a new ArrayList and wraps it read-only, so later edits to the
         * caller's list never reach the event.
         */
        @JvmStatic
        fun create(messages: List<InboxMessage>): InboxRecordsMigrationEvent =
              InboxRecordsMigrationEvent(Collections.unmodifiableList(ArrayList(messages)))
    }
}
