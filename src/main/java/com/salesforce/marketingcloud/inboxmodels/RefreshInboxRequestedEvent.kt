/*
 * Carries the fetch trigger for an inbox refresh in an event whose module and source are both the
 * inbox feature module; toString shows the trigger.
 */
package com.salesforce.marketingcloud.inboxmodels

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

data class RefreshInboxRequestedEvent(val trigger: InboxFetchTrigger) :
      InboxEvent(
            module = Event.Producer.INBOX_FEATURE_MODULE,
            source = Event.Producer.INBOX_FEATURE_MODULE
      ) {
    override fun toString(): String {
        return "RefreshInboxRequestedEvent(trigger=$trigger)"
    }
}
