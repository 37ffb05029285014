// Stand-in for the SFMC SDK's Data Cloud module (not served): an event as queued for upload, its payload kept encrypted.
package com.salesforce.marketingcloud.cdp.storage.events

import android.content.ContentValues
import android.database.Cursor
import com.salesforce.marketingcloud.cdp.encryption.CdpEncryption
import com.salesforce.marketingcloud.cdp.events.Event
import com.salesforce.marketingcloud.cdp.exceptions.QueueEventConversionException
import com.salesforce.marketingcloud.cdp.location.Coordinates
import com.salesforce.marketingcloud.cdp.storage.get
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

class QueueEvent(
    val eventId: String,
    val priority: Int,
    val createdDate: Long,
    val payload: JSONObject,
    val failedAttempts: Int = 0,
    val requestId: String? = null,
) {
    fun toContentValues(encryption: CdpEncryption): ContentValues = ContentValues().apply {
        put("event_id", eventId)
        put("priority", priority)
        put("created_date", createdDate)
        put("failed_attempts", failedAttempts)
        put("request_id", requestId)
        put("payload", encryption.encrypt(payload.toString()))
    }

    override fun toString() = "QueueEvent(eventId=$eventId, priority=$priority, payload=$payload)"

    companion object {
        internal fun createFromEvent(event: Event, sessionId: String, location: Coordinates?): QueueEvent {
            val now = System.currentTimeMillis()
            val payload = JSONObject()
            event.attributes?.forEach { (key, value) -> payload.put(key, value ?: JSONObject.NULL) }
            payload.put("eventId", event.id)
            payload.put("eventType", event.eventType)
            payload.put("category", event.getCategory().toString())
            payload.put("dateTime", isoDate(now))
            payload.put("sessionId", sessionId)
            payload.put("channel", "mobile")
            location?.let {
                payload.put("latitude", it.latitude)
                payload.put("longitude", it.longitude)
            }
            return QueueEvent(event.id, event.getCategory().priority, now, payload)
        }

        /** Reads one row; a row that can't be decrypted or parsed throws with its id so it can be dropped. */
        @Throws(QueueEventConversionException::class)
        fun fromCursor(cursor: Cursor, encryption: CdpEncryption): QueueEvent {
            val eventId = cursor.get<String>("event_id")
            return try {
                QueueEvent(
                    eventId!!,
                    cursor.get<Int>("priority") ?: 0,
                    cursor.get<Long>("created_date") ?: 0L,
                    JSONObject(encryption.decrypt(cursor.get<String>("payload")!!)),
                    cursor.get<Int>("failed_attempts") ?: 0,
                    cursor.get<String>("request_id"),
                )
            } catch (e: Exception) {
                throw QueueEventConversionException("Unable to read queued event $eventId", eventId, e)
            }
        }

        private fun isoDate(millis: Long): String =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))
    }
}
