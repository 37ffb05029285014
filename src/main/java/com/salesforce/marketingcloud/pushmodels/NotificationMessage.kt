package com.salesforce.marketingcloud.pushmodels

import android.util.Base64
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger

private const val TAG = "NotificationMessage"

/**
 * Converts this message to an open event. The userId given here overrides the one on the
 * intermediate event.
 */
internal fun NotificationMessage.asNotificationOpenEvent(
    base64EncodedData: String? = this.context,
    receivedTimestamp: Long = System.currentTimeMillis(),
    sentTimestamp: Long = System.currentTimeMillis(),
    userId: String? = null
): NotificationOpenEvent {
    val pushEvent = this.toNotificationEvent(
        base64EncodedData = base64EncodedData,
        receivedTimestamp = receivedTimestamp,
        sentTimestamp = sentTimestamp,
        userId = userId
    )
    return pushEvent.toNotificationOpenEvent(userId)
}

internal fun NotificationMessage.asNotificationDisplayedEvent(
    base64EncodedData: String? = this.context,
    receivedTimestamp: Long = System.currentTimeMillis(),
    sentTimestamp: Long = System.currentTimeMillis(),
    userId: String? = null
) : NotificationDisplayedEvent {
    val pushEvent = this.toNotificationEvent(
        base64EncodedData = base64EncodedData,
        receivedTimestamp = receivedTimestamp,
        sentTimestamp = sentTimestamp,
        userId = userId
    )
    return pushEvent.toNotificationDisplayedEvent(userId)
}

internal fun NotificationMessage.asPushReceivedEvent(
    base64EncodedData: String? = this.context,
    receivedTimestamp: Long = System.currentTimeMillis(),
    sentTimestamp: Long = System.currentTimeMillis(),
    messageType: String?,
    pushData: Map<String, String>?,
    userId: String? = null
) : PushReceivedEvent {
    val pushEvent = this.toNotificationEvent(
        base64EncodedData = base64EncodedData,
        receivedTimestamp = receivedTimestamp,
        sentTimestamp = sentTimestamp,
        userId = userId
    )
    // Unlike the other events, the received event keeps both timestamps and writes them to its
    // JSON.
    return pushEvent.toPushReceivedEvent(
        receivedTimestamp,
        sentTimestamp,
        messageType,
        pushData,
        userId
    )
}

internal fun NotificationMessage.asNotificationClickEvent(
    base64EncodedData: String? = this.context,
    receivedTimestamp: Long = System.currentTimeMillis(),
    sentTimestamp: Long = System.currentTimeMillis(),
    actionType: String,
    actionItemId: String,
    title: String?,
    userId: String? = null
): NotificationClickEvent {
    val pushEvent = this.toNotificationEvent(
        base64EncodedData = base64EncodedData,
        receivedTimestamp = receivedTimestamp,
        sentTimestamp = sentTimestamp,
        userId = userId
    )
    return pushEvent.toNotificationClickEvent(
        actionType,
        actionItemId,
        title,
        userId
    )
}

/**
 * Reads source, destinations and buId from the context. buId falls back to this message's id when
 * the context is null, blank or can't be parsed.
 */
fun NotificationMessage.toNotificationEvent(
    base64EncodedData: String? = this.context,
    receivedTimestamp: Long = System.currentTimeMillis(),
    sentTimestamp: Long = System.currentTimeMillis(),
    userId: String? = null
): NotificationEvent {
    val parsedData = parseBase64EncodedData(base64EncodedData)
    return NotificationEvent(
        source = parsedData.source,
        destinations = parsedData.destinations,
        buId = parsedData.buId ?: this.id,
        notificationMessage = this,
        userId = userId
    )
}

/**
 * Never throws: any failure is logged and gives ParsedData(0, 0, null). For example, the encoded
 * text "3:5:abc" gives ParsedData(3, 5, "abc").
 */
fun parseBase64EncodedData(base64EncodedData: String?): ParsedData {
    try {
        if (base64EncodedData.isNullOrBlank()) {
            SdkLogger.Push.d(TAG) { "Context Null or Blank" }
            return ParsedData(0, 0, null)
        }

        val decodedBytes = Base64.decode(base64EncodedData, Base64.DEFAULT)
        val decodedString = String(decodedBytes, Charsets.UTF_8)

        // Decoded context is "source:destinations:buId"
        val parts = decodedString.split(":")

        // A buId that contains a colon makes more than three parts, so the whole context is
        // rejected.
        if (parts.size != 3) {
            // Caught below, so a malformed context gives the defaults rather than an error.
            throw IllegalArgumentException("Invalid Context format: expected 3 parts separated by colons, got ${parts.size}")
        }

        // A part that isn't a number becomes 0 without rejecting the other parts.
        val source = parts[0].toIntOrNull() ?: 0
        val destinations = parts[1].toIntOrNull() ?: 0
        val buId = parts[2]

        return ParsedData(source, destinations, buId)
    } catch (e: Exception) {
        SdkLogger.Push.e(TAG, e) { "Error while parseBase64EncodedData" }
        return ParsedData(0, 0, null)
    }
}
