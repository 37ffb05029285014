/*
 * Runs the in-app messaging module as one shared instance that a companion object creates,
 * initializes on a background executor and hands out once ready. Initialization builds a storage
 * manager, then a config component and an IAM component on top of it, runs each component's init,
 * applies optional styling and subscribes to two event types. Message-data events are parsed and
 * passed to the IAM component on the diskIO executor, while app-config events go straight to the
 * config component. Callers asking for the instance through requestSdk are queued until the
 * feature is usable and SFMCSdk reports READY; notifyReady releases them later if the SDK was not
 * ready yet. Teardown unsubscribes, tears components down in reverse order and then the storage
 * manager.
 */
package com.salesforce.marketingcloud.inappmessagingfeature

import android.content.Context
import android.os.Looper
import com.salesforce.marketingcloud.inappmessaging.models.AppConfigEvent
import com.salesforce.marketingcloud.inappmessaging.models.InAppMessageDataEvent
import com.salesforce.marketingcloud.inappmessagingfeature.config.ConfigComponent
import com.salesforce.marketingcloud.inappmessagingfeature.config.InAppMessagingFeatureConfig
import com.salesforce.marketingcloud.inappmessagingfeature.data.parsing.AppConfigEventDataParser
import com.salesforce.marketingcloud.inappmessagingfeature.data.parsing.InAppMessageEventDataParser
import com.salesforce.marketingcloud.inappmessagingfeature.media.BatchFetchResult
import com.salesforce.marketingcloud.inappmessagingfeature.media.IamImageHandlerImpl
import com.salesforce.marketingcloud.inappmessagingfeature.messages.iam.IamComponent
import com.salesforce.marketingcloud.inappmessagingfeature.storage.InAppMessagingStorageManager
import com.salesforce.marketingcloud.sfmcsdk.InitializationState
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobConfig
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobResult
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.EventCallback
import com.salesforce.marketingcloud.sfmcsdk.components.utils.namedRunnable
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

/**
 * The main entry point for the InAppMessaging SDK module.
 */
class InAppMessagingFeature private constructor(
    val config: InAppMessagingFeatureConfig,
    private val context: Context,
    private val sdkComponents: SFMCSdkComponents,
    private val inAppMessageDataEventParser: InAppMessageEventDataParser = InAppMessageEventDataParser(),
    private val appConfigEventDataParser: AppConfigEventDataParser = AppConfigEventDataParser(),
) : ModuleInterface {

    /**
     * Holds only the config and IAM components, in construction order; the storage manager is kept
     * out of it and torn down separately after them. internalTearDown walks this list backwards.
     */
    private val components = mutableListOf<InAppMessagingFeatureComponent>()

    /**
     * These three stay null until initialize builds them, and also stay null if initialize returns
     * early because the feature is torn down.
     */
    private var storageManager: InAppMessagingStorageManager? = null
    private var configComponent: ConfigComponent? = null
    private var iamComponent: IamComponent? = null

    /**
     * One-way flag, set only by the compareAndSet in internalTearDown; the event callbacks,
     * initialize and onPerformJob all check it first.
     */
    private val isTornDown = AtomicBoolean(false)

    /**
     * Null before initialize finishes and again after internalTearDown; getState reports "UNKNOWN"
     * in that case.
     */
    private val initializationStatusRef = AtomicReference<InAppMessagingFeatureInitializationStatus?>()

    /**
     * Runs on whatever thread the event messenger delivers on; only parsing happens there.
     */
    private val inAppMessageDataEventCallback = EventCallback<InAppMessageDataEvent> { event ->
        if (isTornDown.get()) {
            SdkLogger.IAM.d(TAG) { "Ignoring InAppMessageDataEvent - feature is torn down" }
            return@EventCallback
        }

        SdkLogger.IAM.d(TAG) { "Received InAppMessageDataEvent Callback from ${event.producer}" }

        val payload = inAppMessageDataEventParser.parseEvent(event)
        // An unparseable event is logged and dropped, so the IAM component never sees a null
        // payload.
        if (payload == null) {
            SdkLogger.IAM.w(TAG) { "Unable to parse InAppMessageDataEvent (null result). Dropping event." }
            return@EventCallback
        }

        // The JSON work is queued onto the diskIO executor, and parseIamJson and parseTriggerJson
        // receive the same payload in this order.
        sdkComponents.executors.diskIO.namedRunnable("inapp_message_data_event") {
            iamComponent?.parseIamJson(payload)
            iamComponent?.parseTriggerJson(payload)
        }
    }

    /**
     * Unlike the message-data callback, this one calls processAppConfig directly on the delivering
     * thread without handing work to an executor.
     */
    private val appConfigEventCallback = EventCallback<AppConfigEvent> { event ->
        if (isTornDown.get()) {
            SdkLogger.IAM.d(TAG) { "Ignoring AppConfigEvent - feature is torn down" }
            return@EventCallback
        }

        SdkLogger.IAM.d(TAG) { "Received AppConfigEvent Callback from ${event.producer}" }
        val config = appConfigEventDataParser.parseEvent(event)

        if (config == null) {
            SdkLogger.IAM.w(TAG) { "Unable to parse AppConfigEvent (null result). Dropping event." }
            return@EventCallback
        }

        configComponent?.processAppConfig(config)
    }

    /**
     * Each step below uses what the one before it built, so the order matters. componentLoadState
     * records the storage manager's name when it is built and each component's name after its
     * init(), even a failed one. A full run therefore gives three names: storage, config, IAM.
     */
    private fun initialize(): InAppMessagingFeatureInitializationStatus {

        if (isTornDown.get()) {
            return InAppMessagingFeatureInitializationStatus.failed(
                IllegalStateException("InAppMessagingFeature is torn down")
            )
        }

        return try {
            SdkLogger.IAM.d(TAG) { "Initializing InAppMessagingFeature components" }

            val componentLoadState = mutableListOf<String>()

            // The storage manager is built first because both components take it; the !! calls
            // below cannot fail because it is assigned right here.
            storageManager = InAppMessagingStorageManager(sdkComponents, context).also {
                componentLoadState.add(it.componentName())
            }

            configComponent = ConfigComponent(
                sdkComponents = sdkComponents,
                storageManager = storageManager!!
            ).also {
                components.add(it)
            }

            // The IAM component is built after the config component because it takes it as a
            // dependency. Construction does not initialize either one; init() is called in the
            // loop below.
            iamComponent = IamComponent(
                context = context,
                sdkComponents = sdkComponents,
                storageManager = storageManager!!,
                configComponent = configComponent!!,
                imageHandler = IamImageHandlerImpl(sdkComponents.imageCache),
                urlHandler = config.urlHandler,
            ).also {
                components.add(it)
            }

            // A failing component marks the status degraded but does not stop the loop. For
            // example, if config init fails and IAM succeeds, the result is degraded with all
            // three names listed.
            var degraded = false

            components.forEach { component ->
                SdkLogger.IAM.d(TAG) { "init called for ${component.componentName()}" }
                val status = component.init()
                componentLoadState.add(component.componentName())

                if (!status.success) {
                    SdkLogger.IAM.e(TAG) { "Component ${component.componentName()} failed to initialize: ${status.error}" }
                    degraded = true
                }
            }

            // Styling is applied only after the IAM component's init has run.
            config.typeface?.let {
                iamComponent?.setTypeface(it)
            }

            config.statusBarColor?.let {
                iamComponent?.setStatusBarColor(it)
            }

            // Subscribing comes after the components exist, so the callbacks' safe calls find them
            // non-null; a degraded feature still subscribes.
            sdkComponents.eventMessenger.subscribe(
                inAppMessageDataEventCallback,
                InAppMessageDataEvent::class.java
            )

            sdkComponents.eventMessenger.subscribe(
                appConfigEventCallback,
                AppConfigEvent::class.java
            )

            // The status is stored in initializationStatusRef. executeInit then decides readiness
            // from its isUsable.
            if (degraded) {
                InAppMessagingFeatureInitializationStatus.degraded(componentLoadState)
            } else {
                InAppMessagingFeatureInitializationStatus.success(componentLoadState)
            }.also {
                initializationStatusRef.set(it)
                SdkLogger.IAM.d(TAG) { "InAppMessagingFeature components initialized successfully" }
            }
        } catch (e: Exception) {
            // Any exception thrown while building, initializing or subscribing becomes a failed
            // status, stored the same way.
            SdkLogger.IAM.e(TAG, e) { "Failed to initialize InAppMessagingFeature components" }
            InAppMessagingFeatureInitializationStatus.failed(e).also {
                initializationStatusRef.set(it)
            }
        }
    }

    private fun tearDownStorage() {
        storageManager?.tearDown(false)
    }

    /**
     * The companion-wide isReady() is checked before the IAM component is returned, so this throws
     * IllegalStateException while initialization is still running.
     */
    val inAppMessageManager: InAppMessageManager get() {
        if (!isReady()) {
            throw IllegalStateException("InAppMessagingFeature is not ready")
        }
        return iamComponent
            ?: throw IllegalStateException("getInAppMessageManager is not initialized")
    }

    /**
     * Get the current initialization status of the module
     */
    fun getInitializationStatus(): InAppMessagingFeatureInitializationStatus? {
        return initializationStatusRef.get()
    }

    @Throws(JSONException::class)
    override fun getState(): JSONObject {
        // The snapshot is built fresh on each call; "IN_APP_MESSAGING_FEATURE_MODULE" is
        // lowercased for the moduleName key.
        return JSONObject().apply {
            put("moduleName", "IN_APP_MESSAGING_FEATURE_MODULE".lowercase())
            put("version", "1.1.1")
            put("initializationStatus", initializationStatusRef.get()?.toString() ?: "UNKNOWN")
            put("isReady", isReady())
            put("isInitializing", isInitializing())
            put("isTornDown", isTornDown.get())

            // Add component states
            components.forEach { component ->
                try {
                    // A component whose state cannot be built is logged and left out, so one bad
                    // component does not drop the rest of the snapshot.
                    put(component.componentName(), component.componentState())
                } catch (t: Throwable) {
                    SdkLogger.IAM.e(TAG, t) { "Failed to create component state for ${component.componentName()}" }
                }
            }

            // Add feature-specific state
            put("config", config.toString())
        }
    }

    internal fun internalTearDown() {
        // compareAndSet lets only the first call do the teardown work; any later call does
        // nothing.
        if (isTornDown.compareAndSet(false, true)) {
            SdkLogger.IAM.d(TAG) { "Tearing down InAppMessagingFeature" }
            // Unsubscribing first stops new events from reaching components while they are being
            // torn down.
            sdkComponents.eventMessenger.unsubscribe(inAppMessageDataEventCallback)
            sdkComponents.eventMessenger.unsubscribe(appConfigEventCallback)

            // Tear down in reverse order of initialization
            for (i in components.size - 1 downTo 0) {
                try {
                    // A failing component is logged and the loop moves on, so the remaining
                    // components and the storage manager are still torn down.
                    components[i].tearDown(false)
                } catch (t: Throwable) {
                    SdkLogger.IAM.e(TAG, t) { "Error encountered tearing down component ${components[i].componentName()}" }
                }
            }
            components.clear()
            tearDownStorage()
            initializationStatusRef.set(null)
        }
    }
    /**
     * Check if the module has been torn down
     */
    fun isTornDown(): Boolean = isTornDown.get()

    override fun onPerformJob(sdk: SFMCSdk, jobConfig: JobConfig): JobResult {
        // A torn-down feature reports FAILURE for every job.
        if (isTornDown.get()) {
            SdkLogger.IAM.w(TAG) { "InAppMessagingFeature is torn down, cannot perform job" }
            return JobResult.FAILURE
        }

        return try {
            SdkLogger.IAM.d(TAG) { "Performing job: ${jobConfig.jobId}" }
            // Dispatch to components
            when {
                // Only this job id is dispatched. For the image batch, Success and Cancelled map
                // to SUCCESS and Failure maps to RETRY.
                jobConfig.jobId == "IAM_IMAGE_BATCH" -> {
                    val component = iamComponent?.realComponent
                    // A missing IAM component or a null realComponent both give FAILURE.
                    if (component == null) {
                        SdkLogger.IAM.w(TAG) { "IamComponent not initialized, cannot perform ${jobConfig.jobId}" }
                        return JobResult.FAILURE
                    }
                    when (component.refreshImageCache()) {
                        BatchFetchResult.Success,
                        BatchFetchResult.Cancelled -> JobResult.SUCCESS
                        BatchFetchResult.Failure -> JobResult.RETRY
                    }
                }

                else -> {
                    SdkLogger.IAM.w(TAG) { "Unknown job id: ${jobConfig.jobId}" }
                    // An unrecognised job id is logged and answered with SUCCESS.
                    JobResult.SUCCESS
                }
            }
        } catch (e: Exception) {
            // Any exception from the dispatch is logged and turned into FAILURE rather than thrown
            // to the scheduler.
            SdkLogger.IAM.e(TAG, e) { "Error performing job: ${jobConfig.jobId}" }
            JobResult.FAILURE
        }
    }

    companion object {
        private const val TAG = "InAppMessagingFeature"

        /**
         * Assigned only inside executeInit while SDK_LOCK is held.
         */
        @Volatile
        private lateinit var instance: InAppMessagingFeature

        @Volatile
        private var isInitializing = false

        @Volatile
        private var isReady = false

        /**
         * Guards the init lifecycle and is the monitor getInstance waits on; executeInit wakes the
         * waiters in its finally block.
         */
        private val SDK_LOCK = Object()

        /**
         * Listeners added while initialization runs; each is called once with the final status and
         * then removed.
         */
        private val initializationListeners = mutableListOf<InitializationListener>()
        /**
         * Set by init and cleared by tearDown.
         */
        private val configRef = AtomicReference<InAppMessagingFeatureConfig?>()

        /**
         * Pending handlers for requestSdk, guarded by their own monitor rather than SDK_LOCK.
         */
        private val SDK_INSTANCE_REQUESTS = mutableListOf<WhenReadyHandler>()

        /**
         * Starts true, so a request made before any init is queued instead of delivered. It stays
         * true until the feature is ready and SFMCSdk is READY.
         */
        @Volatile
        private var queueSdkRequests = true

        @JvmStatic
        fun requestSdk(looper: Looper?, listener: WhenReadyListener) {
            // The handler passes the instance to the listener and logs any exception the listener
            // throws, so one failing listener cannot break delivery to the others.
            val funnel = object : WhenReadyHandler(looper, listener) {
                override fun execute(listener: WhenReadyListener) {
                    try {
                        listener.ready(instance)
                    } catch (e: Exception) {
                        SdkLogger.IAM.e(TAG, e) { "Error occurred in ${listener.javaClass.name}" }
                    }
                }
            }

            // The check and the add share one lock with notifySdkRequesters, so a request cannot
            // slip in after the queue is drained and be left waiting.
            synchronized(SDK_INSTANCE_REQUESTS) {
                if (queueSdkRequests) {
                    SDK_INSTANCE_REQUESTS.add(funnel)
                } else {
                    funnel.deliverSdk()
                }
            }
        }

        @JvmStatic
        fun requestSdk(listener: WhenReadyListener) {
            // Passes a null looper; how WhenReadyHandler treats that is up to WhenReadyHandler.
            requestSdk(null, listener)
        }

        @JvmStatic
        private fun executeInit(
            context: Context,
            config: InAppMessagingFeatureConfig,
            sdkComponents: SFMCSdkComponents,
        ) {
            SdkLogger.IAM.d(TAG) { "executeInit $config" }
            // SDK_LOCK is held for the whole run, so getInstance waiters and concurrent init calls
            // block until the outcome is settled.
            synchronized(SDK_LOCK) {
                try {
                    // Only the application context is kept by the instance.
                    val applicationContext = context.applicationContext

                    instance = InAppMessagingFeature(config, applicationContext, sdkComponents)

                    val status = instance.initialize()
                    SdkLogger.IAM.d(TAG) { "InAppMessagingFeature init finished with status: $status" }

                    isReady = status.isUsable
                    isInitializing = false

                    if (isReady) {
                        SdkLogger.IAM.d(TAG) { "InAppMessagingFeature is ready" }
                        // If SFMCSdk is already READY, queueSdkRequests becomes false and the
                        // queued requests are delivered now; otherwise they stay queued until
                        // notifyReady.
                        val sdkReady = SFMCSdk.initializationState == InitializationState.READY
                        // Keep queueing requests until SFMCSdk is READY; notifyReady() releases them later
                        queueSdkRequests = !sdkReady

                        notifySdkRequesters(queueRequests = queueSdkRequests)
                        notifyInitializationListeners(status)
                    } else {
                        // An unusable result tears the instance down and drops pending requests
                        // without calling them, but listeners are still told the status.
                        instance.internalTearDown()
                        SdkLogger.IAM.e(TAG) { "InAppMessagingFeature initialization failed" }
                        clearInstanceRequests()
                        notifyInitializationListeners(status)
                    }
                } catch (e: Exception) {
                    SdkLogger.IAM.e(TAG, e) { "Error during InAppMessagingFeature initialization" }
                    // The same cleanup as an unusable result, except that internalTearDown is not
                    // called here.
                    isReady = false
                    isInitializing = false
                    clearInstanceRequests()
                    notifyInitializationListeners(InAppMessagingFeatureInitializationStatus.failed(e))
                } finally {
                    // Wakes getInstance waiters whatever the outcome; they then re-check the
                    // flags.
                    SDK_LOCK.notifyAll()
                }
            }
        }

        private fun notifyInitializationListeners(status: InAppMessagingFeatureInitializationStatus) {
            // A listener that throws is logged and the others are still called; clearing the list
            // makes sure each listener fires only once.
            synchronized(initializationListeners) {
                initializationListeners.forEach { listener ->
                    try {
                        listener.complete(status)
                    } catch (e: Exception) {
                        SdkLogger.IAM.e(TAG, e) { "Error in initialization listener" }
                    }
                }
                initializationListeners.clear()
            }
        }

        private fun notifySdkRequesters(queueRequests: Boolean) {
            synchronized(SDK_INSTANCE_REQUESTS) {
                // Called with true, this does nothing and the handlers stay queued.
                if (!queueRequests) {
                    SdkLogger.IAM.d(TAG) { "Delivering queued SDK requests to ${SDK_INSTANCE_REQUESTS.size} listeners" }
                    if (SDK_INSTANCE_REQUESTS.isNotEmpty()) {
                        SDK_INSTANCE_REQUESTS.forEach { it.deliverSdk() }
                        SDK_INSTANCE_REQUESTS.clear()
                    }
                }
            }
        }

        /**
         * Drops pending handlers without ever calling them.
         */
        internal fun clearInstanceRequests() {
            synchronized(SDK_INSTANCE_REQUESTS) {
                SDK_INSTANCE_REQUESTS.clear()
            }
        }

        /**
         * This will return the most recent InAppMessagingFeature instance. If [init]
         * has not been called and no pending initialization is in progress, this method
         * will throw an [IllegalStateException]. If [init] has been called and
         * initialization is in progress, this method will block waiting for initialization to complete.
         *
         * @throws IllegalStateException if [init] has not been called or if initialization fails
         */
        @JvmStatic
        fun getInstance(): InAppMessagingFeature {
            // This lock-free check throws after a failed init too, because a failure leaves both
            // flags false.
            if (!isInitializing && !isReady) {
                throw IllegalStateException(
                    "InAppMessagingFeature#init must be called before calling InAppMessagingFeature#getInstance"
                )
            }

            synchronized(SDK_LOCK) {
                // If not ready yet but initializing, wait for initialization to complete
                if (!isReady && isInitializing) {
                    try {
                        // The loop re-checks the flags after each wake-up, and wait() releases
                        // SDK_LOCK so executeInit can take it.
                        while (!isReady && isInitializing) {
                            SDK_LOCK.wait()
                        }
                    } catch (interrupted: InterruptedException) {
                        // The interrupt status is restored before throwing, so callers can still
                        // see it.
                        Thread.currentThread().interrupt()
                        throw IllegalStateException(
                            "Interrupted while waiting for InAppMessagingFeature initialization",
                            interrupted,
                        )
                    }
                }

                // At this point, either ready is true, or there was an initialization failure
                return instance
            }
        }

        /**
         * Initialize Module for use at your leisure
         *
         * @param context Any Context, an instance of Application will be retained to prevent memory leaks
         * @param config [InAppMessagingFeatureConfig]
         */
        @JvmStatic
        fun init(
            context: Context,
            config: InAppMessagingFeatureConfig,
            sdkComponents: SFMCSdkComponents,
            singleThreadExecutorService: ExecutorService = Executors.newSingleThreadExecutor(),
            listener: InitializationListener? = null,
        ) {
            SdkLogger.IAM.d(TAG) { "~~ InAppMessagingFeature v1.1.1 init() ~~" }

            // The config is recorded even when the call returns early because initialization
            // already happened or is running.
            configRef.set(config)

            synchronized(SDK_LOCK) {
                // If already initialized or initializing, return immediately
                if (isReady || isInitializing) {
                    SdkLogger.IAM.d(TAG) {
                        "InAppMessagingFeature is already ${if (isReady) "initialized" else "initializing"}"
                    }
                    // If already ready, notify listener immediately; while initializing, register it
                    if (isReady && listener != null) {
                        // An already-ready feature calls the listener at once, on the caller's
                        // thread while SDK_LOCK is held.
                        listener.complete(InAppMessagingFeatureInitializationStatus.success())
                    } else if (listener != null) {
                        initializationListeners.add(listener)
                    }
                    return
                }

                SdkLogger.IAM.d(TAG) { "Starting InAppMessagingFeature initialization" }
                // The flags are set before the work is submitted, so a getInstance call made right
                // after init blocks instead of throwing.
                isReady = false
                isInitializing = true
                queueSdkRequests = true

                // Listener is notified once initialization completes
                listener?.let { initializationListeners.add(it) }

                // The listener is registered before submission, so it cannot miss the notification
                // even if executeInit finishes at once.
                singleThreadExecutorService.namedRunnable("InAppMessagingFeature_init") {
                    try {
                        SdkLogger.IAM.d(TAG) { "Starting init thread" }
                        executeInit(context, config, sdkComponents)
                    } finally {
                        SdkLogger.IAM.d(TAG) { "~~ InAppMessagingFeature v1.1.1 init complete ~~" }
                    }
                }
            }
        }

        @JvmStatic
        fun isInitializing(): Boolean = isInitializing

        @JvmStatic
        fun isReady(): Boolean = isReady

        /**
         * Notifies the feature that the SDK is ready and delivers any queued SDK requests.
         */
        fun notifyReady() {
            // Does nothing unless the feature is ready; otherwise it stops queueing and delivers
            // every pending request.
            synchronized(SDK_LOCK) {
                if (!isReady) return
                queueSdkRequests = false
                notifySdkRequesters(queueRequests = false)
            }
        }

        @JvmStatic
        internal fun tearDown() {
            // Resets the shared lifecycle so a later init starts fresh; pending listeners and
            // requests are discarded without being called.
            synchronized(SDK_LOCK) {
                if (::instance.isInitialized) {
                    instance.internalTearDown()
                }
                isReady = false
                isInitializing = false

                configRef.set(null)
                synchronized(initializationListeners) {
                    initializationListeners.clear()
                }
                synchronized(SDK_INSTANCE_REQUESTS) {
                    SDK_INSTANCE_REQUESTS.clear()
                }
                // New requests are queued again until the next successful init.
                queueSdkRequests = true
            }
        }

        @JvmStatic
        fun unregisterWhenReadyListener(listener: WhenReadyListener) {
            synchronized(SDK_INSTANCE_REQUESTS) {
                // Removes only handlers still waiting; ones already delivered are not affected.
                SDK_INSTANCE_REQUESTS.removeAll { it.listener == listener }
            }
        }
    }
}
