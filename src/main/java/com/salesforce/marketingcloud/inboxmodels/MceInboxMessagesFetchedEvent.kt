/*
 * Passes fetched JSON data and its trigger to InboxMessagesFetchedEvent with the source fixed to
 * the MCE module; it adds nothing else.
 */
package com.salesforce.marketingcloud.inboxmodels

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

import org.json.JSONObject

class MceInboxMessagesFetchedEvent(data: JSONObject, trigger: InboxFetchTrigger) :
      InboxMessagesFetchedEvent(
            data = data,
            trigger = trigger,
            source = Event.Producer.MCE_MODULE) {
}
