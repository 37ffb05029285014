package com.salesforce.marketingcloud.inboxmodels

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

/**
 * Sticky event signaling that the inbox feature is ready.
 */
class InboxFeatureReadyEvent :
    InboxEvent(Event.Producer.INBOX_FEATURE_MODULE, Event.Producer.INBOX_FEATURE_MODULE, sticky = true) {

    /**
     * Fixed text, since this event carries no per-instance data.
     */
    override fun toString() = "InboxFeatureReadyEvent"
}
