package com.salesforce.marketingcloud.pushmodels

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.SdkEvent
import org.json.JSONObject

/**
 * Contains the message ID and the notification ID that was used to create that notification.
 *
 * @param messageId  The ID of the message corresponding to the notification.
 * @param notificationId  The ID used to post the notification.
 */
class MessageIdUpdatedEvent internal constructor(val messageId: String, val notificationId: Int) : SdkEvent(Event.Producer.PUSH_FEATURE_MODULE, Event.Category.ENGAGEMENT) {

    /**
     * notificationId is written as a JSON number, not as a string.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("messageId", messageId)
        json.put("notificationId", notificationId)
        return json
    }

    /**
     * The base event text is followed by the JSON with both ids, so logs show which notification
     * id carried which message.
     */
    override fun toString() = super.toString() + toJson()
}
