/*
 * Carries a list of dirty inbox rows in an event whose module and source are both the MCE module;
 * toString reports only their count.
 */
package com.salesforce.marketingcloud.inboxmodels

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

data class InboxStatusFlushAckEvent(val rows: List<InboxDirtyRow>) :
      InboxEvent(
            module = Event.Producer.MCE_MODULE,
            source = Event.Producer.MCE_MODULE
      ) {
    override fun toString(): String {
        return "InboxStatusFlushAckEvent(acked=${rows.size})"
    }
}
