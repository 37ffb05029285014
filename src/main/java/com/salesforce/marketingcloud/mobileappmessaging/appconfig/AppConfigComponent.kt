/*
 * Keeps the app configuration for mobile app messaging (realtime event trigger settings and
 * engagement event settings) in the module's SharedPreferences, with a nullable in-memory copy of
 * each value. After init subscribes it to SDK events, foreground events and qualifying silent
 * pushes schedule a config fetch, and MamAppConfigEvent payloads are parsed and written to both
 * preferences and the in-memory copy. Getters return the cached value when set, otherwise read
 * preferences with a hardcoded default and cache the result. The save, clear and getter methods
 * all synchronize on lock, and tearDown removes the subscription.
 */
package com.salesforce.marketingcloud.mobileappmessaging.appconfig

import android.content.SharedPreferences
import androidx.core.content.edit
import com.salesforce.marketingcloud.inappmessaging.models.MamAppConfigEvent
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessagingComponent
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessagingInitializationStatus
import com.salesforce.marketingcloud.mobileappmessaging.appconfig.AppConfig.EventConfig
import com.salesforce.marketingcloud.mobileappmessaging.appconfig.AppConfig.EventConfig.ActiveEvent
import com.salesforce.marketingcloud.mobileappmessaging.appconfig.AppConfig.RealtimeEventConfig
import com.salesforce.marketingcloud.mobileappmessaging.jobs.SdkJobScheduler
import com.salesforce.marketingcloud.mobileappmessaging.storage.MobileAppMessagingStorageManager
import com.salesforce.marketingcloud.pushmodels.SilentPushEvent
import com.salesforce.marketingcloud.pushmodels.shouldHandleForMam
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobConfig
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobResult
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.EventCallback
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.OnApplicationForegroundEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.SdkEvent
import org.json.JSONArray
import org.json.JSONObject

/**
 * The silent-push predicate defaults to shouldHandleForMam and decides which silent pushes
 * schedule a fetch; a different one can be passed in through the constructor.
 */
internal class AppConfigComponent(
    val sfmcSdkComponents: SFMCSdkComponents,
    private val sdkJobScheduler: SdkJobScheduler,
    private val getAppConfigJob: GetAppConfigJob,
    private val storage: MobileAppMessagingStorageManager,
    private val isMessageForAppConfigComponent: (SilentPushEvent) -> Boolean = { it.shouldHandleForMam() },
) : MobileAppMessagingComponent, EventCallback<SdkEvent> {

    // Taken once from storage at construction, so every read and write below goes to the same
    // preferences instance.
    private val modulePreferences: SharedPreferences = storage.modulePreferences

    // Stores the active events as a JSON array of objects, for example [{"eventName":"purchase"}],
    // which is the shape getEventConfig and getActiveEvents parse back. Each cache field is set
    // next to its put inside the same locked block, so a getter cannot read a cache value that is
    // half updated.
    private fun saveEventConfig(config: EventConfig) = synchronized(lock) {
        modulePreferences.edit {
            putBoolean(KEY_ENABLE_ENGAGEMENT_EVENTS, config.enableEngagementEvents).also {
                cachedEnableEngagementEvents = config.enableEngagementEvents
            }
            val json = JSONArray().apply {
                config.activeEvents.forEach { event ->
                    put(JSONObject().apply { put("eventName", event.eventName) })
                }
            }.toString()
            putString(KEY_ACTIVE_EVENTS, json).also {
                cachedActiveEvents = config.activeEvents
            }
        }
    }

    // Writes all six realtime settings in one edit and sets the matching cache fields alongside,
    // so KEY_ENABLED, the marker getRealtimeEventConfig checks, is always written together with
    // the other five.
    private fun saveRealtimeEventConfig(config: RealtimeEventConfig) = synchronized(lock) {
        modulePreferences.edit {
            putBoolean(KEY_ENABLED, config.enabled).also { cachedEnabled = config.enabled }
            putBoolean(KEY_TIME_BASED_ENABLED, config.timeBasedTrigger.enabled).also {
                cachedTimeBasedEnabled = config.timeBasedTrigger.enabled
            }
            putLong(KEY_TIME_BASED_INTERVAL_MS, config.timeBasedTrigger.intervalMs).also {
                cachedTimeBasedIntervalMs = config.timeBasedTrigger.intervalMs
            }
            putBoolean(KEY_COUNT_BASED_ENABLED, config.countBasedTrigger.enabled).also {
                cachedCountBasedEnabled = config.countBasedTrigger.enabled
            }
            putInt(KEY_COUNT_BASED_THRESHOLD, config.countBasedTrigger.eventThresholdCount).also {
                cachedCountBasedThreshold = config.countBasedTrigger.eventThresholdCount
            }
            putBoolean(KEY_MANUAL_FLUSH_ENABLED, config.manualFlushEnabled).also {
                cachedManualFlushEnabled = config.manualFlushEnabled
            }
        }
    }

    // Nulling the cache forces the next getter to read preferences again. Because KEY_ENABLED and
    // KEY_ENABLE_ENGAGEMENT_EVENTS are removed, getRealtimeEventConfig and getEventConfig fall
    // back to AppConfig.getDefault(), while the single-value getters fall back to their hardcoded
    // defaults (true, 60000 ms, 20).
    internal fun clearConfig() {
        synchronized(lock) {
            cachedEnabled = null
            cachedTimeBasedEnabled = null
            cachedTimeBasedIntervalMs = null
            cachedCountBasedEnabled = null
            cachedCountBasedThreshold = null
            cachedManualFlushEnabled = null
            cachedEnableEngagementEvents = null
            cachedActiveEvents = null
            modulePreferences.edit {
                remove(KEY_ENABLED)
                remove(KEY_TIME_BASED_ENABLED)
                remove(KEY_TIME_BASED_INTERVAL_MS)
                remove(KEY_COUNT_BASED_ENABLED)
                remove(KEY_COUNT_BASED_THRESHOLD)
                remove(KEY_MANUAL_FLUSH_ENABLED)
                remove(KEY_ENABLE_ENGAGEMENT_EVENTS)
                remove(KEY_ACTIVE_EVENTS)
            }
        }
    }

    override fun componentName(): String = COMPONENT_NAME

    // Reports only the cached values and reads no preferences, so a setting that has not been read
    // or saved since construction or clearConfig shows as JSON null even when it is stored. Active
    // events are listed as plain name strings, not as objects.
    override fun componentState(): JSONObject {
        val realtimeJson = JSONObject().apply {
            put("enabled", cachedEnabled ?: JSONObject.NULL)
            put("timeBasedEnabled", cachedTimeBasedEnabled ?: JSONObject.NULL)
            put("timeBasedIntervalMs", cachedTimeBasedIntervalMs ?: JSONObject.NULL)
            put("countBasedEnabled", cachedCountBasedEnabled ?: JSONObject.NULL)
            put("countBasedThreshold", cachedCountBasedThreshold ?: JSONObject.NULL)
            put("manualFlushEnabled", cachedManualFlushEnabled ?: JSONObject.NULL)
        }
        val eventJson = JSONObject().apply {
            put("enableEngagementEvents", cachedEnableEngagementEvents ?: JSONObject.NULL)
            val activeEventsArray = JSONArray()
            cachedActiveEvents?.forEach { activeEventsArray.put(it.eventName) }
            put("activeEvents", activeEventsArray)
        }
        return JSONObject().apply {
            put("name", componentName())
            put("realtimeEventConfig", realtimeJson)
            put("eventConfig", eventJson)
        }
    }

    // Guards the cache fields and the preference writes; it is internal, so other code in the
    // module can synchronize on the same object.
    internal val lock = Any()

    // For each cache field, null means not loaded yet; otherwise it holds the last value read from
    // or saved to preferences.
    private var cachedEnabled: Boolean? = null
    private var cachedTimeBasedEnabled: Boolean? = null
    private var cachedTimeBasedIntervalMs: Long? = null
    private var cachedCountBasedEnabled: Boolean? = null
    private var cachedCountBasedThreshold: Int? = null
    private var cachedManualFlushEnabled: Boolean? = null
    private var cachedEnableEngagementEvents: Boolean? = null
    private var cachedActiveEvents: List<ActiveEvent>? = null


    // The presence of the engagement flag key is used as a sign that an event config has been
    // saved; without it the default config is returned and nothing is cached.
    internal fun getEventConfig(): EventConfig = synchronized(lock) {
        if (!modulePreferences.contains(KEY_ENABLE_ENGAGEMENT_EVENTS)) return AppConfig.getDefault().eventConfig
        val enableEngagementEvents = cachedEnableEngagementEvents
            ?: modulePreferences.getBoolean(KEY_ENABLE_ENGAGEMENT_EVENTS, true)
                .also { cachedEnableEngagementEvents = it }
        // Entries that fail to parse or have an empty event name are skipped
        val activeEvents = cachedActiveEvents
            ?: (modulePreferences.getString(KEY_ACTIVE_EVENTS, null)?.let { json ->
                try {
                    // Example: '[{"eventName":"a"},{"x":1},"b"]' yields only ActiveEvent("a"),
                    // because the second entry has an empty optString and getJSONObject throws on
                    // the third.
                    val array = JSONArray(json)
                    (0 until array.length()).mapNotNull { i ->
                        try {
                            array.getJSONObject(i).optString("eventName").takeIf { it.isNotEmpty() }?.let { ActiveEvent(it) }
                        } catch (e: Exception) {
                            null
                        }
                    }
                } catch (e: Exception) {
                    // Unparseable JSON yields an empty list, and that list is cached, so the
                    // string is not parsed again until a save or clearConfig.
                    emptyList()
                }
            } ?: emptyList()).also { cachedActiveEvents = it }
        EventConfig(enableEngagementEvents = enableEngagementEvents, activeEvents = activeEvents)
    }

    // Uses KEY_ENABLED as the saved marker. Since saveRealtimeEventConfig writes all six keys
    // together, the per-key defaults below apply only to preferences written some other way.
    internal fun getRealtimeEventConfig(): RealtimeEventConfig = synchronized(lock) {
        if (!modulePreferences.contains(KEY_ENABLED)) return AppConfig.getDefault().realtimeEventConfig
        val enabled = cachedEnabled
            ?: modulePreferences.getBoolean(KEY_ENABLED, true)
                .also { cachedEnabled = it }
        val timeEnabled = cachedTimeBasedEnabled
            ?: modulePreferences.getBoolean(KEY_TIME_BASED_ENABLED, true)
                .also { cachedTimeBasedEnabled = it }
        val intervalMs = cachedTimeBasedIntervalMs
            ?: modulePreferences.getLong(KEY_TIME_BASED_INTERVAL_MS, 60000L)
                .also { cachedTimeBasedIntervalMs = it }
        val countEnabled = cachedCountBasedEnabled
            ?: modulePreferences.getBoolean(KEY_COUNT_BASED_ENABLED, true)
                .also { cachedCountBasedEnabled = it }
        val threshold = cachedCountBasedThreshold
            ?: modulePreferences.getInt(KEY_COUNT_BASED_THRESHOLD, 20)
                .also { cachedCountBasedThreshold = it }
        val manualFlush = cachedManualFlushEnabled
            ?: modulePreferences.getBoolean(KEY_MANUAL_FLUSH_ENABLED, true)
                .also { cachedManualFlushEnabled = it }
        RealtimeEventConfig(
            enabled = enabled,
            timeBasedTrigger = RealtimeEventConfig.TimeBasedTrigger(enabled = timeEnabled, intervalMs = intervalMs),
            countBasedTrigger = RealtimeEventConfig.CountBasedTrigger(enabled = countEnabled, eventThresholdCount = threshold),
            manualFlushEnabled = manualFlush,
        )
    }

    // Unlike getEventConfig, this does no presence check, so it returns true when nothing has been
    // saved.
    internal fun isEngagementEventsEnabled(): Boolean = synchronized(lock) {
        cachedEnableEngagementEvents ?: modulePreferences
            .getBoolean(KEY_ENABLE_ENGAGEMENT_EVENTS, true)
            .also { cachedEnableEngagementEvents = it }
    }

    // Uses the same parsing and the same cache field as getEventConfig, so whichever method runs
    // first fills the cache for the other. It returns an empty list when no string is stored.
    internal fun getActiveEvents(): List<ActiveEvent> = synchronized(lock) {
        // Entries that fail to parse or have an empty event name are skipped
        cachedActiveEvents ?: (modulePreferences.getString(KEY_ACTIVE_EVENTS, null)?.let { json ->
            try {
                val array = JSONArray(json)
                (0 until array.length()).mapNotNull { i ->
                    try {
                        array.getJSONObject(i).optString("eventName").takeIf { it.isNotEmpty() }?.let { ActiveEvent(it) }
                    } catch (e: Exception) {
                        null
                    }
                }
            } catch (e: Exception) {
                emptyList()
            }
        } ?: emptyList()).also { cachedActiveEvents = it }
    }

    internal fun isRealtimeEventEnabled(): Boolean = synchronized(lock) {
        cachedEnabled ?: modulePreferences
            .getBoolean(KEY_ENABLED, true)
            .also { cachedEnabled = it }
    }

    // Returns null when the time trigger is disabled, and in that case it does not load the
    // interval into the cache. With nothing stored the trigger counts as enabled and the result is
    // 60000.
    internal fun getTimeBasedIntervalMs(): Long? = synchronized(lock) {
        val timeEnabled = cachedTimeBasedEnabled ?: modulePreferences
            .getBoolean(KEY_TIME_BASED_ENABLED, true)
            .also { cachedTimeBasedEnabled = it }
        if (!timeEnabled) null
        else cachedTimeBasedIntervalMs ?: modulePreferences
            .getLong(KEY_TIME_BASED_INTERVAL_MS, 60000L)
            .also { cachedTimeBasedIntervalMs = it }
    }

    // Returns null when the count trigger is disabled; with nothing stored the result is 20.
    internal fun getCountBasedThreshold(): Int? = synchronized(lock) {
        val countEnabled = cachedCountBasedEnabled ?: modulePreferences
            .getBoolean(KEY_COUNT_BASED_ENABLED, true)
            .also { cachedCountBasedEnabled = it }
        if (!countEnabled) null
        else cachedCountBasedThreshold ?: modulePreferences
            .getInt(KEY_COUNT_BASED_THRESHOLD, 20)
            .also { cachedCountBasedThreshold = it }
    }

    // Defaults to true when no value has been saved.
    internal fun isManualFlushEnabled(): Boolean = synchronized(lock) {
        cachedManualFlushEnabled ?: modulePreferences
            .getBoolean(KEY_MANUAL_FLUSH_ENABLED, true)
            .also { cachedManualFlushEnabled = it }
    }

    // Subscribes this component to the three event types handled in onEventPublished; the status
    // builder is not touched.
    override fun init(statusBuilder: MobileAppMessagingInitializationStatus.Builder) {
        sfmcSdkComponents.eventMessenger.subscribe(
            this,
            OnApplicationForegroundEvent::class.java,
            SilentPushEvent::class.java,
            MamAppConfigEvent::class.java,
        )
    }

    // Foreground events always schedule a fetch, while silent pushes schedule one only when the
    // constructor predicate accepts them.
    override fun onEventPublished(event: SdkEvent) {
        when (event) {
            is OnApplicationForegroundEvent -> sdkJobScheduler.scheduleGetAppConfig()
            is SilentPushEvent -> if (isMessageForAppConfigComponent(event)) sdkJobScheduler.scheduleGetAppConfig()
            is MamAppConfigEvent -> {
                // Builds both config sections from the event payload and persists the realtime
                // section first, then the event section.
                val appConfig = AppConfig.fromAppConfigResponse(event.data)
                saveRealtimeEventConfig(appConfig.realtimeEventConfig)
                saveEventConfig(appConfig.eventConfig)
            }
        }
    }

    // Runs the fetch job given at construction and returns its JobResult unchanged.
    fun processGetAppConfigJob(sdk: SFMCSdk, jobConfig: JobConfig): JobResult {
        return getAppConfigJob.processJob(sdk, jobConfig)
    }

    // Only the event subscription is removed; the cached values and stored preferences stay as
    // they are.
    override fun tearDown(changingApplication: Boolean) {
        sfmcSdkComponents.eventMessenger.unsubscribe(this)
    }

    companion object {

        const val COMPONENT_NAME = "AppConfigComponent"
        /**
         * The two prefixes group the stored keys by config section; changing a key's string would
         * leave previously saved values unread.
         */
        private const val KEY_PREFIX_REALTIME_CONFIG = "realtime_event_config_"
        private const val KEY_PREFIX_EVENT_CONFIG = "event_config_"
        private const val KEY_ENABLED = KEY_PREFIX_REALTIME_CONFIG + "enabled"
        private const val KEY_TIME_BASED_ENABLED = KEY_PREFIX_REALTIME_CONFIG + "time_based_enabled"
        private const val KEY_TIME_BASED_INTERVAL_MS = KEY_PREFIX_REALTIME_CONFIG + "time_based_interval_ms"
        private const val KEY_COUNT_BASED_ENABLED = KEY_PREFIX_REALTIME_CONFIG + "count_based_enabled"
        private const val KEY_COUNT_BASED_THRESHOLD = KEY_PREFIX_REALTIME_CONFIG + "count_based_threshold"
        private const val KEY_MANUAL_FLUSH_ENABLED = KEY_PREFIX_REALTIME_CONFIG + "manual_flush_enabled"
        private const val KEY_ENABLE_ENGAGEMENT_EVENTS = KEY_PREFIX_EVENT_CONFIG + "enable_engagement_events"
        private const val KEY_ACTIVE_EVENTS = KEY_PREFIX_EVENT_CONFIG + "active_events"
    }
}
