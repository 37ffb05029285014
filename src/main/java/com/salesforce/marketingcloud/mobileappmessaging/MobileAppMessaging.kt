package com.salesforce.marketingcloud.mobileappmessaging

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.salesforce.marketingcloud.mobileappmessaging.analytics.AnalyticsManager
import com.salesforce.marketingcloud.mobileappmessaging.analytics.AnalyticsManagerImpl
import com.salesforce.marketingcloud.mobileappmessaging.appconfig.AppConfigComponent
import com.salesforce.marketingcloud.mobileappmessaging.appconfig.GetAppConfigJob
import com.salesforce.marketingcloud.mobileappmessaging.iam.InAppMessagingComponent
import com.salesforce.marketingcloud.mobileappmessaging.iam.PostInAppMessagesJob
import com.salesforce.marketingcloud.mobileappmessaging.iam.WatermarkHandler
import com.salesforce.marketingcloud.mobileappmessaging.inbox.InboxComponent
import com.salesforce.marketingcloud.mobileappmessaging.inbox.InboxFetchJob
import com.salesforce.marketingcloud.mobileappmessaging.jobs.SdkJobHandler
import com.salesforce.marketingcloud.mobileappmessaging.jobs.SdkJobManager
import com.salesforce.marketingcloud.mobileappmessaging.jobs.SdkJobScheduler
import com.salesforce.marketingcloud.mobileappmessaging.registration.RegistrationComponent
import com.salesforce.marketingcloud.mobileappmessaging.registration.RegistrationManager
import com.salesforce.marketingcloud.mobileappmessaging.storage.MobileAppMessagingStorageManager
import com.salesforce.marketingcloud.sfmcsdk.InitializationState
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.http.NetworkManager
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobConfig
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobResult
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface
import org.json.JSONException
import org.json.JSONObject

/**
 * Singleton that manages Mobile App Messaging operations, providing thread-safe access to all
 * Mobile App Messaging features including Inbox, In-App Messaging, Analytics, Registration, and App Configuration.
 *
 * Dependencies:
 * - Requires: SFMCSdk module with the context and the component instances
 */
class MobileAppMessaging private constructor(
    private val context: Context,
    private val config: MobileAppMessagingConfig,
    private val sdkComponents: SFMCSdkComponents,
) : ModuleInterface {

    fun interface InitializationListener {
        fun complete(status: MobileAppMessagingInitializationStatus)
    }

    fun interface WhenReadyListener {
        fun ready(mamModule: MobileAppMessaging)
    }

    /**
     * queueSdkRequests and the pending request list are left unchanged.
     */
    private fun resetState() {
        currentInstance = null
        ready = false
        initializing = false
    }

    private fun initialize(): MobileAppMessagingInitializationStatus {
        SdkLogger.MAM.d(TAG) { "Initializing MobileAppMessaging with components for module: ${sdkComponents.moduleApplicationId}" }

        return try {
            val statusBuilder = MobileAppMessagingInitializationStatus.builder()

            // Initialize the required mobile components
            storage = MobileAppMessagingStorageManager.create(sdkComponents, context)
            // Storage is created first because several components below take it as a constructor
            // argument.
            statusBuilder.addInitializedComponent("MobileAppMessagingStorageManager")

            // Initialize main components
            SdkLogger.MAM.d(TAG) { "Initializing all components" }

            // Initialize network manager
            networkManager = sdkComponents.createNetworkManager()
            sdkJobScheduler = SdkJobManager(context)

            appConfigComponent = AppConfigComponent(
                sdkComponents,
                sdkJobScheduler,
                GetAppConfigJob(sdkComponents, config, networkManager),
                storage,
            )

            registrationComponent = RegistrationComponent(config, storage, sdkComponents, sdkJobScheduler, networkManager)
            _analyticsManager = AnalyticsManagerImpl(
                config,
                storage,
                sdkComponents,
                networkManager,
                sdkJobScheduler,
                appConfigComponent,
            )

            inAppMessagingComponent = InAppMessagingComponent(
                sdkComponents,
                sdkJobScheduler,
                PostInAppMessagesJob(sdkComponents, config, networkManager, registrationComponent),
                WatermarkHandler(storage),
            )

            inboxComponent = InboxComponent(
                sdkComponents,
                WatermarkHandler.forInbox(storage),
                sdkJobScheduler,
                InboxFetchJob(sdkComponents, config, networkManager, registrationComponent),
            )

            // Add all initializedComponents to component list
            mutableModuleComponents.add(_analyticsManager as AnalyticsManagerImpl)
            mutableModuleComponents.add(registrationComponent as RegistrationComponent)
            mutableModuleComponents.add(sdkJobScheduler as SdkJobManager)
            mutableModuleComponents.add(inAppMessagingComponent)
            mutableModuleComponents.add(inboxComponent)
            mutableModuleComponents.add(appConfigComponent)

            // Initialize all components
            SdkLogger.MAM.d(TAG) { "Initializing ${mutableModuleComponents.size} moduleComponents" }
            mutableModuleComponents.forEach { component: MobileAppMessagingComponent ->
                SdkLogger.MAM.d(TAG) { "init called for ${component.componentName()}" }
                try {
                    // A failing component is recorded as an unrecoverable exception, but the loop
                    // goes on. The status then lists every component that did succeed.
                    component.init(statusBuilder)
                    statusBuilder.addInitializedComponent(component)
                } catch (e: Exception) {
                    SdkLogger.MAM.e(TAG, e) { "Error initializing component ${component.componentName()}" }
                    statusBuilder.unrecoverableException(e)
                }
            }

            statusBuilder.build().also {
                SdkLogger.MAM.d(TAG) {
                    "MobileAppMessaging initialization completed successfully. " +
                        "Status: ${it.status}, Components: ${it.initializedComponents}"
                }
            }
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "MobileAppMessaging initialization failed" }
            // Any exception from construction or the casts above ends up here. Fields that were
            // already assigned stay set until tearDown runs.
            createFailureStatus(e)
        }
    }

    private fun notifySdkRequesters(queueRequests: Boolean) {
        // Holds the same lock as requestSdk and unregisterWhenReadyListener, so no request can be
        // added or removed while the queue is drained. Passing true does nothing.
        synchronized(SDK_INSTANCE_REQUESTS) {
            if (!queueRequests) {
                SdkLogger.MAM.d(TAG) { "Delivering queued SDK requests to ${SDK_INSTANCE_REQUESTS.size} listeners" }
                if (SDK_INSTANCE_REQUESTS.isNotEmpty()) {
                    // deliverSdk only posts, so listeners run later on their own loopers and never
                    // while this lock is held.
                    SDK_INSTANCE_REQUESTS.forEach { handler: WhenReadyHandler -> handler.deliverSdk() }
                    SDK_INSTANCE_REQUESTS.clear()
                }
            }
        }
    }

    companion object {
        private const val TAG: String = "MobileAppMessaging"
        private const val MODULE_NAME: String = "MOBILE_APP_MESSAGING"
        private const val VERSION_NAME: String = "1.3.0"

        // Method names used for defining what the request is coming from
        const val KEY_EXTRAS_REQUEST_NAME: String = "request_name"
        const val KEY_EXTRAS_OVERRIDE_RATE_LIMIT: String = "override_rate_limit"

        val sdkVersionName: String
            get() = VERSION_NAME

        @Volatile
        private var currentInstance: MobileAppMessaging? = null

        @JvmStatic
        @Volatile
        private var initializing = false

        @JvmStatic
        @Volatile
        private var ready = false

        private val SDK_INSTANCE_REQUESTS = mutableListOf<WhenReadyHandler>()
        private val initializationListeners = mutableListOf<InitializationListener>()

        @Volatile
        private var queueSdkRequests = true
        private val SDK_INIT_LOCK = Object()

        // region private methods
        private fun clearInstanceRequests() {
            synchronized(SDK_INSTANCE_REQUESTS) {
                SDK_INSTANCE_REQUESTS.clear()
            }
        }

        private fun createAndStartInitThread() {
            val thread = Thread {
                val priorName = Thread.currentThread().name
                // Gives log lines from initialization a recognizable thread name. The old name is
                // restored in finally.
                Thread.currentThread().name = "MobileAppMessaging_init"
                try {
                    SdkLogger.MAM.d(TAG) { "Starting init thread" }
                    executeInit()
                } finally {
                    Thread.currentThread().name = priorName
                    SdkLogger.MAM.d(TAG) { "MobileAppMessaging init thread complete" }
                }
            }
            thread.start()
        }

        private fun executeInit() {
            SdkLogger.MAM.d(TAG) { "executeInit started" }

            // The lock is held for the whole initialize() call, so any init() on another thread
            // blocks here until the state flags are final.
            synchronized(SDK_INIT_LOCK) {
                try {
                    // Sanity check
                    val mamInstance = currentInstance
                    if (mamInstance != null) {
                        val status = mamInstance.initialize()
                        SdkLogger.MAM.d(TAG) { "MobileAppMessaging init finished with status: $status" }

                        // Update state after initialization ( internal flags )
                        ready = status.isUsable()
                        initializing = false

                        if (ready) {
                            SdkLogger.MAM.d(TAG) { "MobileAppMessaging is ready" }
                            // Queueing is switched off before the queue is drained. A requestSdk
                            // call that waits for the queue lock will then see false and deliver
                            // directly instead of joining a list that was already emptied.
                            queueSdkRequests = false
                            mamInstance.notifySdkRequesters(false)
                            notifyInitializationListeners(status)
                        } else {
                            // Initialization failed
                            currentInstance?.tearDown()
                            currentInstance = null
                            SdkLogger.MAM.e(TAG) { "MobileAppMessaging initialization failed" }
                            notifyInitializationListeners(status)
                        }
                    } else {
                        SdkLogger.MAM.e(TAG) { "MobileAppMessaging instance is null during initialization" }
                        ready = false
                        initializing = false
                        // Queued requests are dropped without a callback, as the requestSdk docs
                        // state.
                        clearInstanceRequests()
                        notifyInitializationListeners(createFailureStatus(Exception("MobileAppMessaging instance is null")))
                    }
                } catch (e: Exception) {
                    SdkLogger.MAM.e(TAG, e) { "Error during MobileAppMessaging initialization" }
                    ready = false
                    initializing = false
                    clearInstanceRequests()
                    notifyInitializationListeners(createFailureStatus(e))
                } finally {
                    (SDK_INIT_LOCK as Object).notifyAll() // Notify waiting threads
                }
            }
        }

        private fun handleAlreadyInitialized(initListener: InitializationListener?) {
            val state = if (ready) "initialized" else "initializing"
            SdkLogger.MAM.d(TAG) { "MobileAppMessaging is already $state" }
            // Only a finished, ready module calls the listener at once. While initialization is
            // still running, the listener passed here is registered and answered when it finishes.
            if (ready) {
                initListener?.complete(MobileAppMessagingInitializationStatus.builder().build()) // Success status
            } else if (initListener != null) {
                initializationListeners.add(initListener)
            }
        }

        /**
         * A failed init leaves currentInstance null, so this returns false and the next init()
         * tries again.
         */
        private fun isAlreadyInitializedOrInitializing(): Boolean = (ready || initializing) && currentInstance != null

        private fun notifyInitializationListeners(status: MobileAppMessagingInitializationStatus) {
            synchronized(initializationListeners) {
                // Each listener is isolated, so one that throws does not stop the rest. The list
                // is cleared afterwards, so every registered listener is called at most once.
                initializationListeners.forEach { listener: InitializationListener ->
                    try {
                        listener.complete(status)
                    } catch (e: Exception) {
                        SdkLogger.MAM.e(TAG, e) { "Error in initialization listener" }
                    }
                }
                initializationListeners.clear()
            }
        }

        private fun startInitialization(
            context: Context,
            config: MobileAppMessagingConfig,
            components: SFMCSdkComponents,
            initListener: InitializationListener?,
        ) {
            SdkLogger.MAM.d(TAG) { "Starting MobileAppMessaging initialization" }

            // Start fresh
            ready = false
            // The flags and currentInstance are set before the thread starts. The new thread then
            // blocks on SDK_INIT_LOCK until init() releases it, and it finds currentInstance
            // non-null.
            initializing = true
            queueSdkRequests = true
            initListener?.let { listener -> initializationListeners.add(listener) }

            // Create instance
            currentInstance = MobileAppMessaging(
                context.applicationContext,
                config,
                components,
            )

            // Start initialization thread
            createAndStartInitThread()
        }

        private fun createFailureStatus(exception: Exception): MobileAppMessagingInitializationStatus {
            val statusBuilder = MobileAppMessagingInitializationStatus.builder()
            statusBuilder.unrecoverableException(exception)
            return statusBuilder.build()
        }

        internal val appVersionName: String
            get() = currentInstance?.config?.appVersionName ?: ""

        @JvmStatic
        fun isInitializing(): Boolean = initializing

        @JvmStatic
        fun isReady(): Boolean = ready

        val instance: MobileAppMessaging?
            get() = currentInstance

        /**
         * Initializes the Mobile App Messaging SDK component.
         * This method is thread-safe and can be called multiple times, but initialization
         * will only occur once unless teardown() is called first.
         *
         * @param context The application context
         * @param config Configuration for Mobile App Messaging
         * @param components The SFMC SDK components for this module
         * @param initListener Optional listener to be notified when initialization completes
         */
        internal fun init(
            context: Context,
            config: MobileAppMessagingConfig,
            components: SFMCSdkComponents,
            initListener: InitializationListener?,
        ) {
            SdkLogger.MAM.d(TAG) { "MobileAppMessaging.init() called with module: ${components.moduleApplicationId}" }

            synchronized(SDK_INIT_LOCK) {
                when {
                    isAlreadyInitializedOrInitializing() -> handleAlreadyInitialized(initListener)
                    else -> startInitialization(context, config, components, initListener)
                }
            }
        }

        // region request SDK methods

        /**
         * Notifies the SDK that the SFMC module is ready and disables request queueing and
         * will deliver all pending requests.
         * Basically the SDK is ready to process requests when this method is called.
         */
        fun notifyReady() {
            queueSdkRequests = false
            // With no instance, this only turns queueing off. Later requestSdk calls then deliver
            // directly, but anything already queued stays queued.
            currentInstance?.notifySdkRequesters(false)
        }

        /**
         * Requests the MobileAppMessaging instance on the calling thread when ready.
         *
         *
         * If the SDK is not yet initialized, Request is queued until ready, then delivered on the same thread.
         *
         *
         * **Note:** No callback is invoked if the SDK is never used or the listener is unregistered.
         *
         * @param listener The listener to be notified when the SDK is ready.
         * @see requestSdk
         */
        @JvmStatic
        fun requestSdk(listener: WhenReadyListener) {
            requestSdk(null, listener)
        }

        /**
         * Unregisters a listener from receiving SDK request callbacks.
         */
        @JvmStatic
        fun unregisterWhenReadyListener(listener: WhenReadyListener) {
            synchronized(SDK_INSTANCE_REQUESTS) {
                // Compares by identity and removes every queued handler for this listener. A
                // handler that was already posted to its looper will still run.
                SDK_INSTANCE_REQUESTS.removeIf { it.listener === listener }
            }
        }

        /**
         * Requests the MobileAppMessaging instance with a specified Looper for the callback.
         *
         *
         * If the SDK is not yet initialized, Request is queued until ready, then delivered on the provided Looper.
         *
         *
         * **Note:** No callback is invoked if the SDK is never used or the listener is unregistered.
         *
         * @param looper The Looper to use for the callback. If null, uses the calling thread's Looper.
         * @param listener The listener to be notified when the SDK is ready.
         * @see unregisterWhenReadyListener
         */
        @JvmStatic
        fun requestSdk(looper: Looper?, listener: WhenReadyListener) {
            // Create handler
            val handler: WhenReadyHandler = object : WhenReadyHandler(looper, listener) {
                override fun execute(listener: WhenReadyListener) {
                    // Safety check for singleton instance
                    val instance = currentInstance
                    // If the instance was torn down before the posted callback runs, the listener
                    // is never called, yet the handler still counts as completed.
                    if (instance == null) {
                        SdkLogger.MAM.w(TAG) { "INSTANCE is null when executing listener callback" }
                        return
                    }

                    // Post listener result back to the listener to deliver the SDK
                    try {
                        listener.ready(instance)
                    } catch (e: Exception) {
                        SdkLogger.MAM.e(TAG, e) { "Error occurred in ${listener.javaClass.name}" }
                    }
                }
            }

            synchronized(SDK_INSTANCE_REQUESTS) {
                // Requests are queued only while queueing is on and the SFMC SDK is not READY.
                // Otherwise deliverSdk still posts to the handler, so the listener never runs
                // inside this call.
                if (queueSdkRequests && SFMCSdk.initializationState !== InitializationState.READY) {
                    SDK_INSTANCE_REQUESTS.add(handler)
                } else {
                    handler.deliverSdk()
                }
            }
        }

        // endregion request SDK methods

        // endregion
    }

    /**
     * Helper class to handle SDK request callbacks.
     *
     * @param looper The looper to be used for callback. If null, uses current thread's looper.
     * @param listener The listener to be notified when the SDK is ready.
     */
    abstract class WhenReadyHandler(
        private val looper: Looper?,
        /**
         * Gets the listener associated with this handler.
         *
         * @return The WhenReadyListener instance
         */
        val listener: WhenReadyListener,
    ) {
        @Volatile
        private var _completed = false

        @Volatile
        private var running = false

        /**
         * Runs on the handler's looper and locks the same monitor as deliverSdk. _completed is set
         * only after execute returns, so a second posting of this runnable cannot call the
         * listener twice.
         */
        private val runnable: Runnable = Runnable {
            synchronized(this@WhenReadyHandler) {
                if (!_completed) {
                    execute(listener)
                    _completed = true
                }
            }
        }

        private val handler: Handler

        /**
         * Executes the listener callback with the SDK instance.
         *
         * @param listener The listener to notify
         */
        abstract fun execute(listener: WhenReadyListener)

        /**
         * Delivers the SDK instance to the listener on the configured looper.
         * If the handler has already completed or is currently running, this method does nothing.
         */
        fun deliverSdk() {
            // running is set once and never cleared, so each handler is posted at most once, even
            // if it is both queued and delivered directly.
            synchronized(this) {
                if (_completed || running) {
                    return
                }
                running = true
                handler.post(runnable)
            }
        }

        /**
         * Gets whether this handler has completed its execution.
         *
         * @return true if the handler has completed execution, false otherwise
         */
        val completed: Boolean
            get() = _completed

        init {
            // The looper is fixed when the handler is built, i.e. on the thread that called
            // requestSdk: an explicit looper wins, then that thread's own looper, then the main
            // looper. Threads without a looper therefore get their callback on the main thread.
            this.handler = Handler(this.looper ?: Looper.myLooper() ?: Looper.getMainLooper())
        }
    }

    // Provides access to managers and helpers components and storage
    internal lateinit var networkManager: NetworkManager
    private lateinit var storage: MobileAppMessagingStorageManager
    private val mutableModuleComponents = mutableListOf<MobileAppMessagingComponent>()

    private lateinit var _analyticsManager: AnalyticsManager
    private lateinit var registrationComponent: RegistrationManager

    private lateinit var sdkJobScheduler: SdkJobScheduler
    private lateinit var inAppMessagingComponent: InAppMessagingComponent
    private lateinit var inboxComponent: InboxComponent
    private lateinit var appConfigComponent: AppConfigComponent

    /**
     * Returns a copy, so callers cannot change the list and are unaffected by tearDown clearing
     * it.
     */
    internal val moduleComponents: List<MobileAppMessagingComponent>
        /**
         * Gets a list of all initializedComponents in the Mobile App Messaging SDK module.
         * @return List of MobileAppMessagingComponent instances
         */
        get() = mutableModuleComponents.toList()

    internal val components: SFMCSdkComponents
        get() = this.sdkComponents

    val analyticsManager: AnalyticsManager
        /**
         * Get the AnalyticsManager instance.
         * @return AnalyticsManager instance
         */
        get() {
            if (!this::_analyticsManager.isInitialized || _analyticsManager == null) {
                throw IllegalStateException("MobileAppMessaging module is not initialized: AnalyticsManager")
            }
            return _analyticsManager
        }

    val registrationManager: RegistrationManager
        /**
         * Get the RegistrationManager instance.
         * @return RegistrationManager instance
         */
        get() {
            if (!this::registrationComponent.isInitialized) {
                throw IllegalStateException("MobileAppMessaging module is not initialized: RegistrationManager")
            }
            return registrationComponent
        }

    internal val sdkJobManager: SdkJobScheduler
        /**
         * Get the SdkJobManager instance.
         * @return SdkJobManager instance
         */
        get() {
            if (!this::sdkJobScheduler.isInitialized) {
                throw IllegalStateException("MobileAppMessaging module is not initialized: SdkJobScheduler")
            }
            return sdkJobScheduler
        }

    @Throws(JSONException::class)
    override fun getState(): JSONObject {
        return try {
            val json = JSONObject()
            // Reported as "mobile_app_messaging".
            json.put("moduleName", MODULE_NAME.lowercase())
            json.put("version", VERSION_NAME)
            json.put("isReady", isReady())
            json.put("isInitializing", isInitializing())

            json.put("initConfig", config.toString())

            mutableModuleComponents.forEach { component: MobileAppMessagingComponent ->
                safelyPutComponentState(json, component)
            }

            // Add storage info if available
            if (this::storage.isInitialized) {
                json.put("MobileAppMessagingStorageManager", "Initialized")
            }
            json
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Unable to create MobileAppMessaging state JSON" }
            // If building the state fails, the result holds only an "error" key.
            JSONObject().put("error", "Failed to create state: ${e.message}")
        }
    }

    @Throws(JSONException::class)
    private fun safelyPutComponentState(json: JSONObject, component: MobileAppMessagingComponent) {
        try {
            val componentState = component.componentState()
            // A failing component writes an "ERROR: ..." string under its own name instead of
            // dropping the whole state.
            json.put(component.componentName(), componentState)
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Failed to create component state for ${component.componentName()}" }
            json.put(component.componentName(), "ERROR: ${e.message}")
        }
    }

    /**
     * Tears down all initializedComponents and clears the module.
     */
    internal fun tearDown() {
        SdkLogger.MAM.d(TAG) { "tearDown() called" }

        try {
            // Reverse of the init order. Each component is guarded on its own, so one failing
            // teardown does not skip the others or storage.
            mutableModuleComponents.reversed().forEach { component: MobileAppMessagingComponent ->
                try {
                    component.tearDown(false)
                } catch (e: Exception) {
                    SdkLogger.MAM.e(TAG, e) { "Error tearing down component: ${component.componentName()}" }
                }
            }

            mutableModuleComponents.clear()
            tearDownStorage()
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Error during MobileAppMessaging tearDown" }
        } finally {
            // The static singleton state is cleared even if tearDown throws.
            resetState() // Always reset state
        }
    }

    private fun tearDownStorage() {
        if (this::storage.isInitialized) {
            storage.tearDown()
        }
    }

    val versionName: String
        get() = VERSION_NAME

    override fun onPerformJob(sdk: SFMCSdk, jobConfig: JobConfig): JobResult {
        SdkLogger.MAM.d(TAG) { "MobileAppMessaging received job: ${jobConfig.jobId} (${jobConfig.tag})" }

        // Check if we can make the request against the service protection NetworkManager
        val callName: String = jobConfig.extras?.get(KEY_EXTRAS_REQUEST_NAME).toString()
        // Only a value whose text is "true" (in any case) enables the override. A missing key
        // gives "null", which turns into false.
        val overrideLimit = jobConfig.extras?.get(KEY_EXTRAS_OVERRIDE_RATE_LIMIT).toString().toBoolean()

        // extra guard, check if service protection NetworkManager allows request
        if (jobConfig.jobId != "INBOX" && !networkManager.canMakeRequest(overrideLimit, callName)) {
            SdkLogger.MAM.w(TAG) { "$callName throttled by service protection" }
            return JobResult.RETRY
        }

        // Delegate all jobs to the sub-modules that use the registered components
        return try {
            when (jobConfig.jobId) {
                "IAM" -> {
                    // This return leaves onPerformJob directly, not just the when branch.
                    if (!this::inAppMessagingComponent.isInitialized) {
                        SdkLogger.MAM.e(TAG) { "InAppMessagingComponent not initialized" }
                        return JobResult.FAILURE
                    }
                    inAppMessagingComponent.processPostInAppMessagesJob(sdk, jobConfig)
                }

                "INBOX" -> {
                    if (!this::inboxComponent.isInitialized) {
                        SdkLogger.MAM.e(TAG) { "InboxComponent not initialized" }
                        return JobResult.FAILURE
                    }
                    inboxComponent.processJob(sdk, jobConfig)
                }

                "REGISTRATION" -> {
                    // This branch has no isInitialized guard. An unset lateinit throws, and the
                    // catch below turns that into FAILURE.
                    val result = (registrationComponent as SdkJobHandler).processJob(sdk, jobConfig)
                    SdkLogger.MAM.d(TAG) { "Registration job completed with result: $result" }
                    result
                }

                "APP_CONFIG" -> {
                    if (!this::appConfigComponent.isInitialized) {
                        SdkLogger.MAM.e(TAG) { "AppConfigComponent not initialized" }
                        return JobResult.FAILURE
                    }
                    appConfigComponent.processGetAppConfigJob(sdk, jobConfig)
                }

                // Analytic jobs
                "CUSTOM_EVENT", "ENGAGEMENT", "BILLING", "MANUAL_FLUSH" -> {
                    if (!this::_analyticsManager.isInitialized) {
                        SdkLogger.MAM.e(TAG) { "Analytics manager not initialized to handle job ${jobConfig.jobId} " }
                        return JobResult.FAILURE
                    }
                    (_analyticsManager as SdkJobHandler).processJob(sdk, jobConfig)
                }

                else -> {
                    SdkLogger.MAM.w(TAG) { "Unknown job type: ${jobConfig.jobId}" }
                    JobResult.FAILURE
                }
            }
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Error processing job ${jobConfig.jobId}: ${e.message}" }
            JobResult.FAILURE
        }
    }
}
