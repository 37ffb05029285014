/*
 * Turns an app-config API response into an immutable AppConfig that describes realtime analytics
 * flushing and engagement event settings, falling back to built-in defaults wherever data is
 * absent or malformed. fromAppConfigResponse walks payload.nodes[0].items and passes the realtime
 * section to parseRealtimeEventConfig and the "event" section to parseEventConfig. Each parser
 * returns its own default subtree when its section is missing. Server numbers below a floor are
 * replaced with the default rather than raised to the floor. The companion holds no mutable state,
 * so its functions can be called in any order.
 */
package com.salesforce.marketingcloud.mobileappmessaging.appconfig

import com.salesforce.marketingcloud.internal.json.optIntCoerce
import com.salesforce.marketingcloud.internal.json.optLongCoerce
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import org.json.JSONObject

/**
 * Configuration model for MobileAppMessaging app config settings.
 */
data class AppConfig(
    val realtimeEventConfig: RealtimeEventConfig,
    val eventConfig: EventConfig
) {
    /**
     * Realtime event configuration.
     *
     * Controls time-based, count-based, and manual flush of real-time analytics events.
     */
    data class RealtimeEventConfig(
        val enabled: Boolean,
        val timeBasedTrigger: TimeBasedTrigger,
        val countBasedTrigger: CountBasedTrigger,
        val manualFlushEnabled: Boolean
    ) {
        /**
         * Interval for time-based flushing, in milliseconds; after parsing it is either the
         * default 60000 or a server value of at least 10000.
         */
        data class TimeBasedTrigger(
            val enabled: Boolean,
            val intervalMs: Long
        )

        /**
         * After parsing, the threshold is either the default 20 or a server value of at least 5.
         */
        data class CountBasedTrigger(
            val enabled: Boolean,
            val eventThresholdCount: Int
        )
    }

    /**
     * Engagement event configuration.
     */
    data class EventConfig(
        val enableEngagementEvents: Boolean,
        val activeEvents: List<ActiveEvent>
    ) {
        /**
         * parseEventConfig only creates entries whose name is non-empty.
         */
        data class ActiveEvent(
            val eventName: String
        )
    }

    companion object {
        private const val TAG = "AppConfig"

        // JSON keys for realtime event config
        private const val KEY_REALTIME_EVENT_CONFIG = "realtimeEventConfig"
        /**
         * The same "enabled" key is read at three levels: in the realtime section itself and
         * inside each of the two trigger objects.
         */
        private const val KEY_REALTIME_ENABLED = "enabled"
        private const val KEY_TIME_BASED_TRIGGER = "timeBasedTrigger"
        private const val KEY_INTERVAL_MS = "intervalMs"
        private const val KEY_COUNT_BASED_TRIGGER = "countBasedTrigger"
        private const val KEY_EVENT_THRESHOLD_COUNT = "eventThresholdCount"
        private const val KEY_MANUAL_FLUSH_ENABLED = "manualFlushEnabled"

        // JSON keys for engagement event config
        private const val KEY_EVENT_CONFIG = "event"
        private const val KEY_ENABLE_ENGAGEMENT_EVENTS = "enableEngagementEvents"
        private const val KEY_ACTIVE_EVENTS = "activeEvents"
        private const val KEY_EVENT_NAME = "eventName"

        // Defaults for realtime event config
        const val DEFAULT_REALTIME_ENABLED = true
        /**
         * These public defaults feed getDefault and every fallback branch in
         * parseRealtimeEventConfig.
         */
        const val DEFAULT_TIME_BASED_ENABLED = true
        const val DEFAULT_TIME_BASED_INTERVAL_MS = 60_000L
        const val DEFAULT_COUNT_BASED_ENABLED = true
        const val DEFAULT_COUNT_BASED_THRESHOLD = 20
        const val DEFAULT_MANUAL_FLUSH_ENABLED = true

        // Defaults for engagement event config
        const val DEFAULT_ENABLE_ENGAGEMENT_EVENTS = true

        // Lower bounds for server-provided values
        private const val MIN_TIME_BASED_INTERVAL_MS = 10_000L
        /**
         * Floors are checked with >=, so a server value exactly equal to a floor is accepted;
         * anything lower is swapped for the default, not for the floor.
         */
        private const val MIN_COUNT_BASED_THRESHOLD = 5

        /**
         * Parse AppConfig from the API response JSON.
         * Uses defaults for any missing fields.
         */
        fun fromAppConfigResponse(appConfigData: JSONObject?): AppConfig {
            // A null response goes straight to defaults without entering the try block.
            if (appConfigData == null) return getDefault()

            return try {
                // Expected shape: payload.nodes is an array whose first element carries an items
                // object, which holds realtimeEventConfig and event.
                val nodes = appConfigData.optJSONObject("payload")?.optJSONArray("nodes")
                // A missing or empty nodes array yields defaults; only index 0 is ever read, so
                // any extra nodes are ignored.
                if (nodes == null || nodes.length() == 0) return getDefault()

                // getJSONObject throws if the first node is not an object, and the catch below
                // turns that into a full default config; a missing items object leaves both
                // section objects null.
                val items = nodes.getJSONObject(0).optJSONObject("items")
                val realtimeJson = items?.optJSONObject(KEY_REALTIME_EVENT_CONFIG)
                val eventJson = items?.optJSONObject(KEY_EVENT_CONFIG)

                AppConfig(
                    realtimeEventConfig = parseRealtimeEventConfig(realtimeJson),
                    eventConfig = parseEventConfig(eventJson)
                )
            } catch (e: Exception) {
                // Any exception here discards the whole result, so both sections fall back to
                // defaults even if one of them would have parsed.
                SdkLogger.MAM.w(TAG) { "Error parsing app config from response, using defaults: ${e.message}" }
                getDefault()
            }
        }

        fun getDefault(): AppConfig = AppConfig(
            realtimeEventConfig = getDefaultRealtimeEventConfig(),
            eventConfig = getDefaultEventConfig()
        )

        private fun getDefaultRealtimeEventConfig(): RealtimeEventConfig = RealtimeEventConfig(
            enabled = DEFAULT_REALTIME_ENABLED,
            timeBasedTrigger = RealtimeEventConfig.TimeBasedTrigger(
                enabled = DEFAULT_TIME_BASED_ENABLED,
                intervalMs = DEFAULT_TIME_BASED_INTERVAL_MS
            ),
            countBasedTrigger = RealtimeEventConfig.CountBasedTrigger(
                enabled = DEFAULT_COUNT_BASED_ENABLED,
                eventThresholdCount = DEFAULT_COUNT_BASED_THRESHOLD
            ),
            manualFlushEnabled = DEFAULT_MANUAL_FLUSH_ENABLED
        )

        private fun getDefaultEventConfig(): EventConfig = EventConfig(
            enableEngagementEvents = DEFAULT_ENABLE_ENGAGEMENT_EVENTS,
            activeEvents = emptyList()
        )

        /**
         * Each field falls back on its own, so a present section with a missing trigger object
         * still yields that trigger's defaults.
         */
        private fun parseRealtimeEventConfig(json: JSONObject?): RealtimeEventConfig {
            if (json == null) return getDefaultRealtimeEventConfig()

            val timeTrigger = json.optJSONObject(KEY_TIME_BASED_TRIGGER)
            val countTrigger = json.optJSONObject(KEY_COUNT_BASED_TRIGGER)

            // Parse interval with minimum safeguard — server values below MIN_TIME_BASED_INTERVAL_MS
            // are ignored and the default is used instead
            val rawIntervalMs = timeTrigger?.optLongCoerce(KEY_INTERVAL_MS, DEFAULT_TIME_BASED_INTERVAL_MS)
                ?: DEFAULT_TIME_BASED_INTERVAL_MS
            // Example: an intervalMs of 5000 is below 10000 and becomes 60000, not 10000, while
            // 10000 and 120000 are kept as sent.
            val intervalMs = if (rawIntervalMs >= MIN_TIME_BASED_INTERVAL_MS) {
                rawIntervalMs
            } else {
                SdkLogger.MAM.d(TAG) { "Ignoring server returned timeBasedTrigger.intervalMs=$rawIntervalMs as it is below safeguard minimum of $MIN_TIME_BASED_INTERVAL_MS. Using default value $DEFAULT_TIME_BASED_INTERVAL_MS" }
                DEFAULT_TIME_BASED_INTERVAL_MS
            }

            // Parse count threshold with minimum safeguard
            val rawThreshold = countTrigger?.optIntCoerce(KEY_EVENT_THRESHOLD_COUNT, DEFAULT_COUNT_BASED_THRESHOLD)
                ?: DEFAULT_COUNT_BASED_THRESHOLD
            // Example: an eventThresholdCount of 3 becomes 20, while 5 or 50 are kept.
            val threshold = if (rawThreshold >= MIN_COUNT_BASED_THRESHOLD) {
                rawThreshold
            } else {
                SdkLogger.MAM.d(TAG) { "Ignoring server returned countBasedTrigger.eventThresholdCount=$rawThreshold as it is below safeguard minimum of $MIN_COUNT_BASED_THRESHOLD. Using default value $DEFAULT_COUNT_BASED_THRESHOLD" }
                DEFAULT_COUNT_BASED_THRESHOLD
            }

            return RealtimeEventConfig(
                enabled = json.optBoolean(KEY_REALTIME_ENABLED, DEFAULT_REALTIME_ENABLED),
                timeBasedTrigger = RealtimeEventConfig.TimeBasedTrigger(
                    enabled = timeTrigger?.optBoolean(KEY_REALTIME_ENABLED, DEFAULT_TIME_BASED_ENABLED)
                        ?: DEFAULT_TIME_BASED_ENABLED,
                    intervalMs = intervalMs
                ),
                countBasedTrigger = RealtimeEventConfig.CountBasedTrigger(
                    enabled = countTrigger?.optBoolean(KEY_REALTIME_ENABLED, DEFAULT_COUNT_BASED_ENABLED)
                        ?: DEFAULT_COUNT_BASED_ENABLED,
                    eventThresholdCount = threshold
                ),
                manualFlushEnabled = json.optBoolean(KEY_MANUAL_FLUSH_ENABLED, DEFAULT_MANUAL_FLUSH_ENABLED)
            )
        }

        private fun parseEventConfig(json: JSONObject?): EventConfig {
            if (json == null) return getDefaultEventConfig()

            // The engagement flag defaults to true when the key is absent.
            val enableEngagement = json.optBoolean(KEY_ENABLE_ENGAGEMENT_EVENTS, DEFAULT_ENABLE_ENGAGEMENT_EVENTS)

            val activeEvents = mutableListOf<EventConfig.ActiveEvent>()
            val activeEventsArray = json.optJSONArray(KEY_ACTIVE_EVENTS)
            if (activeEventsArray != null) {
                // Each entry is parsed under its own try, so a bad entry is logged and skipped
                // while the rest of the list is still built.
                for (i in 0 until activeEventsArray.length()) {
                    try {
                        // This throws for entries that are not JSON objects, which lands in the
                        // catch below.
                        val eventObj = activeEventsArray.getJSONObject(i)
                        val eventName = eventObj.optString(KEY_EVENT_NAME)
                        // optString returns an empty string when the key is missing, so nameless
                        // entries are dropped; duplicates are not filtered, and the list keeps the
                        // order of the array.
                        if (eventName.isNotEmpty()) {
                            activeEvents.add(EventConfig.ActiveEvent(eventName = eventName))
                        }
                    } catch (e: Exception) {
                        SdkLogger.MAM.w(TAG) { "Error parsing active event at index $i: ${e.message}" }
                    }
                }
            }

            // A present section with no activeEvents array gives an empty list.
            return EventConfig(
                enableEngagementEvents = enableEngagement,
                activeEvents = activeEvents
            )
        }
    }
}
