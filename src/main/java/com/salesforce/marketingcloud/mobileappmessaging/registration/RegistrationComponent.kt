/*
 * Connects registration to the SDK: the class serves as component, job handler and
 * RegistrationManager, and hands nearly all work to one RegistrationManagerImpl. init subscribes a
 * callback for seven SDK event types, then initializes the inner manager, so those events flow
 * into handleSDKEvent. Queued registration jobs enter through processJob, which reads the
 * override_rate_limit extra to choose the send mode. tearDown removes the subscription before
 * tearing down the inner manager.
 */
package com.salesforce.marketingcloud.mobileappmessaging.registration

import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessagingComponent
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessagingConfig
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessagingInitializationStatus
import com.salesforce.marketingcloud.mobileappmessaging.jobs.SdkJobHandler
import com.salesforce.marketingcloud.mobileappmessaging.jobs.SdkJobScheduler
import com.salesforce.marketingcloud.mobileappmessaging.storage.MobileAppMessagingStorageManager
import com.salesforce.marketingcloud.pushmodels.PushCapabilityEvent
import com.salesforce.marketingcloud.pushmodels.PushTokenRefreshedEvent
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.http.NetworkManager
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobConfig
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobResult
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.EventCallback
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.IdentityEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.OnApplicationBackgroundEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.OnApplicationForegroundEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.PackageReplacedEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.SdkEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.TimezoneChangedEvent
import org.json.JSONObject

internal class RegistrationComponent(
    config: MobileAppMessagingConfig,
    storageManager: MobileAppMessagingStorageManager,
    private val sdkComponents: SFMCSdkComponents,
    sdkJobScheduler: SdkJobScheduler,
    networkManager: NetworkManager
) : SdkJobHandler(), RegistrationManager, MobileAppMessagingComponent {
    internal companion object {
        private const val TAG = "RegistrationComponent"
    }

    /**
     * Owns the registration logic and state; the overrides below delegate to it, and every
     * constructor argument except sdkComponents is used only here to build it.
     */
    private val internalManager = RegistrationManagerImpl(
        config,
        storageManager,
        sdkComponents,
        sdkJobScheduler,
        networkManager
    )

    /**
     * Kept in a field so tearDown can unsubscribe the very instance init subscribed; each received
     * event is passed unchanged to the inner manager.
     */
    private val sdkEventCallback = EventCallback<SdkEvent> { event ->
        internalManager.handleSDKEvent(event)
    }

    override fun componentName(): String = TAG

    override fun componentState(): JSONObject {
        // If building the state throws, a fallback object carrying component_name and the error
        // message is returned instead, so state reporting does not fail.
        return try {
            val state = internalManager.getRegistrationState()
            state.put("component_name", componentName())
            state
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Failed to generate component state: ${e.message}" }
            JSONObject().apply {
                put("component_name", componentName())
                put("error", "Failed to generate state: ${e.message}")
            }
        }
    }

    override fun getDeviceId(): String = internalManager.getDeviceId()

    override fun init(statusBuilder: MobileAppMessagingInitializationStatus.Builder) {
        SdkLogger.MAM.d(TAG) { "Initializing RegistrationComponent" }

        // If subscribing or initialize throws, the component is reported as an unrecoverable
        // failure and is never added as initialized.
        try {
            sdkComponents.eventMessenger.subscribe(
                sdkEventCallback,
                IdentityEvent::class.java,
                OnApplicationForegroundEvent::class.java,
                OnApplicationBackgroundEvent::class.java,
                PushCapabilityEvent::class.java,
                PushTokenRefreshedEvent::class.java,
                TimezoneChangedEvent::class.java,
                PackageReplacedEvent::class.java
            )

            internalManager.initialize()

            SdkLogger.MAM.d(TAG) { "RegistrationComponent initialized successfully" }
            statusBuilder.addInitializedComponent(this)
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Failed to initialize RegistrationComponent: ${e.message}" }
            statusBuilder.unrecoverableException(e)
        }
    }

    override fun processJob(sdk: SFMCSdk, jobConfig: JobConfig): JobResult {
        return try {
            SdkLogger.MAM.d(TAG) { "Processing API job: ${jobConfig.jobId}" }

            // A missing extras map or key yields the string "null", which parses to false, so
            // isAutomatic is true; only a value whose text is "true" in any letter case, such as
            // Boolean true, makes the send non-automatic.
            val isAutomatic = !(jobConfig.extras?.get("override_rate_limit").toString().toBoolean())

            // The job's result comes straight from sendRegistration; any exception is logged and
            // mapped to FAILURE.
            internalManager.sendRegistration(isAutomatic)
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Error processing API job ${jobConfig.jobId}: error: ${e.message}" }
            JobResult.FAILURE
        }
    }

    override fun registerForRegistrationEvents(listener: RegistrationManager.RegistrationEventListener) {
        internalManager.registerForRegistrationEvents(listener)
    }

    override fun tearDown(changingApplication: Boolean) {
        // changingApplication is only logged; the teardown steps are the same either way.
        SdkLogger.MAM.d(TAG) { "Tearing down RegistrationComponent. Changing application: $changingApplication" }

        // Unsubscribing first stops SDK events from reaching the inner manager during or after its
        // teardown.
        sdkComponents.eventMessenger.unsubscribe(sdkEventCallback)
        internalManager.tearDown()
    }

    override fun unregisterForRegistrationEvents(listener: RegistrationManager.RegistrationEventListener) {
        internalManager.unregisterForRegistrationEvents(listener)
    }
}
