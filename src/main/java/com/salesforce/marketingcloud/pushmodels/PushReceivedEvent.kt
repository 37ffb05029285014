/*
 * Adds receipt details to a notification event. It copies the wrapped event's fields and extends
 * the parent JSON with both timestamps and the message type.
 */
package com.salesforce.marketingcloud.pushmodels

import org.json.JSONObject

class PushReceivedEvent internal constructor(
    val notificationEvent: NotificationEvent,
    val receivedTimestamp: Long,
    val sentTimestamp : Long,
    val messageType: String?,
    val pushData: Map<String, String>?,
    userId: String? = notificationEvent.userId,
) : NotificationEvent(
    notificationEvent.source,
    notificationEvent.destinations,
    notificationEvent.buId,
    notificationEvent.notificationMessage,
    userId
) {
    override fun toJson(): JSONObject {
        return super.toJson().apply {
            put("receivedTimestamp", receivedTimestamp)
            put("sentTimestamp", sentTimestamp)
            // pushData is kept on the event but not written here, and org.json's put leaves the
            // key out when messageType is null.
            put("messageType", messageType)
        }
    }
}
