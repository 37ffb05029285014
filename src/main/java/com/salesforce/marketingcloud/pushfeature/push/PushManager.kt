/*
 * Keeps the device's push token and opt-in state, and turns incoming push payloads into events,
 * silent-push callbacks or shown notifications. init must run first: it restores the stored token
 * and enable flag, decides whether to schedule a token refresh, and subscribes eventListener,
 * which tearDown unsubscribes again. Incoming data goes from handleMessage to onMessageReceived,
 * which runs the GDPR bit checks on the caller's thread and then parses and dispatches on the
 * networkIO executor. The in-memory token, stored token, last refresh time and stored sender ID
 * are written by both setPushToken and the completion callback of refreshToken, which returns a
 * JobResult for the job that scheduleTokenRefresh dispatches.
 */
package com.salesforce.marketingcloud.pushfeature.push

import android.content.Context
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.internal.inbox.InboxPushMessageDetector
import com.salesforce.marketingcloud.internal.util.asDateString
import com.salesforce.marketingcloud.internal.util.asUtcDate
import com.salesforce.marketingcloud.pushfeature.PushFeatureInitializationStatus
import com.salesforce.marketingcloud.pushfeature.PushFeatureModuleComponent
import com.salesforce.marketingcloud.pushfeature.config.PushFeatureConfig
import com.salesforce.marketingcloud.pushfeature.internal.CompressionUtility
import com.salesforce.marketingcloud.pushfeature.notifications.NotificationManager
import com.salesforce.marketingcloud.pushfeature.storage.PushStorageManager
import com.salesforce.marketingcloud.pushmodels.NotificationMessageAccessor
import com.salesforce.marketingcloud.pushmodels.PushCapabilityEvent
import com.salesforce.marketingcloud.pushmodels.PushTokenRefreshedEvent
import com.salesforce.marketingcloud.pushmodels.SilentPushEvent
import com.salesforce.marketingcloud.pushmodels.asPushReceivedEvent
import com.salesforce.marketingcloud.pushmodels.exceptions.PushException
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobConfig
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobResult
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.EventCallback
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.GDPRStatusChangeEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.OnApplicationForegroundEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.PackageReplacedEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.SdkEvent
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The constructor is private, so instances come only from the companion's create; the init block
 * runs at construction, well before the init method is called.
 */
class PushManager private constructor(
    private val context: Context,
    private val config: PushFeatureConfig,
    private val sdkComponents: SFMCSdkComponents,
    private val storageManager: PushStorageManager,
    private val notificationManager: NotificationManager
) : PushMessageManager(), PushFeatureModuleComponent {
    
    /**
     * Set by the first init call through compareAndSet and reset by tearDown; it guards init
     * against running twice.
     */
    private val isInitialized = AtomicBoolean(false)
    /**
     * Flips to true once and is never reset here; enablePush, disablePush, setPushToken and
     * refreshToken all refuse to act once it is true.
     */
    private val isTornDown = AtomicBoolean(false)
    /**
     * The in-app opt-in flag, true until loadStoredData replaces it with the stored value;
     * getPushEnabledState combines it with the live system notification permission.
     */
    private var pushEnabled = AtomicBoolean(true)
    /**
     * In-memory copy of the token, null until loadStoredData, setPushToken or the refreshToken
     * callback fills it.
     */
    private var deviceToken: String? = null
    /**
     * Assigned in the init block below because it needs the image cache from sdkComponents.
     */
    private val richFeaturePreloader: RichFeaturePreloader
    
    /**
     * Copy-on-write sets let listeners register or unregister while a notify loop runs, since
     * iteration walks a snapshot; adding the same listener twice keeps one entry.
     */
    private val tokenRefreshListeners = CopyOnWriteArraySet<PushTokenRefreshListener>()
    private val silentPushListeners = CopyOnWriteArraySet<SilentPushListener>()
    
    init {
        // Initialize rich feature components
        RichFeatureRenderer.setImageHandler(sdkComponents.imageCache)
        // setImageHandler is called on RichFeatureRenderer itself, not on an instance, so it runs
        // again for each PushManager constructed.
        richFeaturePreloader = RichFeaturePreloader(sdkComponents.imageCache)
    }
    
    override fun componentName(): String = TAG
    
    override fun init(statusBuilder: PushFeatureInitializationStatus.Builder) {
        // Only the first caller gets past here; a repeat call returns at once without touching the
        // status builder.
        if (!isInitialized.compareAndSet(false, true)) {
            return
        }
        
        try {
            SdkLogger.Push.d(TAG) { "Initializing PushManager" }
            
            // Load stored token and push enabled state
            loadStoredData()
            
            // Initialize messaging provider if sender ID is configured;
            // a missing stored token also falls through to the no-sender-ID path
            val senderId = config.senderId
            senderId?.let {
                SdkLogger.Push.d(TAG) { "Initializing Firebase Messaging with sender ID: $senderId" }
                // Only logs warnings about other messaging services; it changes no state.
                checkForMPPImplementation()
                
                val currentSenderID = storageManager.getSenderId()
                val lastRefresh = storageManager.getLastTokenRefreshTime()
                val now = System.currentTimeMillis()
                
                // A null stored sender ID also counts as a change, so the first init with a
                // configured sender ID always schedules a refresh; the new ID is stored before the
                // job is dispatched.
                if (currentSenderID != senderId) {
                    SdkLogger.Push.d(TAG) { "Sender ID has changed from '$currentSenderID' to '$senderId'. Refreshing system token." }
                    storageManager.setSenderId(senderId)
                    scheduleTokenRefresh()
                } else if (lastRefresh + TOKEN_REFRESH_TIMEOUT < now) {
                    SdkLogger.Push.d(TAG) { "Push token refresh cool down expired. Refreshing system token." }
                    scheduleTokenRefresh()
                } else {
                    // Publish token refresh event with stored token
                    SdkLogger.Push.d(TAG) { "Token refresh not needed. Last refresh: ${Date(lastRefresh)}" }
                    // Republishes the stored token so subscribers get it even though no new token
                    // is fetched.
                    deviceToken?.let { token ->
                        sdkComponents.eventMessenger.publish(PushTokenRefreshedEvent.create(token))
                    }
                }
            } ?: run {
                SdkLogger.Push.w(TAG) { "No sender ID was provided during initialization. You will not receive push messages until a token is manually set." }
                // Clearing the stored ID means a later init that does have a sender ID sees a
                // change at the check above and schedules a refresh.
                storageManager.setSenderId(null)
            }
            
            // Subscribe to events
            sdkComponents.eventMessenger.subscribe(
                eventListener,
                OnApplicationForegroundEvent::class.java,
                PackageReplacedEvent::class.java,
                GDPRStatusChangeEvent::class.java
            )
            
            SdkLogger.Push.d(TAG) { "PushManager initialized successfully" }
        } catch (e: Exception) {
            // The error is rethrown after logging; isInitialized stays true, so another init call
            // returns at once, and the event subscription below the token logic may not have
            // happened.
            SdkLogger.Push.e(TAG, e) { "Failed to initialize PushManager" }
            throw e
        }
    }
    
    /**
     * The flag is ignored; both paths do the same one-time teardown.
     */
    override fun tearDown(changingApplication: Boolean) {
        tearDown()
    }
    
    internal fun tearDown() {
        // compareAndSet makes the teardown body run at most once, even if called from several
        // threads.
        if (isTornDown.compareAndSet(false, true)) {
            SdkLogger.Push.d(TAG) { "Tearing down PushManager" }
            isInitialized.set(false)
            
            // Clear listeners
            tokenRefreshListeners.clear()
            // The register methods do not check isTornDown, so a listener added after this point
            // is kept, but setPushToken and refreshToken return early and never call it.
            silentPushListeners.clear()
            
            // Unsubscribe from events
            sdkComponents.eventMessenger.unsubscribe(eventListener)
        }
    }
    
    override fun componentState(): JSONObject = getState()
    
    /**
     * JSONObject.NULL is used because org.json drops a key when put is given null; here senderId
     * and deviceToken stay present even when unset.
     */
    override fun getPushDebugInfo(): JSONObject {
        return JSONObject().apply {
            put("senderId", config.senderId ?: JSONObject.NULL)
            put("deviceToken", deviceToken ?: JSONObject.NULL)
            put("pushEnabled", pushEnabled)
            put("isInitialized", isInitialized.get())
            put("isTornDown", isTornDown.get())
            put("applicationId", config.moduleApplicationId)
            put("tokenRefreshListeners", tokenRefreshListeners.size)
            put("silentPushListeners", silentPushListeners.size)
            put("lastTokenRefreshTime", storageManager.getLastTokenRefreshTime())
            // checkForMPPImplementation reads the "messagingService" array from this dumped
            // object.
            put("debugInfo", PushUtils.dumpPushData(context, config.senderId, deviceToken))
        }
    }
    
    /**
     * True only when the status derived from the opt-in flag and the live system permission equals
     * PushStatus.Enabled.
     */
    override fun isPushEnabled(): Boolean {
        return getPushEnabledState() == PushStatus.Enabled
    }
    
    override fun enablePush() {
        if (isTornDown.get()) {
            SdkLogger.Push.w(TAG) { "PushManager is torn down, cannot enable push" }
            return
        }
        
        // The memory flag is set before publishing so publishPushCapabilityEvent reads the new
        // value; unlike disablePush there is no already-enabled check, so every call republishes.
        pushEnabled.set(true)
        publishPushCapabilityEvent()
        storageManager.setPushEnabled(true)
        // The stored permission is the baseline that the foreground handler compares against
        // later.
        storageManager.setSystemPermissionsEnabled(areDeviceNotificationsEnabled())
        SdkLogger.Push.d(TAG) { "Push messaging enabled" }
    }
    
    override fun disablePush() {
        if (isTornDown.get()) {
            SdkLogger.Push.w(TAG) { "PushManager is torn down, cannot disable push" }
            return
        }
        
        // A repeat disable is a no-op, so no duplicate capability event is published.
        if (!pushEnabled.get()) {
            SdkLogger.Push.d(TAG) { "push is already disabled" }
            return
        }
        
        pushEnabled.set(false)
        publishPushCapabilityEvent()
        storageManager.setPushEnabled(false)
        storageManager.setSystemPermissionsEnabled(areDeviceNotificationsEnabled())
        SdkLogger.Push.d(TAG) { "Push messaging disabled" }
    }
    
    override fun getPushToken(): String? = deviceToken
    
    override fun getPushEnabledState(): PushStatus {
        // Read live on each call, so a change in system settings shows up at once, without any
        // stored update.
        val currentSystemStatus = areDeviceNotificationsEnabled()
        val currentMarketingCloudStatus = pushEnabled.get()
        return PushStatus.create(currentMarketingCloudStatus, currentSystemStatus)
    }
    
    override fun setPushToken(pushToken: String) {
        if (isTornDown.get()) {
            SdkLogger.Push.w(TAG) { "PushManager is torn down, cannot set token" }
            return
        }
        
        // isBlank rejects both empty and whitespace-only tokens.
        if (pushToken.isBlank()) {
            SdkLogger.Push.e(TAG) { "Provided pushToken was null or empty" }
            return
        }
        
        if (config.senderId != null) {
            // Only logs; the token is still set and the stored sender ID cleared.
            SdkLogger.Push.d(TAG) { "Setting the SenderId during SDK initialization and setting the push token will cause conflicts in the system and could prevent the device from receiving push messages." }
        }
        
        SdkLogger.Push.d(TAG) { "Setting push token: $pushToken" }
        
        // Clear the SenderId since we're setting token directly
        storageManager.setSenderId(null)
        
        val now = System.currentTimeMillis()
        storageManager.setPushToken(pushToken)
        // Storing the time restarts the 48-hour cooldown, but with the sender ID cleared, a next
        // init that has a configured sender ID sees a change and schedules a refresh anyway.
        storageManager.setLastTokenRefreshTime(now)
        
        sdkComponents.eventMessenger.publish(
            PushTokenRefreshedEvent.create(pushToken)
        )
        
        deviceToken = pushToken
        
        // Notify listeners
        tokenRefreshListeners.forEach { listener ->
            try {
                // Each call has its own try, so one failing listener does not stop the rest from
                // being told.
                listener.onTokenRefreshed(pushToken)
            } catch (e: Exception) {
                SdkLogger.Push.e(TAG, e) { "Error in token refresh listener" }
            }
        }
    }
    
    override fun registerTokenRefreshListener(listener: PushTokenRefreshListener) {
        // The set ignores a second add of the same listener, so it is called once per refresh.
        tokenRefreshListeners.add(listener)
        SdkLogger.Push.d(TAG) { "Registered token refresh listener: ${listener.javaClass.simpleName}" }
    }
    
    override fun unregisterTokenRefreshListener(listener: PushTokenRefreshListener) {
        tokenRefreshListeners.remove(listener)
        SdkLogger.Push.d(TAG) { "Unregistered token refresh listener: ${listener.javaClass.simpleName}" }
    }
    
    override fun registerSilentPushListener(listener: SilentPushListener) {
        silentPushListeners.add(listener)
        SdkLogger.Push.d(TAG) { "Registered silent push listener: ${listener.javaClass.simpleName}" }
    }
    
    override fun unregisterSilentPushListener(listener: SilentPushListener) {
        silentPushListeners.remove(listener)
        SdkLogger.Push.d(TAG) { "Unregistered silent push listener: ${listener.javaClass.simpleName}" }
    }
    
    /**
     * Returns true whenever the data is routed on, even if onMessageReceived then drops it for
     * GDPR, disabled push or a parse error.
     */
    override fun handleMessage(pushData: Map<String, String>): Boolean {
        return if (isMarketingCloudPush(pushData)) {
            onMessageReceived(pushData)
            true
        } else {
            SdkLogger.Push.d(TAG) { "Ignoring non-SFMC push message" }
            false
        }
    }
    
    /**
     * Handles only the three event types subscribed in init; any other event matches no branch and
     * is only logged.
     */
    private val eventListener = EventCallback<SdkEvent> { event ->
        SdkLogger.Push.d(TAG) { "onEventReceived: ${event.eventType}" }
        
        when (event) {
            is OnApplicationForegroundEvent -> {
                // Live status from memory and the system setting is compared with the status
                // rebuilt from stored values; the two flags are kept equal by enablePush and
                // disablePush, so in practice a change in the system permission is what makes them
                // differ.
                val currentStatus = getPushEnabledState()
                val newStatus = PushStatus.create(
                    storageManager.isPushEnabled(), storageManager.areSystemPermissionsEnabled()
                )
                
                // Example: stored permission true, user turns system notifications off while in
                // background; the statuses differ, an event is published, and the stored
                // permission becomes false, so the next foreground does not republish.
                if (currentStatus != newStatus) {
                    publishPushCapabilityEvent()
                    storageManager.setSystemPermissionsEnabled(areDeviceNotificationsEnabled())
                }
            }
            
            is PackageReplacedEvent -> {
                // Schedules a refresh regardless of the 48-hour cooldown or the sender ID check.
                scheduleTokenRefresh()
            }
            
            is GDPRStatusChangeEvent -> {
                SdkLogger.Push.d(TAG) { "GDPR status change received: producer=${event.producer}, ccFlag=${event.ccFlag}" }
                // Stores the flag under the producer's name; shouldBlockMessage later reads the
                // entry named "MCE_MODULE".
                storageManager.updateGdprStatusIfChanged(
                    event.producer.name,
                    event.ccFlag
                )
            }
        }
    }
    
    private fun areDeviceNotificationsEnabled(): Boolean {
        // The app-wide system notification setting, not any per-channel setting.
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
    
    /**
     * Errors are logged and swallowed, so init goes on; a failed read leaves deviceToken null and
     * pushEnabled at its prior value.
     */
    private fun loadStoredData() {
        try {
            // Load stored token
            deviceToken = storageManager.getPushToken()
            SdkLogger.Push.d(TAG) { "Loaded stored token: $deviceToken" }
            
            // Load push enabled state
            pushEnabled.set(storageManager.isPushEnabled())
            SdkLogger.Push.d(TAG) { "Loaded push enabled state: $pushEnabled" }
        } catch (e: Exception) {
            SdkLogger.Push.e(TAG, e) { "Error loading stored data" }
        }
    }
    
    /**
     * Warns when the dumped data lists more than two messaging services, then logs each one with
     * priority above -1.
     */
    private fun checkForMPPImplementation() {
        val debugInfo = getPushDebugInfo()
        val messagingServices = debugInfo.optJSONObject("debugInfo")?.optJSONArray("messagingService")
        
        if (messagingServices != null && messagingServices.length() > 2) {
            SdkLogger.Push.w(TAG) { "Possible Multiple Push Provider implementation issue detected in your application. This may lead to the malfunctioning of the Push SDK." }
            for (i in 0 until messagingServices.length()) {
                val serviceInfo = messagingServices.optJSONObject(i)
                // optInt gives 0 for a missing priority, which is above -1; example: entries with
                // priorities 10, -1 and none log the first and third.
                val priority: Int = serviceInfo.optInt("priority")
                val className = serviceInfo.optString("name")
                if (priority > -1) {
                    SdkLogger.Push.d(TAG) { "$className  is having higher priority than the Push SDK" }
                }
            }
        }
    }
    
    private fun publishPushCapabilityEvent() {
        // Reads both flags at call time, so callers must update pushEnabled before calling.
        val pushCapabilityEvent =
            PushCapabilityEvent(pushEnabled.get(), areDeviceNotificationsEnabled())
        SdkLogger.Push.d(TAG) { "Publishing $pushCapabilityEvent" }
        sdkComponents.eventMessenger.publish(pushCapabilityEvent)
    }
    
    /**
     * Unlike getPushDebugInfo, null values go straight to put, so senderId, storedSenderId and
     * deviceToken are left out of the object when unset.
     */
    private fun getState(): JSONObject {
        return JSONObject().apply {
            put("isInitialized", isInitialized.get())
            put("isTornDown", isTornDown.get())
            put("senderId", config.senderId)
            put("storedSenderId", storageManager.getSenderId())
            put("applicationId", config.moduleApplicationId)
            put("deviceToken", deviceToken)
            put("pushEnabled", pushEnabled)
            put("areSystemPermissionsEnabled", areDeviceNotificationsEnabled())
            put("lastTokenRefreshTime", storageManager.getLastTokenRefreshTime())
            put("hasStoredToken", storageManager.getPushToken() != null)
        }
    }
    
    override fun handleMessage(message: RemoteMessage): Boolean {
        val pushData = message.data.toMutableMap()
        // Adds the send time as a date string that onMessageReceived parses back; a payload key of
        // the same name is overwritten.
        pushData[EVENT_KEY_MESSAGE_DATE_UTC] = Date(message.sentTime).asDateString()
        return handleMessage(pushData.toMap())
    }
    
    private fun shouldBlockMessage(pushData: Map<String, String>): Boolean {
        // Check push feature block flag (bit 2)
        val ccFlag = storageManager.getGdprStatus("MCE_MODULE")
        // Example: ccFlag 4 blocks every message; ccFlag 128 blocks only inbox messages; ccFlag
        // 132 is caught here first.
        if (isBlocked(ccFlag, GDPR_PUSH_FEATURE_BIT)) {
            SdkLogger.Push.d("PushManager") { "Blocking push message. GDPR compliance has blocked the push feature (ccFlag=$ccFlag, bit=$GDPR_PUSH_FEATURE_BIT)" }
            return true
        }
        
        // Check inbox feature block flag (bit 7)
        if (isBlocked(ccFlag, GDPR_INBOX_FEATURE_BIT)) {
            // With the inbox bit set, only messages this detector reports as inbox messages are
            // blocked; others pass.
            if (InboxPushMessageDetector.isInboxPushMessage(pushData)) {
                SdkLogger.Push.d("PushManager") { "Blocking push message. GDPR compliance has blocked the inbox feature (ccFlag=$ccFlag, bit=$GDPR_INBOX_FEATURE_BIT, messageType=${pushData["_mt"]})" }
                return true
            }
        }
        
        return false
    }
    
    private fun isBlocked(mask: Int, featureFlag: Int): Boolean {
        // The infix and binds tighter than ==, so every bit of featureFlag must be set: mask 6
        // (110) with flag 4 gives 4, true; mask 2 gives 0, false.
        return mask and featureFlag == featureFlag
    }
    
    private fun hasDestination(destinations: Int, destinationType: Int): Boolean {
        // True when any bit overlaps, not all: 5 and 4 gives 4, true.
        return destinations and destinationType != 0
    }
    
    internal fun onMessageReceived(messageData: Map<String, String>?) {
        // Null and blocked messages are dropped on the caller's thread, before any work is queued.
        if (messageData == null || shouldBlockMessage(messageData)) {
            SdkLogger.Push.d(TAG) { "Ignoring push message" }
            return
        }

        // Everything below runs later on the networkIO executor; handleMessage has already
        // returned.
        sdkComponents.executors.networkIO.submit {
            when {
                // Sync pushes are published before the enabled check, so they pass even when push
                // is disabled, and are never parsed or shown.
                isSyncPush(messageData) -> {
                    SdkLogger.Push.d(TAG) { "Sync handler push received." }
                    sdkComponents.eventMessenger.publish(
                        SilentPushEvent(messageData, System.currentTimeMillis())
                    )
                }
                
                else -> {
                    // Example: push disabled and content-available present; the message is still
                    // parsed, its event published and listeners told, but no notification is
                    // shown.
                    val isSilentPush = messageData.containsKey(PAYLOAD_KEY_CONTENT_AVAILABLE) || 
                                      messageData.containsKey(PAYLOAD_KEY_SILENT_PUSH_CONTROL)
                    
                    if (!isPushEnabled() && !isSilentPush) {
                        SdkLogger.Push.d(TAG) { "Push Messaging is disabled.  Ignoring message." }
                        return@submit
                    }

                    try {
                        // Decompression runs on the raw map before parsing; either step failing
                        // lands in the catch blocks below.
                        val decompressedPayload = CompressionUtility.decompress(messageData)
                        val infobipMessage = NotificationMessageAccessor.fromPushData(decompressedPayload)
                        val eventTime = System.currentTimeMillis()
                        
                        val messageDateUtcStr = messageData[EVENT_KEY_MESSAGE_DATE_UTC]
                        // handleMessage stores the send time as a UTC date string. If it is missing
                        // or is no such date, the receive time is used as the message time.
                        val messageTime = messageDateUtcStr?.asUtcDate()?.time ?: System.currentTimeMillis()

                        // The event keeps the raw map and the "_mt" value alongside both
                        // timestamps and the current identity's party number.
                        val pushMessageEvent = infobipMessage.asPushReceivedEvent(
                            receivedTimestamp = eventTime,
                            sentTimestamp = messageTime,
                            messageType = messageData["_mt"],
                            pushData = messageData,
                            userId = sdkComponents.identityManager.identity.partyIdentificationNumber
                        )

                        // Published before the branch below, so subscribers see every parsed
                        // message, including ones never shown.
                        sdkComponents.eventMessenger.publish(pushMessageEvent)

                        // Order matters: a message with both content-available and "_c" goes only
                        // through handleContentAvailable.
                        when {
                            messageData.containsKey(PAYLOAD_KEY_CONTENT_AVAILABLE) -> {
                                handleContentAvailable(messageData)
                            }
                            
                            messageData.containsKey(PAYLOAD_KEY_SILENT_PUSH_CONTROL) -> {
                                handleControlFlag(messageData.toMutableMap())
                            }
                            
                            // An alert of only whitespace counts as empty, so nothing is shown.
                            TextUtils.isEmpty(infobipMessage.alert.trim()) -> {
                                SdkLogger.Push.d(TAG) { "Message was received but does not have an alert message ${infobipMessage.id}" }
                            }
                            
                            else -> {
                                // Pre-warm rich features cache before display
                                richFeaturePreloader.preWarmRichFeaturesCache(infobipMessage)
                                
                                // Reached only when push is enabled, since with push disabled only
                                // messages with one of the first two keys get this far.
                                notificationManager.showNotificationMessage(infobipMessage)
                            }
                        }
                    } catch (e: PushException) {
                        // The "_m" value is read from the raw map only to identify the message in
                        // the log.
                        val messageId = messageData["_m"]
                        SdkLogger.Push.e(TAG, e) { "Unable to show push notification $messageId" }
                    } catch (e: Exception) {
                        SdkLogger.Push.e(TAG, e) { "Unable to show push notification" }
                    }
                }
            }
        }
    }
    
    private fun handleSilentPush(pushData: Map<String, String>) {
        SdkLogger.Push.d(TAG) { "Handling silent push message" }
    }
    
    internal fun isSyncPush(pushData: Map<String, String>): Boolean {
        // Presence of either key is enough; their values are never read.
        return pushData.containsKey(PAYLOAD_KEY_SYNC) || 
               pushData.containsKey(PAYLOAD_KEY_NODES)
    }
    
    /**
     * Only a value that parses to exactly 1 notifies: "1" does, "true" fails parsing and becomes
     * 0, and a missing key stays 0.
     */
    private fun handleContentAvailable(pushData: Map<String, String>) {
        val contentAvailable = pushData[PAYLOAD_KEY_CONTENT_AVAILABLE]
        var isValidValue = 0
        
        contentAvailable?.let {
            SdkLogger.Push.d(TAG) { "handleContentAvailable: $it" }
            isValidValue = try {
                it.toInt()
            } catch (e: Exception) {
                SdkLogger.Push.e(TAG, e) { "Unable to parse content available flag: $it" }
                0
            }
        }
        
        if (isValidValue == 1) {
            notifySilentPush(pushData)
        }
    }
    
    private fun handleControlFlag(pushData: MutableMap<String, String>) {
        // The map is a copy made at the call site, so removing the control and custom-payload keys
        // only changes what listeners receive.
        pushData.remove(PAYLOAD_KEY_SILENT_PUSH_CONTROL)
        pushData.remove(PAYLOAD_KEY_SILENT_PUSH_CUSTOM_PAYLOAD)
        notifySilentPush(pushData)
    }
    
    /**
     * runCatching also catches errors, not just exceptions, so one failing listener cannot stop
     * the others or the executor task.
     */
    private fun notifySilentPush(pushData: Map<String, String>) {
        silentPushListeners.forEach { listener ->
            runCatching {
                listener.onSilentPushReceived(pushData)
            }.onFailure { failure ->
                SdkLogger.Push.e(TAG, failure) {
                    "${listener.javaClass.name} threw an exception while processing the silent push message"
                }
            }
        }
    }
    
    private fun scheduleTokenRefresh() {
        try {
            // The job is identified by module and job name strings.
            val jobConfig = JobConfig.Builder(
                "PUSH_FEATURE_MODULE",
                "PUSH_TOKEN_REFRESH"
            ).build()
            
            sdkComponents.jobDispatcher.dispatch(jobConfig)
            SdkLogger.Push.d(TAG) { "Scheduled token refresh job" }
        } catch (e: Exception) {
            // Dispatch errors are logged, not rethrown, so init and the event handler go on.
            SdkLogger.Push.e(TAG, e) { "Failed to schedule token refresh job" }
        }
    }
    
    /**
     * Requests the Firebase messaging token; the result is handled asynchronously
     * when the token task completes.
     *
     * @return JobResult SUCCESS if the request was started, FAILURE otherwise
     */
    internal fun refreshToken(): JobResult {
        // SUCCESS only means the request was started; whether a token arrived is known only inside
        // the callback.
        if (isTornDown.get()) {
            SdkLogger.Push.w(TAG) { "PushManager is torn down, cannot refresh token" }
            return JobResult.FAILURE
        }

        try {
            SdkLogger.Push.d(TAG) { "Refreshing Firebase device token" }

            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val token = task.result
                        // The callback runs after refreshToken has returned and writes the same
                        // state setPushToken writes.
                        deviceToken = token
                        
                        // Save to storage
                        val now = System.currentTimeMillis()
                        storageManager.setPushToken(token)
                        storageManager.setLastTokenRefreshTime(now)
                        
                        // Save sender ID if it was configured
                        config.senderId?.let {
                            storageManager.setSenderId(it)
                        }
                        
                        // Only the first ten characters of the token reach the log.
                        SdkLogger.Push.d(TAG) { "Firebase token refreshed successfully: ${token?.take(10)}..." }
                        
                        // Publish token refresh event
                        sdkComponents.eventMessenger.publish(PushTokenRefreshedEvent.create(token))
                        
                        // Notify listeners
                        tokenRefreshListeners.forEach { listener ->
                            try {
                                listener.onTokenRefreshed(token)
                            } catch (e: Exception) {
                                SdkLogger.Push.e(TAG, e) { "Error in token refresh listener" }
                            }
                        }
                    } else {
                        SdkLogger.Push.e(TAG, task.exception) { "Failed to refresh Firebase token" }
                        
                        // Clear SenderId on failure
                        storageManager.setSenderId(null)
                        
                        // Leaves only the lambda; the JobResult was returned long before.
                        return@addOnCompleteListener
                    }
                }
            return JobResult.SUCCESS
        } catch (e: Exception) {
            SdkLogger.Push.e(TAG, e) { "Error refreshing token" }
            return JobResult.FAILURE
        }
    }
    
    companion object {
        private const val TAG = "PushManager"
        /**
         * The cooldown init checks against the last stored refresh time; setPushToken and a
         * successful refresh both restart it.
         */
        private const val TOKEN_REFRESH_TIMEOUT: Long = 172_800_000 // 2 days in ms
        
        // GDPR feature bit masks
        private const val GDPR_PUSH_FEATURE_BIT = 1 shl 2  // Bit 2: Push feature
        /**
         * 1 shl 2 is 4 and 1 shl 7 is 128; isBlocked tests these against the stored flag.
         */
        private const val GDPR_INBOX_FEATURE_BIT = 1 shl 7 // Bit 7: Inbox feature
        
        // Payload keys
        private const val PAYLOAD_KEY_CONTENT_AVAILABLE = "content-available"
        /**
         * Presence of "_c" marks a silent control message; handleControlFlag strips it and "_p"
         * before listeners see the data.
         */
        private const val PAYLOAD_KEY_SILENT_PUSH_CONTROL = "_c"
        private const val PAYLOAD_KEY_SILENT_PUSH_CUSTOM_PAYLOAD = "_p"
        private const val PAYLOAD_KEY_SYNC = "_sync"
        /**
         * Either sync key routes a message to SilentPushEvent in onMessageReceived.
         */
        private const val PAYLOAD_KEY_NODES = "_nodes"
        
        // Event bus message strings
        const val EVENT_KEY_MESSAGE_DATE_UTC = "messageDateUtc"
        
        @JvmStatic
        fun create(
            context: Context,
            config: PushFeatureConfig,
            sdkComponents: SFMCSdkComponents,
            storageManager: PushStorageManager,
            notificationManager: NotificationManager,
        ): PushManager {
            return PushManager(context, config, sdkComponents, storageManager, notificationManager)
        }
    }
}
