package com.salesforce.marketingcloud.cdp.events

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.salesforce.marketingcloud.cdp.consent.Consent
import com.salesforce.marketingcloud.cdp.logging.CdpLogger
import java.util.Locale
import java.util.UUID
import kotlin.concurrent.thread
import kotlin.jvm.JvmStatic

/**
 * Base class for creating [Event]s.
 *
 */
abstract class Event @JvmOverloads constructor(eventType: String, attributes: Map<String, Any?>? = null, private val allowReservedName: Boolean = false, id: String? = null) {

    val id = id ?: UUID.randomUUID().toString()
    /**
     * Validation runs during construction, so a blank or reserved type throws
     * IllegalArgumentException from the constructor and from the factory methods.
     */
    val eventType = validatedEventType(eventType)
    val attributes = validatedEventAttributes(attributes)

    internal abstract fun getCategory(): Category

    private fun validatedEventType(eventType: String): String {
        require(eventType.isNotBlank()) { "Event Type $eventType cannot be empty or consist of only whitespace characters." }
        val trimmedEventType = eventType.trim()
        // The check is case-insensitive on the trimmed value. For example, " AppLaunch " is
        // rejected unless allowReservedName is true.
        if (! allowReservedName) require(trimmedEventType.lowercase(Locale.US) !in reservedEventTypes) { "Event Type '$trimmedEventType' is reserved. Other reserved event types: $reservedEventTypes" }
        if (trimmedEventType != eventType) CdpLogger.w(TAG) { "Event Type '$eventType' was trimmed to '$trimmedEventType'." }
        return trimmedEventType
    }

    private fun validatedEventAttributes(attributes: Map<String, Any?>?): Map<String, Any?>? {
        // Null and empty input both become null, never an empty map.
        if (attributes.isNullOrEmpty()) return null

        // Invalid entries are dropped with a warning instead of failing the event. Keys that trim
        // to the same text, like "a" and " a", collapse, and toMap keeps the later one.
        return attributes.mapNotNull { (key, value) ->
            val validatedKey = validatedEventAttributeKey(key)
            if (isValidEventAttributeValue(value) && validatedKey != null) {
                validatedKey to value
            } else {
                CdpLogger.w(TAG) { "Event attribute '$key' with value '$value' is invalid and was dropped." }
                null
            }
        }.toMap()
    }

    private fun validatedEventAttributeKey(key: String): String? {
        // This string is built only for the warning message.
        val reserved = reservedKeys.joinToString(",")
        val trimmedKey = key.trim()
        return when {
            trimmedKey.isBlank() -> {
                CdpLogger.w(TAG) { "Event attribute key '$key' cannot be empty or consist of only whitespace characters." }
                return null
            }

            trimmedKey.lowercase(Locale.US) in reservedKeys -> {
                CdpLogger.w(TAG) { "Event attribute key '$key' is reserved. Reserved keys: $reserved" }
                return null
            }

            key != trimmedKey -> {
                CdpLogger.w(TAG) { "Event attribute key '$key' was trimmed to '$trimmedKey'." }
                return trimmedKey
            }

            else -> trimmedKey
        }
    }

    /**
     * Only primitives, String, Char and null pass. Lists, maps and other objects are dropped.
     */
    private fun isValidEventAttributeValue(value: Any?): Boolean {
        return when (value) {
            is Byte, is Short, is Int, is Long, is Float, is Double, is Boolean, is String, is Char, null -> true
            else -> false
        }
    }

    internal enum class Category {
        ENGAGEMENT {
            override fun toString(): String {
                return "engagement"
            }
        },
        PROFILE {
            override fun toString(): String {
                return "profile"
            }
        },
        CONSENT {
            override fun toString(): String {
                return "consent"
            }
        };

        val priority: Int
            get() = when (this) {
                CONSENT -> 0
                PROFILE -> 10
                ENGAGEMENT -> 20
            }
    }

    companion object {

        private const val TAG = "Event"

        /**
         * This constant is the String that is associated with a Advertiser ID Opt Out.
         */

        const val ADVERTISER_ID_OPT_OUT = "00000000-0000-0000-0000-000000000000"

        /**
         * Input is lowercased before lookup, so these entries must stay lowercase.
         */
        private val reservedEventTypes = listOf(
            "appfirstlaunch",
            "applaunch",
            "appupdate",
            "screenview",
        )

        /**
         * Attribute keys are lowercased before lookup, so these entries must stay lowercase too.
         */
        private val reservedKeys = listOf(
            "deviceid",
            "eventid",
            "sessionid",
            "datetime",
            "eventtype",
            "category",
            "latitude",
            "longitude",
            "channel",
        )

        /**
         * Use to create an [EngagementEvent]; this is a convenience method for
         * [EngagementEvent.create]
         *
         * @param eventType the name of the Engagement Event
         * @param eventAttributes the attribute map of a given event
         * @param allowReservedName if you need to use a reserved name (e.g. 'app' things) set this to true to use the reserved value
         * @param id an optional random id string to override the auto-generated random uuid
         */
        @JvmStatic
        @JvmOverloads
        fun engagement(eventType: String, eventAttributes: Map<String, Any?>? = null, allowReservedName: Boolean = false, id: String? = null): Event {
            return EngagementEvent.create(eventType, eventAttributes, allowReservedName, id)
        }

        /**
         * Use to create a [ProfileEvent].
         *
         * @param eventType the name of the Profile Event
         * @param eventAttributes the attribute map of a given event
         * @param id an optional random id string to override the auto-generated random uuid
         */
        @JvmStatic
        @JvmOverloads
        fun profile(eventType: String, eventAttributes: Map<String, Any?>? = null, id: String? = null): Event {
            return ProfileEvent.create(eventType, eventAttributes, id)
        }

        /**
         * Looks up the Advertising ID on a background thread and passes it to [listener],
         * or [ADVERTISER_ID_OPT_OUT] when it is unavailable or ad tracking is limited.
         *
         * @param context the application context
         * @param listener allows for a callback on the async execution of the Advertising ID lookup
         */
        @JvmStatic
        fun getAdvertisingId(context: Context, listener: (String) -> Unit) {
            // Each call starts a new thread, and the listener runs on that thread, not the
            // caller's.
            thread {
                // Stays the opt-out value if the lookup throws or limited ad tracking is on.
                var advertisingId: String = ADVERTISER_ID_OPT_OUT
                try {
                    try {
                        val adInfo: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                        if (!adInfo.isLimitAdTrackingEnabled) {
                            advertisingId = adInfo.id.toString()
                        }
                    } catch (e: Exception) {
                        CdpLogger.w(TAG) { "Unable to retrieve the Advertising ID." }
                    }
                } finally {
                    // Sitting in finally, the listener is called exactly once. Its exceptions are
                    // logged and swallowed so they don't escape the thread.
                    try {
                        listener(advertisingId)
                    } catch (e: Exception) {
                        CdpLogger.w(TAG) { "Advertising ID listener failed." }
                    }
                }
            }
        }

        /**
         * Use to create a [ConsentEvent].
         */
        internal fun consent(consent: Consent): Event {
            return ConsentEvent(consent)
        }
    }
}
