/*
 * Passes fetched JSON data and its trigger to InboxMessagesFetchedEvent with the source fixed to
 * the MAM module; it adds nothing else.
 */
package com.salesforce.marketingcloud.inboxmodels

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

import org.json.JSONObject

class MamInboxMessagesFetchedEvent(data: JSONObject, trigger: InboxFetchTrigger) :
      InboxMessagesFetchedEvent(
            data = data,
            trigger = trigger,
            source = Event.Producer.MAM_MODULE) {

}
