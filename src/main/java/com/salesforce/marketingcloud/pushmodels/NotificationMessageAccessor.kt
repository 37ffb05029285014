package com.salesforce.marketingcloud.pushmodels

import com.salesforce.marketingcloud.pushmodels.exceptions.InvalidJsonException
import com.salesforce.marketingcloud.pushmodels.exceptions.MissingFieldException
import com.salesforce.marketingcloud.pushmodels.exceptions.UnsupportedWidgetException
import org.json.JSONObject

/**
 * Provides access to methods on a [NotificationMessage] that are internal to the SDK.
 */
class NotificationMessageAccessor {
    /**
     * Exposes NotificationMessage members that are internal to the SDK. fromPushData throws the
     * listed exceptions when the map is not a valid message push.
     */
    companion object {
        // Provide access to internal factory

        /**
         * Returns a [NotificationMessage] from a Map.  Must be a valid Message Push
         * NotificationMessage or exception will be thrown.
         *
         * @param data - map of data from push message
         * @return the [NotificationMessage] object extracted from the push data
         */
        @Throws(MissingFieldException::class, InvalidJsonException::class, UnsupportedWidgetException::class)
        @JvmStatic
        fun fromPushData(data: Map<String, String>): NotificationMessage = NotificationMessage.fromPushData(data)

        // Provide access to the notification id
        @JvmStatic
        fun notificationId(message: NotificationMessage, id: Int) {
            // The id is written onto the passed message itself and nothing is returned, so callers
            // keep using that same instance.
            message.notificationId = id
        }

        // Provide access to internal method
        @JvmStatic
        fun toJson(message: NotificationMessage): JSONObject = message.toJson()
    }
}
