/*
 * Builds a click event by copying the source, destinations, business unit and message of an
 * existing notification event, then adding the action details the user chose.
 */
package com.salesforce.marketingcloud.pushmodels

import org.json.JSONObject

class NotificationClickEvent(
    notificationEvent: NotificationEvent,
    val actionType: String,
    val actionItemId: String,
    val title: String?,
    userId: String? = notificationEvent.userId,
) : NotificationEvent(
    notificationEvent.source,
    notificationEvent.destinations,
    notificationEvent.buId,
    notificationEvent.notificationMessage,
    userId,
) {

    /**
     * Extends the parent's JSON with the action fields; a null title leaves no title key, because
     * JSONObject.put with a null value removes the name.
     */
    override fun toJson(): JSONObject {
        return super.toJson().apply {
            put("actionType", actionType)
            put("actionItemId", actionItemId)
            put("title", title)
        }
    }
}
