/*
 * Carries one flush trigger in an event whose module and source are both the MCE module, and shows
 * that trigger in toString.
 */
package com.salesforce.marketingcloud.inboxmodels

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

data class InboxStatusFlushRequestEvent(val trigger: InboxFlushTrigger) :
      InboxEvent(
            module = Event.Producer.MCE_MODULE,
            source = Event.Producer.MCE_MODULE
      ) {
    override fun toString(): String {
        return "InboxStatusFlushRequestEvent(trigger=$trigger)"
    }
}
