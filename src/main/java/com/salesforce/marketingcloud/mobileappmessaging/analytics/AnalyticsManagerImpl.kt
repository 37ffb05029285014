package com.salesforce.marketingcloud.mobileappmessaging.analytics

import com.salesforce.marketingcloud.inappmessaging.models.IamEvent
import com.salesforce.marketingcloud.inappmessaging.models.MamAppConfigEvent
import com.salesforce.marketingcloud.inappmessaging.models.TriggerEvent
import com.salesforce.marketingcloud.inboxmodels.InboxDeleteEvent
import com.salesforce.marketingcloud.inboxmodels.InboxInteractionEvent
import com.salesforce.marketingcloud.inboxmodels.InboxMessageDownloadedEvent
import com.salesforce.marketingcloud.inboxmodels.InboxOpenEvent
import com.salesforce.marketingcloud.inboxmodels.InboxReadEvent
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessagingComponent
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessagingConfig
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessagingInitializationStatus
import com.salesforce.marketingcloud.mobileappmessaging.appconfig.AppConfig
import com.salesforce.marketingcloud.mobileappmessaging.appconfig.AppConfigComponent
import com.salesforce.marketingcloud.mobileappmessaging.billing.MonthlyActiveDeviceBillingHandler
import com.salesforce.marketingcloud.mobileappmessaging.jobs.SdkJobHandler
import com.salesforce.marketingcloud.mobileappmessaging.jobs.SdkJobScheduler
import com.salesforce.marketingcloud.mobileappmessaging.storage.MobileAppMessagingStorageManager
import com.salesforce.marketingcloud.pushmodels.NotificationClickEvent
import com.salesforce.marketingcloud.pushmodels.NotificationEvent
import com.salesforce.marketingcloud.pushmodels.NotificationOpenEvent
import com.salesforce.marketingcloud.pushmodels.PushReceivedEvent
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.http.NetworkManager
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobConfig
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobResult
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.DebugEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.EventCallback
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.ManualFlushEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.OnApplicationBackgroundEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.OnApplicationForegroundEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.SdkEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.TrackedEvent

import org.json.JSONObject

/**
 * Analytics Component Implementation
 *
 * This component handles analytics collection and sending for MobileAppMessaging.
 */
internal class AnalyticsManagerImpl(
    private val config: MobileAppMessagingConfig,
    private val storageManager: MobileAppMessagingStorageManager,
    private val sdkComponents: SFMCSdkComponents,
    private val networkManager: NetworkManager,
    private val sdkJobScheduler: SdkJobScheduler,
    private val appConfigComponent: AppConfigComponent,
) : AnalyticsManager,
    MobileAppMessagingComponent,
    EngagementEventsListener,
    SdkJobHandler(),
    EventCallback<SdkEvent> {
    companion object {
        private const val TAG = "AnalyticsComponentImpl"
        /**
         * The same key is used for reading, enabling and disabling the runtime toggle, so all
         * three must stay in step.
         */
        private const val ANALYTICS_RUNTIME_TOGGLE = "ANALYTICS_RUNTIME_TOGGLE"
    }

    /**
     * Null until init() and again after tearDown.
     */
    private var billing: MonthlyActiveDeviceBillingHandler? = null

    // Guards [isAppInForeground] and serializes the foreground/background and
    // config-update transitions of the time-based trigger.
    private var isAppInForeground = false
    private val foregroundLock = Object()

    // Initialized lazily once the network client exists and analytics are enabled
    @Volatile
    private var mamEngagementAnalytics: MAMEngagementAnalytics? = null

    @Volatile
    private var mamCustomEngagementEvent: MAMCustomEngagementEvent? = null

    @Volatile
    private var networkClient: EngagementAnalyticsNetworkClient? = null

    /**
     * Guards creation and teardown of the three fields below. They are volatile so componentState
     * and onEventPublished can read them without taking this lock.
     */
    private val engagementAnalyticsLock = Object()

    /**
     * Each tick schedules a send of all pending engagement work.
     */
    private val timeBasedTrigger = ForegroundTimer(onFired = { scheduleSendAllEngagementEvents() })

    /**
     * Tear down the engagement analytics components, optionally dropping the network client too.
     */
    private fun deinitEngagementAnalytics(clearNetworkClient: Boolean = false) {
        // The same lock as initialization, so a rebuild cannot interleave with a teardown and
        // capture a client that is being dropped.
        synchronized(engagementAnalyticsLock) {
            if (mamEngagementAnalytics != null) {
                mamEngagementAnalytics = null
                SdkLogger.MAM.d(TAG) { "MAMEngagementAnalytics torn down" }
            }
            if (mamCustomEngagementEvent != null) {
                mamCustomEngagementEvent = null
                SdkLogger.MAM.d(TAG) { "MAMCustomEventAnalytics torn down" }
            }
            // Only a full teardown drops the network client; a runtime disable keeps it for re-enabling.
            if (clearNetworkClient) {
                networkClient = null
            }
        }
    }

    private fun ensureEngagementAnalyticsInitialized() {
        synchronized(engagementAnalyticsLock) {
            // Reads the volatile field once, so both handlers below are built with the same
            // client.
            val client = networkClient
            if (client == null) {
                SdkLogger.MAM.d(TAG) { "Skipping engagement analytics init: component not initialized yet" }
                return
            }
            // Only missing handlers are created, so repeated enableAnalytics calls keep existing
            // instances and their state.
            if (mamEngagementAnalytics == null) {
                mamEngagementAnalytics =
                    MAMEngagementAnalytics(
                        storageManager,
                        sdkComponents,
                        sdkJobScheduler,
                        client,
                    )
                SdkLogger.MAM.d(TAG) { "MAMEngagementAnalytics initialized successfully" }
            }
            if (mamCustomEngagementEvent == null) {
                // Every event entering the custom queue schedules a non-immediate send of all job
                // families.
                mamCustomEngagementEvent =
                    MAMCustomEngagementEvent(
                        storageManager,
                        sdkComponents,
                        sdkJobScheduler,
                        client,
                        appConfigComponent,
                        onThresholdReached = { scheduleSendAllEngagementEvents() },
                    )
                SdkLogger.MAM.d(TAG) { "MAMCustomEventAnalytics initialized successfully" }
            }
        }
    }

    /**
     * Handle a manual flush request.
     *
     * Flushes through [scheduleFlush] only when realtime events and manual flush are both enabled.
     */
    private fun handleManualFlush() {
        SdkLogger.MAM.d(TAG) { "Handling manual flush event" }

        // Both flags must be on. Realtime acts as the parent switch over manual flush.
        if (!appConfigComponent.isRealtimeEventEnabled()) {
            SdkLogger.MAM.d(TAG) { "Manual flush skipped: realtime events disabled" }
            return
        }

        if (!appConfigComponent.isManualFlushEnabled()) {
            SdkLogger.MAM.d(TAG) { "Manual flush skipped: manual flush is disabled" }
            return
        }

        scheduleFlush()
    }

    /**
     * Apply a fresh [AppConfig]'s time-based trigger to the running timer.
     *
     * Called from the App Config event. When the interval changed, stops any running
     * timer, then starts a new timer with the config's interval when enabled and in
     * foreground. When the config flips off (or the parent realtime kill switch is
     * disabled) the timer stays stopped.
     */
    private fun onTimeBasedConfigUpdated(config: AppConfig.RealtimeEventConfig) {
        // 0L stands for "trigger off" when compared with the timer's current interval. For
        // example, a config with realtime on, time-based on and 30000 ms yields 30000. Turning
        // either flag off yields 0, whatever intervalMs says.
        val intervalMs =
            if (config.enabled && config.timeBasedTrigger.enabled) {
                config.timeBasedTrigger.intervalMs
            } else {
                0L
            }
        // Held with the same lock as the foreground and background handlers. Without it, a
        // background event could stop the timer between this check and start(), leaving a timer
        // running while the app is backgrounded.
        synchronized(foregroundLock) {
            // Repeated config events that carry the same interval leave a running timer untouched
            // instead of stopping and restarting it.
            if (intervalMs == timeBasedTrigger.currentIntervalMs) {
                SdkLogger.MAM.d(TAG) {
                    "Time-based config unchanged (intervalMs=$intervalMs); skipping timer update"
                }
                return
            }
            // The timer is stopped before the foreground check, so a backgrounded app never keeps
            // a timer on the old interval. The next foreground start reads the interval from
            // appConfigComponent, not from this config object.
            timeBasedTrigger.stop()
            if (!isAppInForeground) {
                SdkLogger.MAM.d(TAG) {
                    "Time-based trigger config updated while backgrounded; timer will start on next foreground"
                }
                return
            }
            if (intervalMs > 0L) {
                SdkLogger.MAM.d(TAG) { "Time-based trigger config updated; restarting with interval ${intervalMs}ms" }
                timeBasedTrigger.start(intervalMs)
            } else {
                SdkLogger.MAM.d(TAG) {
                    "Time-based trigger config updated; trigger disabled " +
                        "(realtimeEnabled=${config.enabled}, timeBasedEnabled=${config.timeBasedTrigger.enabled})"
                }
            }
        }
    }

    /**
     * Log [msg] at WARNING and return [JobResult.FAILURE].
     */
    private fun failJob(msg: String): JobResult {
        SdkLogger.MAM.w(TAG) { msg }
        return JobResult.FAILURE
    }

    /**
     * Gate an analytics-event recording on the component's enabled state.
     *
     * When analytics are disabled (runtime toggle off), the event is dropped
     * and a warning is logged.
     *
     * @param description Short human-readable event label used in the warning log when the event is dropped.
     * @param record Block that records the event when analytics are enabled.
     */
    private fun recordEvent(
        description: String,
        record: () -> Unit,
    ) {
        // The toggle is checked at record time, not at subscription time. Even when enabled, the
        // record blocks use null-safe calls, so nothing is recorded while mamEngagementAnalytics
        // is null.
        if (areAnalyticsEnabled()) {
            record()
        } else {
            SdkLogger.MAM.w(TAG) { "Analytics are disabled. $description event not recorded" }
        }
    }

    /**
     * Schedule the three job families a flush needs, if service protection allows a request.
     * The custom-events scheduling is skipped if [AppConfigComponent.isEngagementEventsEnabled] is false,
     * the engagement scheduling if analytics are disabled.
     */
    private fun scheduleFlush() {
        try {
            // When service protection refuses the request, nothing is scheduled, not even billing.
            if (!networkManager.canMakeRequest(false, "MANUAL_FLUSH")) {
                SdkLogger.MAM.w(TAG) { "Flush blocked by service protection (rate limiting)" }
                return
            }

            // Billing is scheduled regardless of the engagement-events flag and the analytics
            // toggle.
            sdkJobScheduler.scheduleBilling()
            if (appConfigComponent.isEngagementEventsEnabled()) {
                // immediate = true here, unlike the non-immediate scheduling in
                // scheduleSendAllEngagementEvents.
                sdkJobScheduler.scheduleCustomEvent(immediate = true)
            } else {
                SdkLogger.MAM.d(TAG) { "Skipping custom event scheduling: engagement events disabled" }
            }
            if (areAnalyticsEnabled()) {
                sdkJobScheduler.scheduleEngagement()
            } else {
                SdkLogger.MAM.d(TAG) { "Skipping engagement scheduling: analytics disabled" }
            }
            SdkLogger.MAM.d(TAG) { "Scheduled flush jobs" }
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Failed to schedule flush jobs" }
        }
    }

    /**
     * Schedule every engagement job family that may have new work to flush. Called when an
     * event enters the custom event queue, on time-based trigger ticks and on foreground and
     * background transitions.
     */
    private fun scheduleSendAllEngagementEvents() {
        // Unlike scheduleFlush, there is no service-protection check here. It runs on every queue
        // entry, timer tick and foreground or background transition.
        try {
            sdkJobScheduler.scheduleBilling()
            if (appConfigComponent.isEngagementEventsEnabled()) {
                sdkJobScheduler.scheduleCustomEvent(immediate = false)
            } else {
                SdkLogger.MAM.d(TAG) { "Skipping custom event scheduling: engagement events disabled" }
            }
            if (areAnalyticsEnabled()) {
                sdkJobScheduler.scheduleEngagement()
            } else {
                SdkLogger.MAM.d(TAG) { "Skipping engagement scheduling: analytics disabled" }
            }
            SdkLogger.MAM.d(TAG) { "Scheduled flush jobs" }
        } catch (e: Exception) {
            // A scheduler failure is logged instead of propagating into the event handler or timer
            // tick that called this.
            SdkLogger.MAM.e(TAG, e) { "Failed to schedule flush jobs" }
        }
    }

    /**
     * Start the periodic time-based trigger if both the realtime kill switch and
     * the time-based sub-config are enabled on the current [AppConfigComponent].
     *
     * Called while holding [foregroundLock], after [isAppInForeground] was set to `true`.
     */
    private fun startTimeBasedTriggerIfEnabled() {
        // The realtime switch is checked first. A null interval means the time-based sub-config is
        // off.
        if (!appConfigComponent.isRealtimeEventEnabled()) {
            SdkLogger.MAM.d(TAG) { "Time-based trigger not started: realtime events disabled" }
            return
        }
        val intervalMs = appConfigComponent.getTimeBasedIntervalMs()
        if (intervalMs == null) {
            SdkLogger.MAM.d(TAG) { "Time-based trigger not started: time-based trigger disabled" }
            return
        }
        SdkLogger.MAM.d(TAG) { "Starting time-based trigger with interval ${intervalMs}ms" }
        timeBasedTrigger.start(intervalMs)
    }

    /**
     * Check if analytics are enabled via the runtime toggle manager.
     *
     * @return true if analytics are enabled, false otherwise
     */
    override fun areAnalyticsEnabled(): Boolean =
        sdkComponents.runtimeToggleManager.isFeatureEnabled(
            ANALYTICS_RUNTIME_TOGGLE,
            config.analyticsEnabled,
        )

    /**
     * Get the component name for runtime control.
     *
     * @return The component name "AnalyticsComponent"
     */
    override fun componentName(): String = "AnalyticsComponent"

    /**
     * Get the current state of the analytics component.
     *
     * @return JSONObject containing component state information, or null if it could not be built
     */
    override fun componentState(): JSONObject? =
        try {
            JSONObject()
                .apply {
                    put("analytics_enabled", areAnalyticsEnabled())
                    put("component_name", componentName())
                    put("engagement_analytics_initialized", mamEngagementAnalytics != null)
                    put("custom_events_initialized", mamCustomEngagementEvent != null)
                    // The counts are added only for handlers that exist. Each call queries
                    // storage, so the cost grows with the number of stored items.
                    mamEngagementAnalytics?.let {
                        put(
                            "events_count",
                            storageManager
                                .engagementItemStorage
                                .getAllItemsByItemType(EngagementItem.Type.ENGAGEMENT_TYPES)
                                .size,
                        )
                    }
                    mamCustomEngagementEvent?.let {
                        put(
                            "custom_events_count",
                            storageManager
                                .engagementItemStorage
                                .getAllItemsByItemType(
                                    arrayOf(EngagementItem.Type.CUSTOM_EVENT),
                                ).size,
                        )
                    }
                }
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Failed to generate component state: ${e.message}" }
            null
        }

    /**
     * Disable the analytics component in response to a runtime control command.
     */
    override fun disableAnalytics() {
        SdkLogger.MAM.w(TAG) { "Analytics Runtime Toggle Disabled" }
        sdkComponents.runtimeToggleManager.disableFeature(ANALYTICS_RUNTIME_TOGGLE)
        // The network client is kept here, so a later enableAnalytics can rebuild both handlers
        // without another init().
        deinitEngagementAnalytics()
    }

    /**
     * Enable the analytics component in response to a runtime control command.
     */
    override fun enableAnalytics() {
        SdkLogger.MAM.w(TAG) { "Analytics Runtime Toggle Enabled" }
        sdkComponents.runtimeToggleManager.enableFeature(ANALYTICS_RUNTIME_TOGGLE)
        // Does nothing until init() has created the network client
        ensureEngagementAnalyticsInitialized()
    }

    /**
     * Initialize the Analytics component with the global configuration
     */
    override fun init(statusBuilder: MobileAppMessagingInitializationStatus.Builder) {
        SdkLogger.MAM.d(TAG) { "Initializing AnalyticsComponent" }
        try {
            // Subscribe to the events this component handles
            sdkComponents.eventMessenger.subscribe(
                this,
                // app foreground/background events
                OnApplicationForegroundEvent::class.java,
                OnApplicationBackgroundEvent::class.java,
                // push-related events
                PushReceivedEvent::class.java,
                NotificationClickEvent::class.java,
                NotificationOpenEvent::class.java,
                // event-related events
                TrackedEvent::class.java,
                IamEvent::class.java,
                TriggerEvent::class.java,
                // utility events
                DebugEvent::class.java,
                ManualFlushEvent::class.java,
                MamAppConfigEvent::class.java,
                // inbox-related events
                InboxMessageDownloadedEvent::class.java,
                InboxOpenEvent::class.java,
                InboxInteractionEvent::class.java,
                InboxReadEvent::class.java,
                InboxDeleteEvent::class.java,
            )

            val client =
                EngagementAnalyticsNetworkClient(
                    config,
                    storageManager,
                    networkManager,
                )
            // Must be assigned before ensureEngagementAnalyticsInitialized, which returns early
            // while networkClient is null. The same client instance is shared by billing and both
            // engagement handlers.
            networkClient = client

            // Initialize billing handler
            billing =
                MonthlyActiveDeviceBillingHandler(
                    storageManager,
                    sdkComponents,
                    networkManager,
                    sdkJobScheduler,
                    client,
                )

            // Engagement analytics are only set up while the runtime toggle is on; enableAnalytics() covers later changes.
            if (areAnalyticsEnabled()) {
                ensureEngagementAnalyticsInitialized()
            }

            SdkLogger.MAM.d(TAG) { "AnalyticsComponent initialized successfully. Current status: ${areAnalyticsEnabled()}" }
            statusBuilder.addInitializedComponent(this)
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Failed to initialize AnalyticsComponent: ${e.message}" }
            // Any exception during setup, including in the subscription, marks the whole component
            // as unrecoverable.
            statusBuilder.unrecoverableException(e)
        }
    }

    /**
     * Implement this method to receive events from the messenger.
     *
     * @param event The sent event.
     */
    override fun onEventPublished(event: SdkEvent) {
        SdkLogger.MAM.d(TAG) { "Event received: $event." }
        // Billing sees every published event, including flush and config events, before the early
        // returns below. It is null before init and after tearDown.
        billing?.onEventPublished(event)

        // Handle manual flush
        if (event is ManualFlushEvent) {
            handleManualFlush()
            return
        }

        if (event is MamAppConfigEvent) {
            onTimeBasedConfigUpdated(AppConfig.fromAppConfigResponse(event.data).realtimeEventConfig)
            return
        }

        if (event is OnApplicationForegroundEvent) {
            // isAppInForeground must be set before startTimeBasedTriggerIfEnabled, and under
            // foregroundLock, so a concurrent config update sees the new state.
            synchronized(foregroundLock) {
                isAppInForeground = true
                // Recorded inside the lock, so the foreground engagement event and the timer start
                // happen as one transition.
                recordEvent("Foreground") { mamEngagementAnalytics?.onEventPublished(event) }
                startTimeBasedTriggerIfEnabled()
                scheduleSendAllEngagementEvents()
            }
            return
        }

        if (event is OnApplicationBackgroundEvent) {
            synchronized(foregroundLock) {
                isAppInForeground = false
                // Stopping under the lock keeps a config update from restarting the timer after
                // the app went to the background. Queued events are still scheduled for sending on
                // the way out.
                timeBasedTrigger.stop()
                scheduleSendAllEngagementEvents()
            }
            return
        }

        // When custom event analytics is missing (before init, after a runtime disable or after
        // tearDown), the treatment falls back to 0. No high-priority flush happens then, but the
        // event still reaches recordEvent below.
        val treatment = mamCustomEngagementEvent?.processEvent(event) ?: run {
            SdkLogger.MAM.w(TAG) { "Unable to process event: custom event analytics unavailable" }
            0
        }

        // A treatment of 2 marks a high-priority event, which forces a flush when realtime events are enabled.
        if (treatment == 2) {
            if (appConfigComponent.isRealtimeEventEnabled()) {
                SdkLogger.MAM.d(TAG) { "High-priority event detected, triggering immediate flush" }
                scheduleFlush()
            } else {
                SdkLogger.MAM.d(TAG) { "High-priority flush skipped: realtime events disabled" }
            }
        }

        // Forward the event to engagement analytics while analytics are enabled.
        recordEvent("Engagement event") { mamEngagementAnalytics?.onEventPublished(event) }
    }

    /**
     * Execute JobScheduler job configuration.
     *
     * @param jobConfig Job configuration.
     * @return JobResult of job processing, [JobResult.FAILURE] when the job is unknown or its handler is unavailable.
     */
    override fun processJob(
        sdk: SFMCSdk,
        jobConfig: JobConfig,
    ): JobResult {
        val jobId = jobConfig.jobId
        SdkLogger.MAM.d(TAG) { "Processing job: $jobId" }
        fun cannotProcessJob(what: String) = failJob("Cannot process job $jobId ($what)")
        // Returns FAILURE when the matching handler is null, for example after a runtime disable
        // or before init.
        return when (jobId) {
            // Manual flush jobs are routed to the custom event processor
            "CUSTOM_EVENT", "MANUAL_FLUSH" ->
                mamCustomEngagementEvent?.processJob(jobConfig) ?: cannotProcessJob("custom event analytics unavailable")
            "BILLING" -> billing?.processJob(jobConfig) ?: cannotProcessJob("billing unavailable")
            "ENGAGEMENT" -> mamEngagementAnalytics?.processJob(jobConfig) ?: cannotProcessJob("engagement analytics unavailable")
            else -> failJob("Unknown $jobId. Cannot process job.")
        }
    }

    /**
     * Record MobileAppMessaging open app event
     *
     * @param event The app open event.
     */
    override fun recordAppOpen(event: OnApplicationForegroundEvent) = recordEvent("App open") { mamEngagementAnalytics?.recordAppOpen(event) }

    /**
     * Record MobileAppMessaging open app from push event
     *
     * @param event The notification event.
     */
    override fun recordAppOpenFromPush(event: NotificationEvent) = recordEvent("App open from push") { mamEngagementAnalytics?.recordAppOpenFromPush(event) }

    /**
     * Record MobileAppMessaging push button click event
     *
     * @param event The notification click event.
     */
    override fun recordPushButtonClick(event: NotificationEvent) =
        recordEvent("Push button click") { mamEngagementAnalytics?.recordPushButtonClick(event as NotificationClickEvent) }

    /**
     * Record MobileAppMessaging push image click event
     *
     * @param event The notification click event.
     */
    override fun recordPushImageClick(event: NotificationEvent) =
        recordEvent("Push image click") { mamEngagementAnalytics?.recordPushImageClick(event as NotificationClickEvent) }

    /**
     * Record MobileAppMessaging push received event
     *
     * @param event The push received event.
     */
    override fun recordPushReceived(event: PushReceivedEvent) = recordEvent("Push received") { mamEngagementAnalytics?.recordPushReceived(event) }

    /**
     * Unsubscribe from the messenger, stop the time-based trigger and release the billing
     * and engagement analytics handlers together with the network client.
     */
    override fun tearDown(changingApplication: Boolean) {
        SdkLogger.MAM.d(TAG) { "Tearing down AnalyticsComponent. Changing application: $changingApplication" }
        // Unsubscribing first stops new foreground or config events from restarting the timer
        // while teardown proceeds.
        sdkComponents.eventMessenger.unsubscribe(this)
        timeBasedTrigger.stop()
        if (billing != null) {
            billing = null
            SdkLogger.MAM.d(TAG) { "BillingHandler torn down" }
        }
        // Dropping the client makes a later enableAnalytics a no-op until init() runs again.
        deinitEngagementAnalytics(clearNetworkClient = true)
    }
}
