/*
 * Acts as the always-present in-app messaging component and hands nearly all real work to a
 * RealIamComponent and TriggerManager pair, which it creates and destroys as a unit according to
 * the GDPR in-app messaging flag. init() subscribes to GDPR change events first and then builds
 * the pair unless the stored flag blocks it, so a later unblock event can still bring the pair up.
 * A block event clears stored data and drops both objects. Every public manager, outcome and
 * payload call is forwarded null-safely, so while dormant those calls do nothing or return a
 * fallback (false, null, 0 or the constructor handlers).
 */
package com.salesforce.marketingcloud.inappmessagingfeature.messages.iam

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper

import androidx.annotation.VisibleForTesting

import com.salesforce.marketingcloud.UrlHandler
import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage
import com.salesforce.marketingcloud.inappmessaging.models.MessageCompletedEvent
import com.salesforce.marketingcloud.inappmessagingfeature.ComponentInitResult
import com.salesforce.marketingcloud.inappmessagingfeature.InAppMessageManager
import com.salesforce.marketingcloud.inappmessagingfeature.InAppMessagingFeatureComponent
import com.salesforce.marketingcloud.inappmessagingfeature.OutcomeHandler
import com.salesforce.marketingcloud.inappmessagingfeature.config.ConfigComponent
import com.salesforce.marketingcloud.inappmessagingfeature.data.IamEventPayload
import com.salesforce.marketingcloud.inappmessagingfeature.events.TriggerManager
import com.salesforce.marketingcloud.inappmessagingfeature.media.IamImageHandler
import com.salesforce.marketingcloud.inappmessagingfeature.storage.InAppMessagingStorageManager
import com.salesforce.marketingcloud.internal.gdpr.GdprUtils
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.behaviors.Behavior
import com.salesforce.marketingcloud.sfmcsdk.components.behaviors.BehaviorListener
import com.salesforce.marketingcloud.sfmcsdk.components.behaviors.BehaviorType
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.EventCallback
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.GDPRStatusChangeEvent

import java.util.EnumSet

import org.json.JSONObject

/**
 * Implements five interfaces but holds little logic of its own; the two nullable fields below
 * decide whether any call has an effect.
 */
internal class IamComponent(
    private val context: Context,
    private val sdkComponents: SFMCSdkComponents,
    private val storageManager: InAppMessagingStorageManager,
    private val configComponent: ConfigComponent,
    private val imageHandler: IamImageHandler?,
    private val urlHandler: UrlHandler? = null,
) : InAppMessagingFeatureComponent,
    InAppMessageManager,
    InternalIamManager,
    OutcomeHandler,
    BehaviorListener {

    /**
     * Non-null only after initRealComponent succeeds and until tearDownRealComponent runs; stays
     * null while GDPR blocks messaging or when no image handler was supplied.
     */
    @VisibleForTesting
    internal var realComponent: RealIamComponent? = null

    /**
     * Created just before realComponent and cleared in the same teardown, so the two are either
     * both present or both null once initRealComponent returns.
     */
    @VisibleForTesting
    internal var triggerManager: TriggerManager? = null

    /**
     * Bound to the main looper and created once per IamComponent, so every RealIamComponent built
     * by later re-inits receives the same handler instance.
     */
    private val messageDelayHandler = Handler(Looper.getMainLooper())

    private fun createRealComponent(): RealIamComponent? {
        // With no image handler there is no real component, which makes initRealComponent report
        // failure.
        val iamImgHandler = imageHandler ?: return null
        return RealIamComponent(
            context = context,
            sdkComponents = sdkComponents,
            storageManager = storageManager,
            configComponent = configComponent,
            imageHandler = iamImgHandler,
            urlHandler = urlHandler,
            messageDelayHandler = messageDelayHandler,
        )
    }

    /**
     * Kept in a field so that unsubscribeFromGdprEvents can pass the exact instance that was
     * subscribed.
     */
    private val gdprEventCallback = EventCallback<GDPRStatusChangeEvent> { event ->
        SdkLogger.IAM.d(COMPONENT_NAME) { "GDPR status change received: producer=${event.producer}, ccFlag=${event.ccFlag}" }
        handleGdprStatusChange(event.producer.name, event.ccFlag)
    }

    // region GDPR and Lifecycle

    private fun handleGdprStatusChange(producer: String, ccFlag: Int) {
        // Always update storage
        storageManager.updateGdprStatusIfChanged(producer, ccFlag)

        // 4096 is the in-app messaging bit of the GDPR flags
        if (GdprUtils.isBlocked(ccFlag, GdprUtils.CC_IN_APP_MESSAGING)) {
            // Blocked - tear down eagerly
            unSubscribeForBehaviours()
            // Behaviors are unregistered and stored data is cleared, but the GDPR subscription
            // stays active so that a later unblock event can rebuild the component.
            tearDownRealComponent(clearData = true)
        } else {
            // Unblocked - re-init if no realComponent
            if (realComponent == null) {
                // The init result is ignored here; on failure the fields are simply left null.
                initRealComponent()
            }
        }
    }

    /**
     * Builds the TriggerManager and then the real component on the caller's thread, and subscribes
     * only when both exist, so a failed build leaves no behavior or event registrations behind.
     */
    private fun initRealComponent(): ComponentInitResult {
        // Create components synchronously on the caller's thread.
        triggerManager = TriggerManager(sdkComponents, storageManager, configComponent, this)
        realComponent = createRealComponent()
        if (realComponent == null) {
            // Failed to create real component - clean up
            tearDownRealComponent(clearData = true)
            return ComponentInitResult.failed(IllegalStateException("Failed to create RealIamComponent"))
        }

        // Subscribe to behaviors and unified SDK events
        subscribeForBehaviours()
        // Registering after both fields are set means incoming behaviors and SDK events never
        // arrive while the pair is half-built.
        subscribeToUnifiedSdkEvents()

        return ComponentInitResult.success()
    }

    private fun isIamBlocked(): Boolean {
        // Startup consults the flag stored for the "MCE_MODULE" producer, while change events
        // store the flag under whichever producer sent them.
        val gdprStatus = storageManager.getGdprStatus("MCE_MODULE")
        return GdprUtils.isBlocked(gdprStatus, GdprUtils.CC_IN_APP_MESSAGING)
    }

    private fun subscribeForBehaviours() {
        val behaviorManager = sdkComponents.behaviorManager
        // Only these two behaviors are requested; onBehavior ignores every other type.
        val behaviors = EnumSet.of(BehaviorType.APPLICATION_FOREGROUNDED, BehaviorType.APPLICATION_BACKGROUNDED)
        behaviorManager.registerForBehaviors(behaviors, this)
    }

    private fun subscribeToGdprEvents() {
        sdkComponents.eventMessenger.subscribe(gdprEventCallback, GDPRStatusChangeEvent::class.java)
    }

    /**
     * Subscribes to unified SDK events for trigger processing.
     */
    private fun subscribeToUnifiedSdkEvents() {
        triggerManager?.let { sdkComponents.eventManager.subscribe(it) }
    }

    /**
     * Unsubscribes from unified SDK events.
     */
    private fun unsubscribeFromUnifiedSdkEvents() {
        triggerManager?.let { sdkComponents.eventManager.unsubscribe(it) }
    }

    private fun tearDownRealComponent(clearData: Boolean) {
        // The event unsubscription uses the TriggerManager, so it must run before triggerManager
        // is nulled further down.
        unsubscribeFromUnifiedSdkEvents()
        realComponent?.tearDown(clearData)
        realComponent = null
        triggerManager?.let {
            // Trigger data is cleared only on a GDPR block or a failed init; a normal tearDown
            // keeps it.
            if (clearData) it.clearData()
        }
        triggerManager = null
    }

    private fun unSubscribeForBehaviours() {
        sdkComponents.behaviorManager.unregisterForAllBehaviors(this)
    }

    private fun unsubscribeFromGdprEvents() {
        sdkComponents.eventMessenger.unsubscribe(gdprEventCallback)
    }

    // endregion

    // region InAppMessagingFeatureComponent implementation

    override fun init(): ComponentInitResult {
        try {
            SdkLogger.IAM.d(COMPONENT_NAME) { "IamComponent init()" }

            // Subscribing before the block check keeps a blocked install listening for the unblock
            // event.
            subscribeToGdprEvents()

            if (isIamBlocked()) {
                SdkLogger.IAM.d(COMPONENT_NAME) { "IamComponent init skipped - blocked by GDPR" }
                // A GDPR block still counts as a successful init; the component simply stays
                // dormant.
                return ComponentInitResult.success()
            }

            return initRealComponent()
        } catch (e: Exception) {
            SdkLogger.IAM.e(COMPONENT_NAME, e) { "IamComponent init failed" }
            // Any exception from subscription or construction is turned into a failed result
            // instead of propagating.
            return ComponentInitResult.failed(e)
        }
    }

    override fun tearDown(changingApplication: Boolean) {
        SdkLogger.IAM.d(COMPONENT_NAME) { "IamComponent tearDown(changingApplication=$changingApplication)" }
        // changingApplication is only logged; every teardown unsubscribes everything and keeps
        // stored data.
        unsubscribeFromGdprEvents()
        unSubscribeForBehaviours()
        tearDownRealComponent(clearData = false)
    }

    override fun componentName(): String = COMPONENT_NAME

    override fun componentState(): JSONObject {
        // When dormant, the state is built fresh, for example {"status":"not_initialized"}, with a
        // "triggers" entry added only if a TriggerManager exists.
        val state = realComponent?.componentState() ?: JSONObject().apply {
            put("status", "not_initialized")
        }
        triggerManager?.let {
            state.put("triggers", it.contentForLogging)
        }
        return state
    }

    // endregion

    // region InAppMessageManager implementation

    override fun setInAppMessageListener(listener: InAppMessageManager.EventListener?) {
        realComponent?.setInAppMessageListener(listener)
    }

    override fun setMessageSuppressed(messageId: String) {
        realComponent?.setMessageSuppressed(messageId)
    }

    override fun showMessage(messageId: String) {
        realComponent?.showMessage(messageId)
    }

    override fun setStatusBarColor(color: Int) {
        realComponent?.setStatusBarColor(color)
    }

    override fun setTypeface(typeface: Typeface?) {
        realComponent?.setTypeface(typeface)
    }

    override fun getWindowColor(): Int? = realComponent?.getWindowColor()

    /**
     * Unlike the other getters, this one returns 0 instead of null when no component exists.
     */
    override fun getStatusBarColor(): Int = realComponent?.getStatusBarColor() ?: 0

    override fun getTypeface(): Typeface? = realComponent?.getTypeface()

    override fun getBackgroundColor(): Int? = realComponent?.getBackgroundColor()

    // endregion

    // region InternalIamManager implementation

    override fun handleMessageFinished(
        message: InAppMessage,
        token: String,
        completedEvent: MessageCompletedEvent,
    ) {
        realComponent?.handleMessageFinished(message, token, completedEvent)
    }

    /**
     * This overload takes a message object rather than an id and is not part of any interface.
     */
    fun showMessage(message: InAppMessage?) {
        realComponent?.showMessage(message)
    }

    /**
     * Without a real component no slot can be acquired or reclaimed, so callers always see false.
     */
    override fun acquireDisplaySlot(message: InAppMessage, token: String): Boolean =
        realComponent?.acquireDisplaySlot(message, token) ?: false

    override fun reclaimDisplaySlot(message: InAppMessage, token: String): Boolean =
        realComponent?.reclaimDisplaySlot(message, token) ?: false

    override fun suspendDisplaySlot(
        message: InAppMessage,
        token: String,
        completedEvent: MessageCompletedEvent,
    ) {
        realComponent?.suspendDisplaySlot(message, token, completedEvent)
    }

    /**
     * Provides access to the ImageHandler used for loading message assets.
     * Returns the RealIamComponent's handler, or the handler passed to this
     * component if that one isn't available.
     */
    override fun imageHandler(): IamImageHandler? {
        return realComponent?.imageHandler() ?: imageHandler
    }

    override fun urlHandler(): UrlHandler? {
        // Uses the same fallback as imageHandler: the real component's handler if it has one,
        // otherwise the constructor argument.
        return realComponent?.urlHandler() ?: urlHandler
    }

    // endregion

    // region OutcomeHandler implementation

    override fun handleOutcomes(outcomeIds: Collection<String>) {
        realComponent?.handleOutcomes(outcomeIds)
    }

    override fun publishLocationPermissionResultEvent() {
        realComponent?.publishLocationPermissionResultEvent()
    }

    // endregion

    // region BehaviorListener implementation

    override fun onBehavior(behavior: Behavior) {
        when (behavior) {
            is Behavior.AppForegrounded -> {
                // The real component reacts to the foreground event before the TriggerManager is
                // told about it.
                realComponent?.onApplicationForeGrounded()
                triggerManager?.onAppForegrounded()
            }
            is Behavior.AppBackgrounded -> realComponent?.removeShowMessageCallbacks()
            else -> {} // Not handled
        }
    }

    // endregion

    // region Payload routing

    /**
     * Routes parsed trigger information to TriggerManager for processing.
     */
    fun parseTriggerJson(iamEventPayload: IamEventPayload) {
        // Trigger payloads are dropped while no TriggerManager exists, for example while GDPR
        // blocks messaging.
        triggerManager?.processTriggerInformation(iamEventPayload)
    }

    /**
     * Routes parsed IAM JSON to RealIamComponent.
     */
    fun parseIamJson(iamEventPayload: IamEventPayload) {
        realComponent?.parseIamJson(iamEventPayload)
    }

    // endregion

    companion object {
        private const val COMPONENT_NAME = "InAppMessageManager"
        private const val TAG = "InAppMessageManager"
        /**
         * These two public keys are shared with code outside this class; the private name
         * constants are used only here.
         */
        const val EXTRA_DISPLAY_TOKEN = "displayToken"
        const val EXTRA_MESSAGE_HANDLER = "messageHandler"
    }
}
