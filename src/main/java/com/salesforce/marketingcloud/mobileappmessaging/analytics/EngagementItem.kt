/*
 * Holds one engagement event and round-trips it through a flat JSON string. toJson writes the
 * fixed fields, with eventType stored as its numeric index rather than its name, and then merges
 * the payload entries into the same top-level object. fromJson reverses this by treating every key
 * outside RESERVED_KEYS as payload. Because both share one namespace, a payload key named like a
 * fixed field replaces that field on write and is read back as the field, not as payload. toJson
 * never writes id, so its output parses back with id -1.
 */
package com.salesforce.marketingcloud.mobileappmessaging.analytics

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.util.SFMCExtension
import org.json.JSONException
import org.json.JSONObject

/**
 * Data class for engagement items
 */
data class EngagementItem(
    val id: Int? = 0,
    val eventType: Type,
    val category: Event.Category? = Event.Category.ENGAGEMENT,
    val timeStamp: Long = System.currentTimeMillis(), // When event occurred
    val status: Int,
    val payload: Map<String, Any?>?,
    val userIdentifier: String? = null
) {

    /**
     * Extract sessionId from payload
     */
    val sessionId: String?
        get() = payload?.get("sessionId") as? String

    /**
     * Serialize EngagementItem to JSON string
     *
     * Payload values are serialized based on their types:
     * - String, Int, Long, Boolean, Double: Stored directly as JSON primitives
     * - Map<String, Any>: Stored as JSONObject objects
     * - Other types: Converted using toString()
     */
    fun toJson(): String? {
        // Only JSONException is caught; it yields null.
        return try {
            val json = JSONObject().apply {
                // E.g. OPEN is stored as 3.
                put("eventType", eventType.index)
                // A null category is written as "", which fromJson reads back as ENGAGEMENT, so
                // null does not survive a round trip.
                put("category", category?.name ?: "")
                put("timeStamp", timeStamp)
                put("status", status)
                // A null userIdentifier is written as "" and read back as null.
                put("userIdentifier", userIdentifier ?: "")

                // Payload keys are written after the fixed fields, so a key such as "status"
                // replaces the fixed value. A null value goes to the else branch and is stored as
                // the string "null". Any type not listed, such as a List, is stored as its string
                // form.
                payload?.forEach { (key, value) ->
                    when (value) {
                        is String -> put(key, value)
                        is Int -> put(key, value)
                        is Long -> put(key, value)
                        is Boolean -> put(key, value)
                        is Double -> put(key, value)
                        is Map<*, *> -> put(key, JSONObject(value))
                        else -> put(key, value.toString())
                    }
                }
            }
            json.toString()
        } catch (e: JSONException) {
            SdkLogger.MAM.w("EngagementItem") { "Failed to serialize EngagementItem to JSON: ${e.message}" }
            null
        }
    }

    /**
     * index is the stored form, and fromIndex relies on each index being unique; the current
     * values run 0 to 16 with no gaps.
     */
    enum class Type(val index: Int) {
        FIRST_APP_OPEN(0),
        APP_OPEN(1),
        RECEIVED(2),
        OPEN(3),
        IMAGE_CLICK(4),
        BUTTON_CLICK(5),
        MAD_EVENT(6),
        CUSTOM_EVENT(7),

        // In-app message engagement types
        INAPP_DISPLAYED(8),
        INAPP_RECEIVED(9),
        INAPP_COMPLETED(10),
        INAPP_TRIGGERED(11),

        // Inbox engagement types
        INBOX_RECEIVED(12),
        INBOX_OPEN(13),
        INBOX_DELETE(14),
        INBOX_INTERACTED(15),
        INBOX_READ(16);
        override fun toString(): String = name

        /**
         * ENGAGEMENT_TYPES holds 15 of the 17 constants. fromIndex searches the entries linearly
         * and returns null for an unknown index, e.g. 17.
         */
        companion object {
            /**
             * Engagement types, excluding MAD_EVENT and CUSTOM_EVENT.
             */
            val ENGAGEMENT_TYPES = arrayOf(
                FIRST_APP_OPEN,
                APP_OPEN,
                RECEIVED,
                OPEN,
                IMAGE_CLICK,
                BUTTON_CLICK,
                INAPP_DISPLAYED,
                INAPP_RECEIVED,
                INAPP_COMPLETED,
                INAPP_TRIGGERED,
                INBOX_RECEIVED,
                INBOX_OPEN,
                INBOX_DELETE,
                INBOX_INTERACTED,
                INBOX_READ
            )

            /**
             * Get Type by index value for JSON deserialization
             */
            fun fromIndex(index: Int): Type? = Type.entries.find { it.index == index }
        }
    }

    /**
     * These are the fixed fields that toJson writes, plus "id".
     */
    companion object {
        /**
         * Reserved keys that should not be included in the custom payload map.
         * These are fields that are explicitly handled during JSON parsing.
         */
        private val RESERVED_KEYS = setOf(
            "id",
            "eventType",
            "category",
            "timeStamp",
            "status",
            "userIdentifier"
        )

        /**
         * Deserialize EngagementItem from JSON string
         */
        fun fromJson(jsonString: String?): EngagementItem? {
            // Null, empty or whitespace-only input returns null before any parsing.
            if (jsonString.isNullOrBlank()) {
                SdkLogger.MAM.w("EngagementItem") { "Failed to deserialize EngagementItem from JSON: null or empty input" }
                return null
            }

            // A missing or non-numeric eventType makes getInt throw JSONException, so the whole
            // call returns null.
            return try {
                val json = JSONObject(jsonString)

                // Parse eventType
                val eventTypeIndex = json.getInt("eventType")
                // An unknown index returns null from fromJson itself, through the non-local return
                // inside run.
                val eventType = Type.fromIndex(eventTypeIndex)
                    ?: run {
                        SdkLogger.MAM.w("EngagementItem") { "Invalid eventType index: $eventTypeIndex" }
                        return null
                    }

                // Parse optional fields with defaults
                val categoryName = json.optString("category").takeIf { it.isNotEmpty() }
                // An unknown name such as "FOO" makes valueOf throw, and it falls back to
                // ENGAGEMENT, the same as a missing or empty category.
                val category = categoryName?.let {
                    runCatching { Event.Category.valueOf(it) }.getOrNull()
                } ?: Event.Category.ENGAGEMENT

                // Extract custom payload (all non-reserved keys)
                val payload = json.keys().asSequence()
                    .filterNot { it in RESERVED_KEYS }
                    .toList()
                    .mapNotNull { key ->
                        val value: Any? = runCatching {
                            // Each value is re-read by its detected type. Nested JSONObjects
                            // become maps through SFMCExtension's toMap, and anything else, such
                            // as a JSONArray, becomes its string form.
                            when (val rawValue = json.get(key)) {
                                is String -> json.getString(key)
                                is Int -> json.getInt(key)
                                is Long -> json.getLong(key)
                                is Boolean -> json.getBoolean(key)
                                is Double -> json.getDouble(key)
                                is JSONObject -> with(SFMCExtension) { rawValue.toMap() }
                                else -> rawValue.toString()
                            }
                        }.getOrElse { exception ->
                            SdkLogger.MAM.w("EngagementItem") {
                                "Failed to extract custom payload for key $key: ${exception.message}"
                            }
                            // A key that fails is logged and left out, and the item is still
                            // built.
                            null
                        }
                        // Null values are dropped, and if no keys remain the payload becomes null
                        // rather than an empty map.
                        value?.let { key to it }
                    }
                    .toMap()
                    .takeIf { it.isNotEmpty() }

                // A missing id reads as -1, not the constructor default of 0.
                val id = json.optInt("id", -1)
                // A missing, zero or negative timeStamp is replaced by the current time, so the
                // item then carries its parse time.
                val timeStamp = json.optLong("timeStamp").takeIf { it > 0 } ?: System.currentTimeMillis()
                // A missing status reads as 0.
                val status = json.optInt("status")
                // Empty or missing becomes null.
                val userIdentifier = json.optString("userIdentifier").takeIf { it.isNotEmpty() }

                EngagementItem(
                    id = id,
                    eventType = eventType,
                    category = category,
                    timeStamp = timeStamp,
                    status = status,
                    payload = payload,
                    userIdentifier = userIdentifier
                )
            } catch (e: JSONException) {
                // Malformed JSON is logged and yields null rather than throwing.
                SdkLogger.MAM.w("EngagementItem") { "Failed to deserialize EngagementItem from JSON: ${e.message}" }
                null
            }
        }
    }
}
