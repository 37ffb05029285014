package com.salesforce.marketingcloud.inboxmodels

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import org.json.JSONObject

/**
 * Event fired when inbox messages are fetched. Includes the resulting data JSON and the trigger
 * that initiated the fetch.
 */
sealed class InboxMessagesFetchedEvent(
    val data: JSONObject,
    val trigger: InboxFetchTrigger,
    source: Event.Producer
) : InboxEvent(source, source) {

    /**
     * The runtime class must match, so different subclasses never compare equal. source is not
     * compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InboxMessagesFetchedEvent) return false
        return javaClass == other.javaClass && data == other.data && trigger == other.trigger
    }

    /**
     * Uses the same fields as equals, data and trigger.
     */
    override fun hashCode(): Int {
        return 31 * data.hashCode() + trigger.hashCode()
    }

    override fun toString(): String {
        return "InboxMessagesFetchedEvent(trigger=$trigger, source=$source)"
    }
}
