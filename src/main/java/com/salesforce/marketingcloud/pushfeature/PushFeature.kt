package com.salesforce.marketingcloud.pushfeature

import android.content.Context
import android.os.Looper
import com.salesforce.marketingcloud.pushfeature.config.PushFeatureConfig
import com.salesforce.marketingcloud.pushfeature.notifications.NotificationComponent
import com.salesforce.marketingcloud.pushfeature.notifications.NotificationManager
import com.salesforce.marketingcloud.pushfeature.push.PushManager
import com.salesforce.marketingcloud.pushfeature.push.PushMessageManager
import com.salesforce.marketingcloud.pushfeature.storage.PushStorageManager
import com.salesforce.marketingcloud.sfmcsdk.InitializationState
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobConfig
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobResult
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

/**
 * The PushFeature module handles push-related functionality within the SFMC SDK,
 * including push token management and notification display.
 */
class PushFeature private constructor(
    val config: PushFeatureConfig,
    private val context: Context,
    private val sdkComponents: SFMCSdkComponents,
) : ModuleInterface {
    companion object {
        private const val TAG = "PushFeature"

        /*
         * The flag to check if PushFeature initialization has been started
         */
        @Volatile
        private var initializing = false

        /*
         * This flag indicates if the PushFeature initialization is complete
         */
        @Volatile
        private var ready = false

        /*
         * This variable holds the reference to the PushFeature instance
         */
        @Volatile
        internal lateinit var instance: PushFeature

        /*
         * This lock is used to control access to instance.
         */
        private val SDK_LOCK = Object()

        /*
         * This list holds the listeners to initialize PushFeature.
         */
        private val initializationListeners = mutableListOf<InitializationListener>()

        /*
         * Holds the config passed to the last init call.
         */
        private val configRef = java.util.concurrent.atomic.AtomicReference<PushFeatureConfig>()

        /*
         * This variable holds the requests from the SDK that are waiting for initialization to complete.
         */
        private val SDK_INSTANCE_REQUESTS = mutableListOf<WhenReadyHandler>()

        /*
         * This flags is used to determine if the SDK requests should be queued.
         * It is set to false once PushFeature is ready and the SDK is ready.
         */
        @Volatile
        private var queueSdkRequests = true

        /**
         * Initializes the PushFeature module with the given configuration.
         *
         * @param context The application context.
         * @param config The configuration for the PushFeature module.
         * @param sdkComponents Essential SDK components for core functionality.
         */
        @JvmStatic
        fun init(
            context: Context,
            config: PushFeatureConfig,
            sdkComponents: SFMCSdkComponents,
            listener: InitializationListener? = null,
        ) {
            SdkLogger.Push.d(TAG) { "~~ PushFeature v2.1.0 init() ~~" }
            // This is recorded before the lock, so configRef holds the config from the latest call
            // even when that call returns early.
            configRef.set(config)

            // The state check and the flag updates happen under SDK_LOCK, so only one caller
            // starts the init thread. A repeat call after success completes its listener at once
            // with a default status.
            synchronized(SDK_LOCK) {
                if (ready || initializing) {
                    SdkLogger.Push.d(TAG) { "PushFeature is already ${if (ready) "initialized" else "initializing"}" }
                    if (ready && listener != null) {
                        listener.complete(PushFeatureInitializationStatus.builder().build())
                    } else if (listener != null) {
                        initializationListeners.add(listener)
                    }
                    return
                }

                SdkLogger.Push.d(TAG) { "Starting PushFeature initialization" }
                ready = false
                initializing = true
                queueSdkRequests = true

                // Add listener if provided
                if (listener != null) {
                    // The listener is held until executeInit reports a status, and is called
                    // exactly once.
                    initializationListeners.add(listener)
                }

                // Run initialization in background thread
                Thread {
                    // The thread is renamed only for the duration of init, and the finally
                    // restores the previous name even if executeInit throws.
                    val name = Thread.currentThread().name
                    Thread.currentThread().name = "PushFeature_init"
                    try {
                        SdkLogger.Push.d(TAG) { "Starting init thread" }
                        executeInit(context, config, sdkComponents)
                    } finally {
                        Thread.currentThread().name = name
                        SdkLogger.Push.d(TAG) { "~~ PushFeature v2.1.0 init complete ~~" }
                    }
                }.start()
            }
        }

        /**
         * Checks if PushFeature module initialization is in progress.
         *
         * @return True if initializing, false otherwise.
         */
        @JvmStatic
        fun isInitializing(): Boolean = initializing

        /**
         * Checks if PushFeature module initialization is complete.
         *
         * @return True if ready, false otherwise.
         */
        @JvmStatic
        fun isReady(): Boolean = ready

        /**
         * Executes the initialization of PushFeature in background thread.
         *
         * @param context The application context.
         * @param config The configuration for the PushFeature module.
         * @param sdkComponents Essential SDK components.
         */
        @JvmStatic
        private fun executeInit(
            context: Context,
            config: PushFeatureConfig,
            sdkComponents: SFMCSdkComponents,
        ) {
            SdkLogger.Push.d(TAG) { "executeInit $config" }
            // The whole build runs under SDK_LOCK, so getInstance callers wait until ready and
            // initializing are final. getInstance's wait releases the lock, and the notifyAll at
            // the end wakes those callers on every path, including the exception path.
            synchronized(SDK_LOCK) {
                try {
                    // Create instance
                    instance = PushFeature(config, context.applicationContext, sdkComponents)

                    // Initialize components
                    val initStatus = instance.initialize()

                    SdkLogger.Push.d(TAG) { "PushFeature init finished with status: $initStatus" }

                    // Set ready state
                    ready = initStatus.isUsable()
                    initializing = false

                    // If initialization succeeded, notify listeners
                    if (ready) {
                        instance
                        SdkLogger.Push.d(TAG) { "PushFeature is ready" }
                        // Queued requests stay queued until the core SFMCSdk reports READY.
                        // Passing true to notifySdkRequesters makes it a no-op, so in that case
                        // delivery is left to notifyReady.
                        queueSdkRequests = SFMCSdk.initializationState != InitializationState.READY
                        // Deliver queued SDK requests
                        notifySdkRequesters(queueSdkRequests)
                        notifyInitializationListeners(initStatus)
                    } else {
                        // Teardown already-initialized components on failure
                        instance.internalTearDown()
                        SdkLogger.Push.e(TAG) { "PushFeature initialization failed" }
                        // Pending requestSdk listeners are dropped here and are never called for
                        // this failed attempt.
                        clearInstanceRequests()
                        notifyInitializationListeners(initStatus)
                    }
                } catch (ex: Exception) {
                    SdkLogger.Push.e(TAG, ex) { "Error during PushFeature initialization" }
                    ready = false
                    initializing = false
                    clearInstanceRequests()
                    val errorStatus =
                        PushFeatureInitializationStatus
                            .builder()
                            .unrecoverableException(ex)
                            .build()
                    notifyInitializationListeners(errorStatus)
                }

                // Signal waiting threads
                SDK_LOCK.notifyAll()
            }
        }

        /**
         * Notifies all initialization listeners of the completion status.
         *
         * @param status The initialization status.
         */
        private fun notifyInitializationListeners(status: PushFeatureInitializationStatus) {
            // Each listener is isolated, so one that throws does not stop the others. Clearing the
            // list afterwards stops a later status from reaching the same listener twice.
            synchronized(initializationListeners) {
                initializationListeners.forEach { listener ->
                    try {
                        listener.complete(status)
                    } catch (e: Exception) {
                        SdkLogger.Push.e(TAG, e) { "Error in initialization listener" }
                    }
                }
                initializationListeners.clear()
            }
        }

        /**
         * JvmStatic api to get the `PushFeature` instance.
         * If [PushFeature.init] has not been called, a **IllegalStateException** will be thrown.
         * If initialization is in progress, this call blocks until it completes.
         *
         * @return The `PushFeature` instance.
         */
        @JvmStatic
        fun getInstance(): PushFeature {
            // These are volatile reads outside the lock. Once a failed init has cleared both
            // flags, every later call throws here until init is called again.
            if (!initializing && !ready) {
                throw IllegalStateException("PushFeature#init must be called before calling PushFeature#getInstance")
            }

            synchronized(SDK_LOCK) {
                if (!ready) {
                    // The loop re-checks after each wake-up, so a spurious wake-up does not return
                    // early.
                    while (!ready && initializing) {
                        try {
                            SDK_LOCK.wait()
                        } catch (e: InterruptedException) {
                            // The interrupt flag is restored before the exception is converted, so
                            // the caller can still see the interrupt.
                            Thread.currentThread().interrupt()
                            throw IllegalStateException("Interrupted while waiting for PushFeature initialization")
                        }
                    }
                }
                return instance
            }
        }

        // MARK: Instance requests

        fun notifyReady() {
            // The flag is cleared before the flush. A requestSdk call that saw true has already
            // added itself, so the flush picks it up, and later calls deliver directly. Nothing is
            // left stranded between the two steps.
            queueSdkRequests = false
            notifySdkRequesters(false)
        }

        /**
         * JvmStatic api to register [WhenReadyListener] to receive the `PushFeature` instance,
         * on the same thread when it is ready.
         *
         * @param listener The [WhenReadyListener].
         */
        @JvmStatic
        fun requestSdk(listener: WhenReadyListener) {
            requestSdk(null, listener)
        }

        /**
         * JvmStatic api to register [WhenReadyListener] to receive the `PushFeature` instance,
         * on the [Looper] provided, when it is ready.
         *
         * @param looper The [Looper] on which the [WhenReadyListener.ready] should be invoked.
         * If null, the callback will be invoked on the same thread.
         * @param listener The [WhenReadyListener].
         */
        @JvmStatic
        fun requestSdk(
            looper: Looper?,
            listener: WhenReadyListener,
        ) {
            val handler =
                object : WhenReadyHandler(looper, listener) {
                    // A listener's exception is logged and swallowed so it cannot break delivery
                    // to the other handlers.
                    override fun execute(listener: WhenReadyListener) {
                        try {
                            listener.ready(instance)
                        } catch (e: Exception) {
                            SdkLogger.Push.e(TAG, e) { "Error occurred in ${listener.javaClass.name}" }
                        }
                    }
                }

            synchronized(SDK_INSTANCE_REQUESTS) {
                // The check and the add share the list lock with notifySdkRequesters, so a request
                // cannot be added after the flush has already run.
                if (queueSdkRequests) {
                    SDK_INSTANCE_REQUESTS.add(handler)
                } else {
                    handler.deliverSdk()
                }
            }
        }

        /**
         * When queueRequests is true this method does nothing, and the requests stay queued.
         */
        private fun notifySdkRequesters(queueRequests: Boolean) {
            synchronized(SDK_INSTANCE_REQUESTS) {
                if (!queueRequests) {
                    SdkLogger.Push.d(TAG) { "Delivering queued SDK requests to ${SDK_INSTANCE_REQUESTS.size} listeners" }
                    if (SDK_INSTANCE_REQUESTS.isNotEmpty()) {
                        SDK_INSTANCE_REQUESTS.forEach { it.deliverSdk() }
                        SDK_INSTANCE_REQUESTS.clear()
                    }
                }
            }
        }

        internal fun clearInstanceRequests() {
            synchronized(SDK_INSTANCE_REQUESTS) {
                SDK_INSTANCE_REQUESTS.clear()
            }
        }

        // MARK: Lifecycle

        @JvmStatic
        internal fun tearDown() {
            // Holding SDK_LOCK keeps teardown from interleaving with executeInit or getInstance.
            synchronized(SDK_LOCK) {
                // Teardown components in reverse order of initialization
                if (::instance.isInitialized) {
                    instance.internalTearDown()
                }

                // Reset all state
                ready = false
                initializing = false
                configRef.set(null)

                // Clear listeners and requests
                synchronized(initializationListeners) {
                    initializationListeners.clear()
                }
                synchronized(SDK_INSTANCE_REQUESTS) {
                    SDK_INSTANCE_REQUESTS.clear()
                }

                // Reset queue state
                queueSdkRequests = true
            }
        }

        /**
         * JvmStatic api to unregister the [WhenReadyListener]
         *
         * @param listener The [WhenReadyListener].
         */
        @JvmStatic
        fun unregisterWhenReadyListener(listener: WhenReadyListener) {
            synchronized(SDK_INSTANCE_REQUESTS) {
                // Only handlers still queued are removed, matched by listener equality. Listeners
                // that have already been delivered are unaffected.
                SDK_INSTANCE_REQUESTS.removeAll { it.listener == listener }
            }
        }

        private const val INIT_CONFIG_PREFS = "PushFeaturePrefs"
        private const val INIT_CONFIG_KEY = "InitConfig"
    }

    /**
     * tornDown only ever moves from false to true. Once set, initialize, onPerformJob and
     * internalTearDown all turn into no-ops or failures.
     */
    private val tornDown = AtomicBoolean(false)
    private val components: MutableList<PushFeatureModuleComponent> = mutableListOf()
    private var pushManager: PushManager? = null
    private lateinit var notificationComponent: NotificationComponent

    /**
     * Returns the NotificationComponent for notification-related operations.
     *
     * @see NotificationComponent
     */
    val notificationManager: NotificationManager
        get() {
            // This checks the module-wide ready flag, not this instance's tornDown.
            if (!isReady()) {
                throw IllegalStateException("PushFeature is not ready")
            }
            return notificationComponent
        }

    /**
     * Returns the PushMessageManager for push token and messaging operations.
     *
     * @see PushMessageManager
     */
    val pushMessageManager: PushMessageManager
        get() {
            if (!isReady()) {
                throw IllegalStateException("PushFeature is not ready")
            }
            return pushManager ?: throw IllegalStateException("getPushMessageManager is not initialized")
        }

    /**
     * Returns the PushStorageManager for storage operations.
     */
    internal lateinit var storageManager: PushStorageManager
        private set

    /**
     * Returns the current state of this module as JSON.
     */
    override fun getState(): JSONObject =
        JSONObject().apply {
            // Locale.ROOT keeps the result stable. Under a Turkish default locale the "I" in
            // "PUSH_FEATURE_MODULE" would lowercase to a dotless "ı".
            put("moduleName", "PUSH_FEATURE_MODULE".lowercase(Locale.ROOT))
            put("version", "2.1.0")

            // Initialization status
            val status = initializationStatusRef.get()
            put("initializationStatus", status?.toString() ?: "UNKNOWN")

            // Component status
            put("isReady", isReady())
            put("isInitializing", isInitializing())
            put("isTornDown", tornDown.get())

            for (component in components) {
                // Each component is wrapped separately, so one failing componentState still leaves
                // the other entries in the JSON.
                runCatching {
                    put(component.componentName(), component.componentState())
                }.onFailure { e ->
                    SdkLogger.Push.e(TAG, e) { "Failed to create component state for ${component.componentName()}" }
                }
            }

            // Only expose safe, non-sensitive storage information
            storageManager.let { put("storageManager", "Initialized") }

            put("config", config.toString())
        }

    /**
     * Handles job execution for the PushFeature module.
     */
    override fun onPerformJob(
        sdk: SFMCSdk,
        jobConfig: JobConfig,
    ): JobResult {
        if (tornDown.get()) {
            SdkLogger.Push.w(TAG) { "PushFeature is torn down, cannot perform job" }
            return JobResult.FAILURE
        }

        return try {
            SdkLogger.Push.d(TAG) { "Performing job: ${jobConfig.jobId}" }
            when (jobConfig.jobId) {
                "PUSH_TOKEN_REFRESH" -> {
                    // When pushManager is null, for example after teardown, the job reports
                    // FAILURE.
                    pushManager?.refreshToken() ?: JobResult.FAILURE
                }
                else -> {
                    SdkLogger.Push.w(TAG) { "Unknown job : ${jobConfig.jobId}" }
                    JobResult.FAILURE
                }
            }
        } catch (e: Exception) {
            SdkLogger.Push.e(TAG, e) { "Error performing job: ${jobConfig.jobId}" }
            JobResult.FAILURE
        }
    }

    fun isTornDown(): Boolean = tornDown.get()

    private val initializationStatusRef =
        java.util.concurrent.atomic
            .AtomicReference<PushFeatureInitializationStatus>()

    val initializationStatus: PushFeatureInitializationStatus?
        get() = initializationStatusRef.get()

    /**
     * Initializes all PushFeature components.
     */
    private fun initialize(): PushFeatureInitializationStatus {
        // A torn-down instance reports an unrecoverable status instead of throwing, so executeInit
        // still follows its failure path.
        if (tornDown.get()) {
            return PushFeatureInitializationStatus
                .builder()
                .unrecoverableException(IllegalStateException("PushFeature is torn down"))
                .build()
        }

        return try {
            SdkLogger.Push.d(TAG) { "Initializing PushFeature components" }

            val statusBuilder = PushFeatureInitializationStatus.builder()

            // Initialize storage manager
            storageManager = PushStorageManager.create(sdkComponents)
            SdkLogger.Push.d(TAG) { "PushStorageManager initialized" }
            statusBuilder.addInitializedComponent("PushStorageManager")

            // Initialize notification component
            notificationComponent =
                NotificationComponent.create(context, config, sdkComponents, storageManager)
            components.add(notificationComponent)

            // Initialize push manager
            pushManager =
                PushManager.create(
                    context,
                    config,
                    sdkComponents,
                    storageManager,
                    notificationComponent,
                )
            // PushManager is added to components only when create returned non-null.
            pushManager?.let { components.add(it) }

            // Call init on each component
            for (component in components) {
                SdkLogger.Push.d(TAG) { "init called for ${component.componentName()}" }
                // A throwing init stops the loop, and components after it are never initialized.
                // Components already added remain in the list, so internalTearDown still reaches
                // them.
                component.init(statusBuilder)
                // The name is recorded only after init returns without throwing.
                statusBuilder.addInitializedComponent(component.componentName())
            }

            val status = statusBuilder.build()
            // The status is kept so that getState and initializationStatus can report it after
            // init.
            initializationStatusRef.set(status)
            SdkLogger.Push.d(TAG) { "PushFeature components initialized successfully" }
            status
        } catch (ex: Exception) {
            SdkLogger.Push.e(TAG, ex) { "Failed to initialize PushFeature components" }
            val errorStatus =
                PushFeatureInitializationStatus
                    .builder()
                    .unrecoverableException(ex)
                    .build()
            initializationStatusRef.set(errorStatus)
            errorStatus
        }
    }

    /**
     * Tears down all PushFeature components.
     */
    internal fun internalTearDown() {
        // compareAndSet makes teardown run once, even when called from the failure path and from
        // tearDown concurrently.
        if (tornDown.compareAndSet(false, true)) {
            SdkLogger.Push.d(TAG) { "Tearing down PushFeature" }

            // Tear down components in reverse order
            for (i in components.indices.reversed()) {
                // Failures are logged per component, so the remaining components are still torn
                // down.
                runCatching {
                    components[i].tearDown(force = false)
                }.onFailure { ex ->
                    SdkLogger.Push.e(TAG, ex) { "Error encountered tearing down component ${components[i].componentName()}" }
                }
            }

            components.clear()
            pushManager = null
            // Clearing the status makes getState report "UNKNOWN" after teardown.
            initializationStatusRef.set(null)
        }
    }
}
