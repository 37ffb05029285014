/*
 * Manages the Inbox module as a process-wide singleton. The companion starts one asynchronous
 * initialization, makes getInstance callers wait on SDK_LOCK until it finishes, and queues
 * requestSdk listeners until both this module and the core SDK are ready. A built instance creates
 * storage and a message manager, then reacts to SDK messenger events: it persists and forwards
 * fetched batches, answers migrations and status flushes with ack events, and applies pushes and
 * notification opens to storage. An enabled gate (GDPR block, then persisted toggle, then config
 * default) decides which callbacks stay subscribed, and enableInbox, disableInbox and GDPR changes
 * flip that set under enabledSubscriptionLock. Storage work mostly goes to the disk I/O executor,
 * with a synchronous fallback when queuing fails, and internalTearDown undoes everything once.
 */
package com.salesforce.marketingcloud.inboxfeature

import android.content.Context
import android.os.Looper
import com.salesforce.marketingcloud.inboxfeature.config.InboxFeatureConfig
import com.salesforce.marketingcloud.inboxfeature.data.parsing.InboxFetchData
import com.salesforce.marketingcloud.inboxfeature.data.parsing.InboxMessagesFetchedEventParser
import com.salesforce.marketingcloud.inboxfeature.storage.InboxStorageManager
import com.salesforce.marketingcloud.inboxmodels.InboxDirtyBatchEvent
import com.salesforce.marketingcloud.inboxmodels.InboxDirtyRow
import com.salesforce.marketingcloud.inboxmodels.InboxEvent
import com.salesforce.marketingcloud.inboxmodels.InboxFeatureReadyEvent
import com.salesforce.marketingcloud.inboxmodels.InboxFetchFailureEvent
import com.salesforce.marketingcloud.inboxmodels.InboxFetchTrigger
import com.salesforce.marketingcloud.inboxmodels.InboxLocalStateMigrationAckEvent
import com.salesforce.marketingcloud.inboxmodels.InboxLocalStateMigrationEvent
import com.salesforce.marketingcloud.inboxmodels.InboxMessage
import com.salesforce.marketingcloud.inboxmodels.InboxMessageAccessor
import com.salesforce.marketingcloud.inboxmodels.InboxMessageDownloadedEvent
import com.salesforce.marketingcloud.inboxmodels.InboxMessagesFetchedEvent
import com.salesforce.marketingcloud.inboxmodels.InboxRecordsMigrationCompleteEvent
import com.salesforce.marketingcloud.inboxmodels.InboxRecordsMigrationEvent
import com.salesforce.marketingcloud.inboxmodels.InboxStatusFlushAckEvent
import com.salesforce.marketingcloud.inboxmodels.InboxStatusFlushRequestEvent
import com.salesforce.marketingcloud.inboxmodels.InboxStoredSuccessEvent
import com.salesforce.marketingcloud.inboxmodels.MamInboxMessagesFetchedEvent
import com.salesforce.marketingcloud.inboxmodels.MceInboxMessagesFetchedEvent
import com.salesforce.marketingcloud.inboxmodels.RefreshInboxRequestedEvent
import com.salesforce.marketingcloud.internal.gdpr.GdprUtils
import com.salesforce.marketingcloud.internal.inbox.InboxPushMessageDetector
import com.salesforce.marketingcloud.internal.util.BundleUtils
import com.salesforce.marketingcloud.pushmodels.isEngagementNotificationEvent
import com.salesforce.marketingcloud.pushmodels.NotificationOpenEvent
import com.salesforce.marketingcloud.pushmodels.PushReceivedEvent
import com.salesforce.marketingcloud.sfmcsdk.InitializationState
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.behaviors.ApplicationLifecycleStateProvider
import com.salesforce.marketingcloud.sfmcsdk.components.behaviors.Behavior
import com.salesforce.marketingcloud.sfmcsdk.components.behaviors.BehaviorListener
import com.salesforce.marketingcloud.sfmcsdk.components.behaviors.BehaviorType
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobConfig
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobResult
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.EventCallback
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.GDPRStatusChangeEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.SdkEvent
import com.salesforce.marketingcloud.sfmcsdk.components.toggles.ToggleState
import com.salesforce.marketingcloud.sfmcsdk.components.utils.namedRunnable
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface
import java.util.EnumSet
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor is private, so instances come only from executeInit, which passes the
 * application context and leaves the fetched-event parser at its default.
 */
class InboxFeature private constructor(
    val config: InboxFeatureConfig,
    private val context: Context,
    private val sdkComponents: SFMCSdkComponents,
    private val inboxMessagesFetchedEventParser: InboxMessagesFetchedEventParser =
        InboxMessagesFetchedEventParser()
) : ModuleInterface {

    /**
     * Singleton state shared by every caller; the volatile flags are read without a lock but
     * written while SDK_LOCK is held.
     */
    companion object {
        private const val TAG = "InboxFeature"

        /** @suppress */
        @Volatile
        internal lateinit var instance: InboxFeature

        /**
         * True from the moment init accepts a first-time call until executeInit finishes, whether
         * it succeeds, fails or throws.
         */
        @Volatile
        private var isInitializing: Boolean = false

        /**
         * Set only from the initialization status's isUsable, and reset to false by a failure, an
         * exception or tearDown.
         */
        @Volatile
        private var isReady: Boolean = false

        /**
         * Serializes init, executeInit and tearDown, and is also the monitor getInstance waits on
         * and executeInit signals with notifyAll.
         */
        private val SDK_LOCK = Object()

        /**
         * Listeners waiting for the result of the current initialization; every add and drain
         * shown happens while SDK_LOCK is held, and each listener is answered at most once.
         */
        private val initializationListeners = mutableListOf<InitializationListener>()

        /**
         * Written on every init call, including calls ignored because initialization already ran,
         * and cleared by tearDown.
         */
        private val configRef = AtomicReference<InboxFeatureConfig>()

        // ===== WhenReady queue mechanism =====

        /**
         * Queue for WhenReadyHandler objects to handle cases where requestSdk() is called before the SDK is ready.
         */
        private val sdkInstanceRequests = mutableListOf<WhenReadyHandler>()

        /**
         * Starts true, so requestSdk handlers wait in sdkInstanceRequests; it becomes false in
         * executeInit when the core SDK is already READY, or later through notifyReady.
         */
        @Volatile
        private var queueSdkRequests: Boolean = true

        /**
         * Start the initialization process for InboxFeature.
         *
         * Initialization runs asynchronously on [singleThreadExecutorService].
         *
         * @param context non-null Context instance.
         * @param config the [InboxFeatureConfig] to use for this initialization.
         * @param sdkComponents [SFMCSdkComponents] required to access core SDK functionality.
         * @param singleThreadExecutorService a single-thread Executor for initialization ([Executors.newSingleThreadExecutor] by default).
         * @param listener optional [InitializationListener] to receive the result of this call.
         */
        @JvmStatic
        @JvmOverloads
        fun init(
            context: Context,
            config: InboxFeatureConfig,
            sdkComponents: SFMCSdkComponents,
            singleThreadExecutorService: ExecutorService = Executors.newSingleThreadExecutor(),
            listener: InitializationListener? = null
        ) {
            SdkLogger.Inbox.d(TAG) { "~~ InboxFeature init() ~~" }
            // The config is recorded before the lock is taken, so a repeated call replaces
            // configRef even though the running instance keeps the config it was built with.
            configRef.set(config)
            synchronized(SDK_LOCK) {
                // Duplicate calls never start a second initialization: a ready feature answers the
                // listener at once with success, and one still initializing registers the listener
                // for the pending result.
                if (isReady || isInitializing) {
                    SdkLogger.Inbox.d(TAG) { "InboxFeature is already ${if (isReady) "initialized" else "initializing"}" }
                    // A listener passed while initialization is still running is registered and
                    // answered when it finishes. An already-ready feature replies at once.
                    if (isReady) {
                        listener?.complete(InboxFeatureInitializationStatus.success())
                    } else if (listener != null) {
                        initializationListeners.add(listener)
                    }
                } else {
                    SdkLogger.Inbox.d(TAG) { "Starting InboxFeature initialization" }

                    // These flags, together with the queue reset below, are set under SDK_LOCK
                    // before the task is submitted, so a concurrent init call already sees
                    // initialization in progress.
                    isReady = false
                    isInitializing = true

                    // During first-time init, SDK requests are queued until the async path is ready.
                    queueSdkRequests = true

                    if (listener != null) {
                        initializationListeners.add(listener)
                    }

                    // init returns as soon as the task is queued; the task's executeInit takes
                    // SDK_LOCK, so it cannot start its work until this init call has released the
                    // lock.
                    namedRunnable(singleThreadExecutorService, "InboxFeature_init") {
                        try {
                            executeInit(context, config, sdkComponents)
                        } finally {
                            SdkLogger.Inbox.d(TAG) { "~~ InboxFeature init complete ~~" }
                        }
                    }
                }
            }
        }

        @JvmStatic
        private fun executeInit(
            context: Context,
            config: InboxFeatureConfig,
            sdkComponents: SFMCSdkComponents
        ) {
            // The whole construction and initialize run while SDK_LOCK is held, so getInstance
            // waiters and tearDown stay blocked until readiness is decided.
            synchronized(SDK_LOCK) {
                try {
                    instance = InboxFeature(config, context.applicationContext, sdkComponents)

                    val initStatus = instance.initialize()
                    SdkLogger.Inbox.d(TAG) { "InboxFeature init finished with status: $initStatus" }

                    // Readiness follows the status's isUsable, and isInitializing is cleared in
                    // the same locked step so waiters never see both flags false mid-decision.
                    isReady = initStatus.isUsable
                    isInitializing = false

                    if (isReady) {
                        // Example: if the core SDK reports READY, queueSdkRequests becomes false
                        // and every queued handler is delivered now; otherwise handlers stay
                        // queued until notifyReady runs.
                        queueSdkRequests = SFMCSdk.initializationState != InitializationState.READY
                        notifySdkRequesters(queueSdkRequests)
                        notifyInitializationListeners(initStatus)
                    } else {
                        // A failed status tears the new instance down so subscriptions made inside
                        // initialize are removed, and queued requests are dropped because no
                        // usable instance will be delivered.
                        instance.internalTearDown()
                        SdkLogger.Inbox.e(TAG) { "InboxFeature initialization failed" }
                        clearInstanceRequests()
                        notifyInitializationListeners(initStatus)
                    }
                } catch (e: Exception) {
                    SdkLogger.Inbox.e(TAG, e) { "Error during InboxFeature initialization" }
                    isReady = false
                    isInitializing = false
                    clearInstanceRequests()
                    notifyInitializationListeners(
                        InboxFeatureInitializationStatus.failed(e)
                    )
                } finally {
                    // Runs on every path, waking each getInstance thread so it can re-check the
                    // flags.
                    SDK_LOCK.notifyAll()
                }
            }
        }

        /**
         * Each listener is called once, a throwing listener is logged without stopping the rest,
         * and the list is emptied so later results are not re-sent.
         */
        private fun notifyInitializationListeners(status: InboxFeatureInitializationStatus) {
            synchronized(initializationListeners) {
                initializationListeners.forEach { listener ->
                    try {
                        listener.complete(status)
                    } catch (e: Exception) {
                        SdkLogger.Inbox.e(TAG, e) { "Error in initialization listener" }
                    }
                }
                initializationListeners.clear()
            }
        }

        /**
         * With queueRequests true this does nothing and leaves handlers queued; with false it
         * delivers all of them in insertion order and empties the queue.
         */
        private fun notifySdkRequesters(queueRequests: Boolean) {
            synchronized(sdkInstanceRequests) {
                if (!queueRequests) {
                    SdkLogger.Inbox.d(TAG) { "Delivering queued SDK requests to ${sdkInstanceRequests.size} listeners" }
                    if (sdkInstanceRequests.isNotEmpty()) {
                        sdkInstanceRequests.forEach { it.deliverSdk() }
                        sdkInstanceRequests.clear()
                    }
                }
            }
        }

        /**
         * Returns the [InboxFeature] instance, waiting while initialization is in progress;
         * throws if [init] was not called.
         */
        @JvmStatic
        fun getInstance(): InboxFeature {
            // This lock-free check throws when neither flag is set, for example before init or
            // after tearDown.
            if (!isInitializing && !isReady) {
                throw IllegalStateException("InboxFeature#init must be called before calling InboxFeature#getInstance")
            }
            return synchronized(SDK_LOCK) {
                // The loop re-checks after every wake-up, so it only leaves once initialization is
                // no longer in progress.
                while (!isReady && isInitializing) {
                    try {
                        SDK_LOCK.wait()
                    } catch (e: InterruptedException) {
                        // The interrupt flag is restored before the exception, so callers up the
                        // stack can still see the interruption.
                        Thread.currentThread().interrupt()
                        throw IllegalStateException("Interrupted while waiting for InboxFeature initialization", e)
                    }
                }
                // Returned while SDK_LOCK is still held, so the value matches the flags the loop
                // just checked.
                instance
            }
        }

        /**
         * Clears queued `requestSdk` requests so they don't get delivered after a tear-down.
         */
        internal fun clearInstanceRequests() {
            synchronized(sdkInstanceRequests) {
                sdkInstanceRequests.clear()
            }
        }

        /**
         * Indicates whether the SDK is in the process of initializing.
         */
        @JvmStatic
        fun isInitializing(): Boolean = isInitializing

        /**
         * Indicates whether the SDK is initialized and ready for use.
         */
        @JvmStatic
        fun isReady(): Boolean = isReady

        /**
         * Called internally to indicate the SDK is ready, and flush any queued requests.
         */
        fun notifyReady() {
            // The flag is cleared before the queue is drained, so requestSdk calls from here on
            // deliver directly instead of queuing.
            queueSdkRequests = false
            notifySdkRequesters(false)
        }

        /**
         * Request a reference to [InboxFeature] on a non-nullable Listener.
         *
         * @param listener the [WhenReadyListener] to receive the [InboxFeature] reference.
         */
        @JvmStatic
        fun requestSdk(listener: WhenReadyListener) {
            requestSdk(null, listener)
        }

        /**
         * Request a reference to [InboxFeature] on a non-nullable Listener (delivered immediately if
         * requests are no longer queued, otherwise queued until the SDK becomes ready).
         *
         * @param looper the optional [Looper] the listener is delivered on.
         * @param listener the [WhenReadyListener] to receive the [InboxFeature] reference.
         */
        @JvmStatic
        fun requestSdk(looper: Looper?, listener: WhenReadyListener) {
            // The handler reads instance when it is delivered, not when requestSdk is called, and
            // catches listener exceptions so one failing listener cannot break delivery to the
            // rest of the queue.
            val handler = object : WhenReadyHandler(looper, listener) {
                override fun execute(listener: WhenReadyListener) {
                    try {
                        listener.ready(instance)
                    } catch (e: Exception) {
                        SdkLogger.Inbox.e(TAG, e) { "Error occurred in ${listener.javaClass.name}" }
                    }
                }
            }

            // Holding the queue's monitor makes the queue-or-deliver choice atomic with
            // notifySdkRequesters and clearInstanceRequests, which drain the same list.
            synchronized(sdkInstanceRequests) {
                if (queueSdkRequests) {
                    sdkInstanceRequests.add(handler)
                } else {
                    handler.deliverSdk()
                }
            }
        }

        /**
         * Unregisters a previously submitted [WhenReadyListener] from [requestSdk].
         *
         * @param listener the [WhenReadyListener] instance used in [requestSdk].
         */
        @JvmStatic
        fun unregisterWhenReadyListener(listener: WhenReadyListener) {
            synchronized(sdkInstanceRequests) {
                // Removes every queued handler wrapping an equal listener; handlers already
                // delivered are unaffected.
                sdkInstanceRequests.removeAll { it.listener == listener }
            }
        }

        /**
         * Internal tear-down for testing and clean re-initialization.
         *
         * @suppress
         */
        @JvmStatic
        internal fun tearDown() {
            // Returns the companion to its pre-init state so init can run again; instance stays
            // assigned but torn down, and queued requests and pending listeners are dropped
            // without being answered.
            synchronized(SDK_LOCK) {
                if (this::instance.isInitialized) {
                    instance.internalTearDown()
                }
                isReady = false
                isInitializing = false
                configRef.set(null)
                synchronized(initializationListeners) {
                    initializationListeners.clear()
                }
                synchronized(sdkInstanceRequests) {
                    sdkInstanceRequests.clear()
                }
                queueSdkRequests = true
            }
        }
    }

    // ===== Instance fields =====

    private val isTornDown = AtomicBoolean(false)

    /**
     * Fallback lifecycle latch used when [sdkComponents] does not expose an
     * [ApplicationLifecycleStateProvider].
     */
    private val fallbackIsAppForegrounded = AtomicBoolean(false)

    /** Lock that guards subscribing and unsubscribing the enabled-state callbacks. */
    internal val enabledSubscriptionLock = Any()

    /**
     * The Inbox message manager. Assigned in [initialize] and cleared by [internalTearDown].
     */
    internal var inboxMessageManager: RealInboxMessageManager? = null
        /**
         * Only this class assigns the manager; other code sees it as read-only and must handle
         * null before initialize and after teardown.
         */
        private set

    /**
     * The Inbox storage manager. Assigned in [initialize] and cleared by [internalTearDown].
     */
    internal var storageManager: InboxStorageManager? = null
        /**
         * Same rule as the message manager; handlers take a local copy or use safe calls because
         * teardown may null it at any time.
         */
        private set

    /**
     * These three flags record which enabled-state callbacks are currently subscribed; they change
     * only while enabledSubscriptionLock is held and let subscribe and unsubscribe be repeated
     * without double registration.
     */
    private var enabledInboxEventSubscribed = false
    private var notificationOpenSubscribed = false
    private var pushReceivedSubscribed = false

    /** Holds the current [InboxFeatureInitializationStatus]. */
    private val initializationStatusRef = AtomicReference<InboxFeatureInitializationStatus>()

    // ===== Component ===========================================================================

    @Throws(JSONException::class)
    override fun getState(): JSONObject {
        // Builds a fresh diagnostic snapshot on each call; nothing in it is cached.
        return JSONObject().apply {
            // Essential fields
            put("moduleName", "INBOX_FEATURE_MODULE".lowercase(Locale.ROOT))
            put("version", "1.0.0")
            // After internalTearDown clears the status, this reports "UNKNOWN".
            put("initializationStatus", initializationStatusRef.get()?.toString() ?: "UNKNOWN")
            put("isReady", isReady())
            put("isInitializing", isInitializing())
            put("isTornDown", isTornDown.get())
            put("config", config.toString())

            // Reading the gate touches storage and can throw; then inboxEnabled is omitted and the
            // manager state is skipped, but the rest of the snapshot is still returned.
            val enabled = try {
                isInboxEnabledInternal().also { put("inboxEnabled", it) }
            } catch (e: Exception) {
                SdkLogger.Inbox.e(TAG, e) { "Failed to read the Inbox enabled state for the module state" }
                false
            }

            // The manager state is only reported while the Inbox is enabled.
            if (enabled) {
                inboxMessageManager?.let { put("inboxMessageManager", it.componentState()) }
            }
        }
    }

    // ===== Initialization =====

    /**
     * Creates the storage and message managers, wipes data if GDPR-blocked, subscribes the GDPR,
     * migration and status-flush listeners and, when the Inbox is enabled, the enabled-state
     * callbacks. Registers the app-lifecycle listener and publishes [InboxFeatureReadyEvent].
     */
    private fun initialize(): InboxFeatureInitializationStatus {
        // A torn-down instance cannot be revived; it reports failure instead of throwing, so
        // executeInit treats it like any failed initialization.
        if (isTornDown.get()) {
            return InboxFeatureInitializationStatus.failed(
                IllegalStateException("InboxFeature is torn down")
            )
        }
        var status: InboxFeatureInitializationStatus
        try {
            SdkLogger.Inbox.d(TAG) { "Initializing InboxFeature components (WI-5: storage + GDPR + toggle + manager)" }

            // Storage is built first because the message manager takes it as a dependency; both
            // are assigned before any subscription, so callbacks never see them missing during
            // setup.
            val storage = InboxStorageManager(sdkComponents)
            storageManager = storage
            inboxMessageManager = RealInboxMessageManager(this, storage, sdkComponents)

            val persistedGdprStatus = storage.getGdprStatus("MCE_MODULE")
            // The wipe is queued to the disk executor only when the persisted status is blocked;
            // runs synchronously only if queuing fails, because && skips runOnDiskIo when not
            // blocked.
            if (GdprUtils.isBlocked(persistedGdprStatus, GdprUtils.CC_INBOX) &&
                !runOnDiskIo("gdpr_wipe_at_init") { storage.clearDataIfBlocked(persistedGdprStatus) }
            ) {
                // The disk queue is unavailable; wipe synchronously.
                storage.clearDataIfBlocked(persistedGdprStatus)
            }

            // The GDPR listener is subscribed whatever the enabled state, so a later unblock can
            // re-subscribe the enabled-state callbacks.
            subscribeInbox(gdprEventCallback, GDPRStatusChangeEvent::class.java)

            // Migration and status-flush listeners are subscribed regardless of the enabled state.
            subscribeInbox(inboxLocalStateMigrationCallback, InboxLocalStateMigrationEvent::class.java)
            subscribeInbox(inboxRecordsMigrationCallback, InboxRecordsMigrationEvent::class.java)
            subscribeInbox(inboxStatusFlushRequestCallback, InboxStatusFlushRequestEvent::class.java)
            subscribeInbox(inboxStatusFlushAckCallback, InboxStatusFlushAckEvent::class.java)

            // A later enableInbox() subscribes the enabled-state callbacks.
            if (isInboxEnabledInternal()) {
                subscribeEnabledCallbacks()
            } else {
                SdkLogger.Inbox.d(TAG) { "Inbox disabled at init; skipping fetch-event subscription" }
            }

            // Success is stored before lifecycle registration and the ready event; if either
            // throws, the catch overwrites it with a failed status.
            status = InboxFeatureInitializationStatus.success()
            initializationStatusRef.set(status)

            // Register the app-lifecycle listener so refresh publication can be gated on
            // foreground state.
            sdkComponents.behaviorManager.registerForBehaviors(
                EnumSet.of(BehaviorType.APPLICATION_FOREGROUNDED, BehaviorType.APPLICATION_BACKGROUNDED),
                lifecycleBehaviorListener
            )

            // Published last, once every subscription and listener is in place.
            sdkComponents.eventMessenger.publish(InboxFeatureReadyEvent())
        } catch (e: Exception) {
            SdkLogger.Inbox.e(TAG, e) { "Failed to initialize InboxFeature components" }
            status = InboxFeatureInitializationStatus.failed(e)
            initializationStatusRef.set(status)
        }
        return status
    }

    fun isInboxEnabled(): Boolean = isInboxEnabledInternal()

    fun isTornDown(): Boolean = isTornDown.get()

    fun getInitializationStatus(): InboxFeatureInitializationStatus? = initializationStatusRef.get()

    /**
     * The Inbox gate: disabled while the MCE GDPR status is blocked, otherwise governed by the
     * persisted Inbox toggle falling back to [InboxFeatureConfig.inboxEnabled].
     */
    private fun isInboxEnabledInternal(): Boolean {
        if (isGdprBlocked()) return false
        // Example: with no storage manager or an UNKNOWN toggle, the result is
        // config.inboxEnabled; a persisted ENABLED or DISABLED toggle overrides the config either
        // way.
        return when (storageManager?.getInboxToggleState() ?: ToggleState.UNKNOWN) {
            ToggleState.ENABLED -> true
            ToggleState.DISABLED -> false
            ToggleState.UNKNOWN -> config.inboxEnabled
        }
    }

    private fun isGdprBlocked(): Boolean {
        // The persisted status is read from storage on every call, so a GDPR update is seen at
        // once; without a storage manager, 0 is passed to isBlocked.
        val debugGdprStatus = storageManager?.getGdprStatus("MCE_MODULE") ?: 0
        return GdprUtils.isBlocked(debugGdprStatus, GdprUtils.CC_INBOX)
    }

    /**
     * Parses a fetched-messages event and routes it by producer type; ignored while the Inbox is disabled.
     */
    private fun onInboxMessagesFetched(event: InboxMessagesFetchedEvent) {
        // Runs on the disk executor, so teardown and the gate are re-checked here, as either may
        // have changed since the event was published.
        if (isTornDown.get()) return
        if (!isInboxEnabledInternal()) {
            SdkLogger.Inbox.d(TAG) { "Inbox disabled; ignoring fetched-messages event" }
            return
        }
        val fetchData = inboxMessagesFetchedEventParser.parse(event)
        // The when has no else branch, so a fetched event of any other subtype is parsed and then
        // dropped.
        when (event) {
            is MceInboxMessagesFetchedEvent -> handleMceFetchData(fetchData, event.trigger)
            is MamInboxMessagesFetchedEvent -> handleMamFetchData(fetchData, event.trigger)
        }
    }

    private fun handleMceFetchData(
        fetchData: InboxFetchData,
        trigger: InboxFetchTrigger
    ) {
        val messages = fetchData.messages
        var rehydratedMessages: List<InboxMessage> = emptyList()
        var rehydrated = false
        try {
            SdkLogger.Inbox.d(TAG) { "Re-hydrating inbox.db from fetch: ${messages.size} message(s)" }
            // rehydrated stays false when there is no storage manager or rehydration throws, in
            // which case neither the stored event nor download analytics are published.
            storageManager?.let {
                rehydratedMessages = it.rehydrateFromFetch(messages, fetchData.subscriberKey)
                rehydrated = true
            }
        } catch (e: Exception) {
            SdkLogger.Inbox.e(TAG, e) { "Failed to persist fetched Inbox messages" }
        }
        if (rehydrated) {
            // The MCE stored event carries the watermark and source but no subscriber key, unlike
            // the MAM path.
            sdkComponents.eventMessenger.publish(
                InboxStoredSuccessEvent(
                    fetchData.waterMark,
                    source = Event.Producer.MCE_MODULE
                )
            )
            // Analytics use the list returned by rehydrateFromFetch rather than every fetched
            // message, so only messages it returns produce download events.
            publishDownloadedAnalytics(rehydratedMessages, trigger)
        }
        // The manager is told the fetch succeeded even when persisting failed, since the fetch
        // itself produced data.
        inboxMessageManager?.onFetchSucceeded(
            messages,
            Event.Producer.MCE_MODULE
        )
    }

    private fun handleMamFetchData(fetchData: InboxFetchData, trigger: InboxFetchTrigger) {
        // Invalid MAM data is reported to the manager as a fetch failure and never reaches storage
        // or analytics.
        if (!fetchData.isValid) {
            SdkLogger.Inbox.w(TAG) { "Ignoring invalid MAM InboxMessagesFetchedEvent" }
            inboxMessageManager?.onFetchFailed(Event.Producer.MAM_MODULE)
            return
        }

        val messages = fetchData.messages
        var rehydratedMessages: List<InboxMessage> = emptyList()
        var rehydrated = false
        try {
            SdkLogger.Inbox.d(TAG) { "Re-hydrating inbox.db from MAM fetch: ${messages.size} message(s)" }
            storageManager?.let {
                rehydratedMessages = it.rehydrateFromFetch(messages, fetchData.subscriberKey)
                rehydrated = true
            }
        } catch (e: Exception) {
            SdkLogger.Inbox.e(TAG, e) { "Failed to persist fetched MAM Inbox messages" }
        }
        if (rehydrated) {
            // This stored event also carries the subscriber key from the fetch data.
            sdkComponents.eventMessenger.publish(
                InboxStoredSuccessEvent(
                    fetchData.waterMark,
                    fetchData.subscriberKey,
                    Event.Producer.MAM_MODULE
                )
            )
            // Stored success precedes analytics.
            publishDownloadedAnalytics(rehydratedMessages, trigger)
        }
        // As on the MCE path, success is reported whether or not persisting worked.
        inboxMessageManager?.onFetchSucceeded(
            messages,
            Event.Producer.MAM_MODULE
        )
    }

    /**
     * Example: three messages where one has a blank id publish two download events; any
     * MIGRATION_REPLAY batch publishes none.
     */
    internal fun publishDownloadedAnalytics(
        newDownloads: List<InboxMessage>,
        trigger: InboxFetchTrigger
    ) {
        // Migration replay is not a live download.
        if (trigger == InboxFetchTrigger.MIGRATION_REPLAY) return

        // Skip messages without an id.
        newDownloads.asSequence()
            .filter { it.id.isNotBlank() }
            .forEach { sdkComponents.eventMessenger.publish(InboxMessageDownloadedEvent.create(it)) }
    }

    /**
     * Checks the Inbox gate and publishes under [enabledSubscriptionLock].
     */
    internal fun publishRefreshRequestIfEnabled(trigger: InboxFetchTrigger): Boolean {
        // Gate check and publish share the lock with enable, disable and GDPR changes, so no
        // refresh request slips out after the Inbox was switched off; false means nothing was
        // published.
        synchronized(enabledSubscriptionLock) {
            if (isTornDown.get() || !isInboxEnabledInternal()) return false
            sdkComponents.eventMessenger.publish(RefreshInboxRequestedEvent(trigger))
        }
        return true
    }

    /**
     * Publishes [InboxDirtyBatchEvent] carrying the ids and deleted flags of the dirty rows
     * (empty when the Inbox is disabled).
     */
    private fun onInboxStatusFlushRequest(event: InboxStatusFlushRequestEvent) {
        // After teardown there is no reply at all, whereas a disabled Inbox still replies.
        if (isTornDown.get()) return
        // Gate: a disabled Inbox replies with an empty batch.
        if (!isInboxEnabledInternal()) {
            SdkLogger.Inbox.d(TAG) { "Status-flush request (${event.trigger}) while Inbox disabled; replying empty" }
            // An empty batch tells the requester nothing is pending while the Inbox is disabled.
            sdkComponents.eventMessenger.publish(InboxDirtyBatchEvent(emptyList()))
            return
        }
        // If storage is not ready, the request is ignored without a reply.
        val manager = storageManager
        val messageStorage = manager?.inboxMessageStorage
        if (messageStorage == null) {
            SdkLogger.Inbox.w(TAG) { "Status-flush request received before storage ready; ignoring" }
            return
        }
        // If reading the dirty rows fails, the request goes unanswered instead of being acked with
        // a partial batch.
        val dirtyRows = try {
            // The dirty flag stays set until the status-flush ack.
            messageStorage.metadataForDirtyMessages()
                .map { InboxDirtyRow(it.id, it.deleted) }
        } catch (e: Exception) {
            SdkLogger.Inbox.e(TAG, e) { "Failed to read dirty batch for status flush" }
            return
        }
        SdkLogger.Inbox.d(TAG) { "Status-flush request (${event.trigger}): replying with ${dirtyRows.size} dirty row(s)" }
        sdkComponents.eventMessenger.publish(InboxDirtyBatchEvent(dirtyRows))
    }

    /**
     * Clears `is_dirty` for exactly the rows the host flushed.
     */
    private fun onInboxStatusFlushAck(event: InboxStatusFlushAckEvent) {
        // An empty ack returns without touching storage.
        if (isTornDown.get() || event.rows.isEmpty()) return
        try {
            // Only ids present in the ack are reset, so rows dirtied after the batch was sent stay
            // dirty; a missing storage manager makes this a no-op.
            storageManager?.inboxMessageStorage?.resetDirtyFlagForIds(event.rows)
            SdkLogger.Inbox.d(TAG) { "Status-flush ack: cleared is_dirty for up to ${event.rows.size} row(s)" }
        } catch (e: Exception) {
            SdkLogger.Inbox.e(TAG, e) { "Failed to clear dirty flags on status-flush ack" }
        }
    }

    /** Applies migrated local read/deleted/dirty state and acks with the migrated and failed ids. */
    private fun onInboxLocalStateMigration(event: InboxLocalStateMigrationEvent) {
        if (isTornDown.get()) return
        val manager = storageManager
        if (manager == null) {
            SdkLogger.Inbox.w(TAG) { "Local-state migration received before storage ready; ignoring" }
            return
        }
        // Only the GDPR block is checked, not the toggle, so a disabled but unblocked Inbox still
        // stores migrated state; a blocked one acks with two empty lists.
        if (isGdprBlocked()) {
            SdkLogger.Inbox.d(TAG) { "Local-state migration while Inbox is GDPR-blocked; acking without storing" }
            sdkComponents.eventMessenger.publish(
                InboxLocalStateMigrationAckEvent(emptyList(), emptyList())
            )
            return
        }

        // Sized for the common case where every row migrates.
        val migrated = ArrayList<String>(event.rows.size)
        val failed = ArrayList<String>()
        // distinctBy keeps the first row per messageId, so rows for ids a, b, a yield two
        // messages, with a taken from its first row.
        for (row in event.rows.distinctBy { it.messageId }) {
            // A LEGACY message carrying only the id and the read, deleted and dirty flags is
            // enough for storage to apply the migrated state.
            val message = InboxMessage(
                id = row.messageId,
                messageType = InboxMessage.InboxMessageType.LEGACY
            ).apply {
                InboxMessageAccessor.setRead(this, row.read)
                InboxMessageAccessor.setDeleted(this, row.deleted)
                // A pending status flush is carried over as the dirty flag.
                InboxMessageAccessor.setDirty(this, row.statusFlushPending)
            }
            // Each message lands in exactly one ack list, decided by the storage manager's boolean
            // result.
            if (manager.applyMigratedLocalState(message)) {
                migrated += row.messageId
            } else {
                failed += row.messageId
            }
        }
        SdkLogger.Inbox.d(TAG) { "Local-state migration: ${migrated.size} migrated, ${failed.size} failed" }
        sdkComponents.eventMessenger.publish(
            InboxLocalStateMigrationAckEvent(migrated, failed)
        )
    }

    /** Stores migrated Inbox records and acks with the migrated and failed ids. */
    private fun onInboxRecordsMigration(event: InboxRecordsMigrationEvent) {
        // Torn-down or storage-less cases send no ack, unlike the GDPR-blocked case below.
        if (isTornDown.get()) return
        val manager = storageManager
        if (manager == null) {
            SdkLogger.Inbox.w(TAG) { "Records migration received before storage ready; ignoring" }
            return
        }
        // GDPR-blocked still sends the ack without storing.
        if (isGdprBlocked()) {
            SdkLogger.Inbox.d(TAG) { "Records migration while Inbox is GDPR-blocked; acking without storing" }
            sdkComponents.eventMessenger.publish(
                InboxRecordsMigrationCompleteEvent(emptyList(), emptyList())
            )
            return
        }
        SdkLogger.Inbox.d(TAG) { "Storing records-migration backlog: ${event.messages.size} message(s)" }
        // A batch-level store failure is acked as failed for every message.
        val stored = try {
            manager.storeMigratedRecords(event.messages)
        } catch (e: Exception) {
            SdkLogger.Inbox.e(TAG, e) { "Records-migration store failed for the whole batch; acking as terminal" }
            InboxStorageManager.MigrationStoreResult(emptyList(), event.messages.map { it.id })
        }
        SdkLogger.Inbox.d(TAG) {
            "Records migration complete: ${stored.migratedIds.size} migrated, ${stored.failedIds.size} failed"
        }
        sdkComponents.eventMessenger.publish(
            InboxRecordsMigrationCompleteEvent(stored.migratedIds, stored.failedIds)
        )
    }

    /**
     * Seeds an Inbox push payload into storage on the disk executor and, when foregrounded,
     * requests a refresh.
     */
    private fun onPushReceived(event: PushReceivedEvent) {
        // Pushes are skipped after teardown or while the Inbox is disabled, before the payload is
        // inspected.
        if (isTornDown.get()) return
        if (!isInboxEnabledInternal()) {
            SdkLogger.Inbox.d(TAG) { "Inbox disabled; ignoring push payload-seed" }
            return
        }
        // Only engagement notifications whose message type the detector accepts as Inbox pushes
        // continue.
        if (!isEngagementNotificationEvent(event) || !InboxPushMessageDetector.isInboxPushMessage(event.messageType)) return
        val pushData = event.pushData ?: return
        // The string map is turned into a bundle for the InboxMessage constructor; a payload that
        // fails to build is logged and skipped.
        val message = try { InboxMessage(BundleUtils.fromStringMap(pushData)) } catch (e: Exception) {
            SdkLogger.Inbox.e(TAG, e) { "Failed to build InboxMessage from push payload; skipping seed" }
            return
        }

        val manager = storageManager ?: return
        SdkLogger.Inbox.d(TAG) { "Inbox push received; seeding payload for offline visibility" }
        try {
            // The seed runs later on the disk executor, so it re-checks teardown and the gate and
            // uses the manager captured here.
            namedRunnable(sdkComponents.executors.diskIO, "InboxFeature_push_seed") {
                if (!isTornDown.get() && isInboxEnabledInternal()) {
                    manager.seedFromPush(message)
                }
            }
        } catch (e: Exception) {
            SdkLogger.Inbox.e(TAG, e) { "Failed to queue Inbox push seed" }
        }
        // The refresh request does not depend on whether the seed was queued, and is only made
        // while the app is in the foreground.
        if (isApplicationForegrounded()) {
            publishRefreshRequestIfEnabled(InboxFetchTrigger.SYSTEM_INITIATED)
        }
    }

    /**
     * Marks the opened notification's message read.
     * Gated on [InboxFeatureConfig.markMessageReadOnInboxNotificationOpen].
     */
    private fun onNotificationOpened(event: NotificationOpenEvent) {
        if (isTornDown.get()) return
        // The config switch is checked before the enabled gate, so with it off nothing is logged
        // or marked.
        if (!config.markMessageReadOnInboxNotificationOpen) return
        if (!isInboxEnabledInternal()) {
            SdkLogger.Inbox.d(TAG) { "Inbox disabled; ignoring notification-open mark-read" }
            return
        }
        val messageId = event.notificationMessage.id
        SdkLogger.Inbox.d(TAG) { "Notification opened; marking inbox message read" }
        // Marks the message whose id matches the opened notification; without a message manager
        // nothing happens.
        inboxMessageManager?.setMessageRead(messageId)
    }

    /** Queues [block] on the disk I/O executor; returns false if it could not be queued. */
    private fun runOnDiskIo(name: String, block: () -> Unit): Boolean {
        // True only means the block was queued, not that it ran or succeeded; callers use false to
        // run the work synchronously instead.
        return try {
            namedRunnable(sdkComponents.executors.diskIO, "InboxFeature_$name", block)
            true
        } catch (e: Exception) {
            SdkLogger.Inbox.e(TAG, e) { "Failed to queue Inbox $name" }
            false
        }
    }

    private fun subscribeEnabledCallbacks() {
        // Public entry that takes the lock for callers not already holding it.
        synchronized(enabledSubscriptionLock) {
            subscribeEnabledCallbacksLocked()
        }
    }

    /**
     * Callers must hold [enabledSubscriptionLock]. Each field pairs a state check with a
     * subscribe so partial failures recover without duplicate delivery.
     */
    private fun subscribeEnabledCallbacksLocked() {
        // Example: if the InboxEvent subscribe succeeds and the notification-open subscribe
        // throws, the InboxEvent callback is unsubscribed and its flag reset, while push-received
        // keeps whatever state an earlier call left.
        var enabledListenerSubscribedInThisCall = false
        try {
            if (!enabledInboxEventSubscribed) {
                subscribeInbox(enabledInboxEventCallback, InboxEvent::class.java)
                enabledInboxEventSubscribed = true
                enabledListenerSubscribedInThisCall = true
            }
            if (!notificationOpenSubscribed) {
                // Live notification-open mark-read: gated (config) + enabled (handler).
                subscribeInbox(notificationOpenCallback, NotificationOpenEvent::class.java)
                notificationOpenSubscribed = true
            }
            if (!pushReceivedSubscribed) {
                // Live push received: payload seed + foreground-gated refresh.
                subscribeInbox(pushReceivedCallback, PushReceivedEvent::class.java)
                pushReceivedSubscribed = true
            }
        } catch (e: Exception) {
            // Only a listener added in this call is rolled back, and its flag is reset only if
            // unsubscribing worked, so a later call can retry cleanly.
            if (
                enabledListenerSubscribedInThisCall &&
                unsubscribeQuietly(
                    enabledInboxEventCallback,
                    "enabled Inbox-event listener after subscribe failure"
                )
            ) {
                enabledInboxEventSubscribed = false
            }
            // Rethrown: initialize turns it into a failed status, handleGdprStatusChange logs it,
            // and enableInbox passes it to its caller.
            throw e
        }
    }

    private fun <T : SdkEvent> subscribeInbox(
        callback: EventCallback<T>,
        eventClass: Class<T>
    ) {
        sdkComponents.eventMessenger.subscribe(callback, eventClass)
    }

    /** Callers must hold [enabledSubscriptionLock]. Keep failed removals retryable. */
    private fun unsubscribeEnabledCallbacksLocked(context: String) {
        // Builds the log suffix, leaving no trailing space when no context is given.
        val suffix = if (context.isEmpty()) "" else " $context"
        // Each flag is cleared only after a successful unsubscribe, so a failed removal stays
        // marked and is retried on the next call.
        if (
            enabledInboxEventSubscribed &&
            unsubscribeQuietly(enabledInboxEventCallback, "enabled Inbox-event listener$suffix")
        ) {
            enabledInboxEventSubscribed = false
        }
        if (
            notificationOpenSubscribed &&
            unsubscribeQuietly(notificationOpenCallback, "notification-open listener$suffix")
        ) {
            notificationOpenSubscribed = false
        }
        if (
            pushReceivedSubscribed &&
            unsubscribeQuietly(pushReceivedCallback, "push-received listener$suffix")
        ) {
            pushReceivedSubscribed = false
        }
    }

    private fun unsubscribeQuietly(callback: EventCallback<*>, description: String): Boolean {
        // Failures are logged and returned as false instead of propagating, so teardown keeps
        // removing the remaining listeners.
        return try {
            sdkComponents.eventMessenger.unsubscribe(callback)
            true
        } catch (e: Exception) {
            SdkLogger.Inbox.e(TAG, e) { "Error unsubscribing Inbox $description" }
            false
        }
    }

    private fun handleGdprStatusChange(producer: String, ccFlag: Int) {
        if (isTornDown.get()) return
        try {
            // Status update, wipe and re-subscription happen under one lock, so enable, disable
            // and refresh publishing never see a half-applied change.
            synchronized(enabledSubscriptionLock) {
                storageManager?.let { manager ->
                    manager.updateGdprStatusIfChanged(producer, ccFlag)
                    // The wipe is checked against the incoming flag; it is queued on the disk
                    // executor and only run here if queuing fails.
                    val cleared = runOnDiskIo("gdpr_wipe") {
                        manager.clearDataIfBlocked(ccFlag)
                    }
                    // If the disk queue is unavailable, clear synchronously.
                    if (!cleared) {
                        manager.clearDataIfBlocked(ccFlag)
                    }
                }
                // An unblocked, enabled Inbox gets its callbacks back; otherwise they are removed
                // and any pending refresh is cancelled.
                if (isInboxEnabledInternal()) {
                    subscribeEnabledCallbacksLocked()
                } else {
                    unsubscribeEnabledCallbacksLocked("on GDPR change")
                    inboxMessageManager?.cancelPendingRefresh()
                }
            }
        } catch (e: Exception) {
            // Exceptions are logged and not rethrown to the event messenger.
            SdkLogger.Inbox.e(TAG, e) { "Failed to handle GDPR status change" }
        }
    }

    fun disableInbox() {
        synchronized(enabledSubscriptionLock) {
            // Without a storage manager the toggle is not persisted, but callbacks are still
            // removed and refreshes cancelled.
            storageManager?.setInboxToggleState(ToggleState.DISABLED)
            unsubscribeEnabledCallbacksLocked("on disable")
            // Stop any pending refresh.
            inboxMessageManager?.cancelPendingRefresh()
        }
    }

    fun enableInbox() {
        synchronized(enabledSubscriptionLock) {
            // A GDPR-blocked Inbox cannot be enabled.
            if (GdprUtils.isBlocked(storageManager?.getGdprStatus("MCE_MODULE") ?: 0, GdprUtils.CC_INBOX)) {
                SdkLogger.Inbox.d(TAG) { "enableInbox() refused: Inbox is GDPR-blocked" }
                return
            }
            // Without a storage manager the toggle is not saved but callbacks are still
            // subscribed.
            storageManager?.setInboxToggleState(ToggleState.ENABLED)
            subscribeEnabledCallbacksLocked()
        }
    }

    /**
     * Fails once the feature is torn down; otherwise succeeds without doing any work.
     */
    override fun onPerformJob(sdk: SFMCSdk, jobConfig: JobConfig): JobResult {
        // Jobs fail once torn down; otherwise the job is only logged and reported as successful.
        if (isTornDown.get()) {
            SdkLogger.Inbox.w(TAG) { "InboxFeature is torn down, cannot perform job" }
            return JobResult.FAILURE
        }
        SdkLogger.Inbox.d(TAG) { "Performing job: ${jobConfig.jobId}" }
        return JobResult.SUCCESS
    }

    /**
     * Internal teardown for the feature instance.
     */
    internal fun internalTearDown() {
        // compareAndSet lets exactly one caller run the body; repeated or concurrent calls return
        // at once.
        if (isTornDown.compareAndSet(false, true)) {
            SdkLogger.Inbox.d(TAG) { "Tearing down InboxFeature" }
            // Enabled-state callbacks are removed under the lock so no concurrent enable or GDPR
            // change re-adds them mid-teardown.
            synchronized(enabledSubscriptionLock) { unsubscribeEnabledCallbacksLocked("") }
            sdkComponents.behaviorManager.unregisterForAllBehaviors(lifecycleBehaviorListener)
            unsubscribeQuietly(gdprEventCallback, "GDPR listener")
            unsubscribeQuietly(inboxLocalStateMigrationCallback, "local-state migration listener")
            unsubscribeQuietly(inboxRecordsMigrationCallback, "records migration listener")
            unsubscribeQuietly(inboxStatusFlushRequestCallback, "status-flush request listener")
            unsubscribeQuietly(inboxStatusFlushAckCallback, "status-flush ack listener")
            // The message manager is torn down and dropped before storage is closed.
            inboxMessageManager?.tearDown()
            inboxMessageManager = null
            // Take the reference before closing storage, then clear it.
            val tearDownStorage = storageManager
            storageManager = null
            // Closing is queued on the disk executor; if it cannot be queued, the calling thread
            // closes storage itself.
            val tornDownOnDiskIo = tearDownStorage?.let { manager ->
                runOnDiskIo("storage_close") {
                    manager.tearDown()
                }
            } ?: false
            if (tearDownStorage != null && !tornDownOnDiskIo) {
                // If the queue is unavailable, close on the calling thread.
                tearDownStorage.tearDown()
            }
            // Cleared last; getState then reports the status as "UNKNOWN".
            initializationStatusRef.set(null)
        }
    }

    /** Tracks foreground state and requests a refresh on foreground. */
    internal val lifecycleBehaviorListener: BehaviorListener = object : BehaviorListener {
        // Runs for the foreground and background behaviors registered in initialize.
        override fun onBehavior(behavior: Behavior) {
            when (behavior) {
                is Behavior.AppForegrounded -> {
                    // The latch is updated even when a lifecycle provider exists, keeping it
                    // current if the provider is absent.
                    fallbackIsAppForegrounded.set(true)
                    // Publish a refresh request when the Inbox is enabled and not torn down.
                    if (isApplicationForegrounded()) {
                        // Each foreground transition asks for a system-initiated refresh;
                        // publishRefreshRequestIfEnabled drops it when torn down or disabled.
                        publishRefreshRequestIfEnabled(InboxFetchTrigger.SYSTEM_INITIATED)
                    }
                }
                is Behavior.AppBackgrounded -> {
                    fallbackIsAppForegrounded.set(false)
                }
                else -> {}
            }
        }
    }

    /** Uses the behavior manager's lifecycle state when available, otherwise the fallback latch. */
    internal fun isApplicationForegrounded(): Boolean {
        // A behavior manager that implements the provider decides; the latch is only used when it
        // does not.
        return (sdkComponents.behaviorManager as? ApplicationLifecycleStateProvider)
            ?.isApplicationForegrounded() ?: fallbackIsAppForegrounded.get()
    }

    fun getInboxMessageManager(): InboxMessageManager {
        // Teardown and "never initialized" give distinct error messages, although both throw
        // IllegalStateException.
        if (isTornDown.get()) {
            throw IllegalStateException("InboxFeature is torn down")
        }
        return inboxMessageManager
            ?: throw IllegalStateException(
                "getInboxMessageManager is not initialized"
            )
    }

    /**
     * Enabled-state callback handling fetched and fetch-failure [InboxEvent]s on the disk executor.
     */
    internal val enabledInboxEventCallback = EventCallback<InboxEvent> { event ->
        when (event) {
            is InboxMessagesFetchedEvent ->
                runOnDiskIo("fetched") {
                    // Fetched events move to the disk executor; if queuing fails, runOnDiskIo logs
                    // it and the event is dropped.
                    onInboxMessagesFetched(event)
                }
            is InboxFetchFailureEvent -> runOnDiskIo("fetch_failure") {
                // Fetch failures are also re-gated on the executor, since teardown or disabling
                // may have happened since the event was published.
                if (!isTornDown.get() && isInboxEnabledInternal()) {
                    inboxMessageManager?.onFetchFailed(event.source)
                }
            }
            else -> Unit
        }
    }

    /** Local-state migration input. */
    internal val inboxLocalStateMigrationCallback =
        EventCallback<InboxLocalStateMigrationEvent> { event ->
            runOnDiskIo("local_state_migration") {
                // Migration and status-flush handlers all run on the disk executor, not on the
                // thread delivering the event.
                onInboxLocalStateMigration(event)
            }
        }

    /**
     * Subscribed in initialize regardless of the enabled state; storage and GDPR checks happen
     * inside the handler.
     */
    internal val inboxRecordsMigrationCallback =
        EventCallback<InboxRecordsMigrationEvent> { event ->
            runOnDiskIo("records_migration") {
                onInboxRecordsMigration(event)
            }
        }

    /** Status-flush request/ack (dirty-row batch out, clear-dirty in). */
    internal val inboxStatusFlushRequestCallback =
        EventCallback<InboxStatusFlushRequestEvent> { event ->
            runOnDiskIo("status_flush_request") {
                // Replies are published from the disk executor thread once the dirty rows are
                // read.
                onInboxStatusFlushRequest(event)
            }
        }

    /**
     * Paired with the request callback: the ack clears only the dirty flags the earlier reply
     * reported.
     */
    internal val inboxStatusFlushAckCallback =
        EventCallback<InboxStatusFlushAckEvent> { event ->
            runOnDiskIo("status_flush_ack") {
                // Storage errors inside the ack handler are logged there and never reach the
                // messenger.
                onInboxStatusFlushAck(event)
            }
        }

    /** GDPR listener stays subscribed after a block so unblock can restore conversion. */
    internal val gdprEventCallback = EventCallback<GDPRStatusChangeEvent> { event ->
        SdkLogger.Inbox.d(TAG) {
            "GDPR status change received: producer=${event.producer}, ccFlag=${event.ccFlag}"
        }
        // Runs on the thread delivering the event; only the wipe goes to the disk executor, and
        // the producer is passed by its enum name.
        handleGdprStatusChange(event.producer.name, event.ccFlag)
    }

    /** Live notification-open mark-read bridge: registered only while the Inbox is enabled. */
    internal val notificationOpenCallback =
        EventCallback<NotificationOpenEvent> { event ->
            onNotificationOpened(event)
        }

    /** Live push payload-seed bridge: registered only while the Inbox is enabled. */
    internal val pushReceivedCallback =
        EventCallback<PushReceivedEvent> { event -> onPushReceived(event) }

}
