/*
 * Messages arrive through parseIamJson and are kept in the in-app message storage. handleOutcomes
 * or showMessage picks one and posts the display decision to messageDelayHandler, which starts the
 * matching activity with a fresh token. The activity then drives the slot through
 * acquireDisplaySlot, reclaimDisplaySlot, suspendDisplaySlot and handleMessageFinished, all
 * guarded by slotLock and matched by token, so only the token that holds the slot can release it.
 * Session throttling reads sessionDisplays and sessionLastDisplay, and onApplicationForeGrounded
 * resets both.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.messages.iam

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import com.salesforce.marketingcloud.UrlHandler
import com.salesforce.marketingcloud.inappmessaging.models.IamCompletedEvent
import com.salesforce.marketingcloud.inappmessaging.models.IamDisplayedEvent
import com.salesforce.marketingcloud.inappmessaging.models.IamDownloadedEvent
import com.salesforce.marketingcloud.inappmessaging.models.IamLocationPermissionResultEvent
import com.salesforce.marketingcloud.inappmessaging.models.IamStoredSuccessEvent
import com.salesforce.marketingcloud.inappmessaging.models.IamThrottledDebugEvent
import com.salesforce.marketingcloud.inappmessaging.models.IamValidationErrorEvent
import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage
import com.salesforce.marketingcloud.inappmessaging.models.MessageCompletedEvent
import com.salesforce.marketingcloud.inappmessagingfeature.InAppMessageCloseAction
import com.salesforce.marketingcloud.inappmessagingfeature.InAppMessageManager
import com.salesforce.marketingcloud.inappmessagingfeature.config.ConfigComponent
import com.salesforce.marketingcloud.inappmessagingfeature.data.IamEventPayload
import com.salesforce.marketingcloud.inappmessagingfeature.data.parsing.InAppMessageNormalizer
import com.salesforce.marketingcloud.inappmessagingfeature.media.BatchFetchResult
import com.salesforce.marketingcloud.inappmessagingfeature.media.IamImageHandler
import com.salesforce.marketingcloud.inappmessagingfeature.storage.InAppMessagingStorageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobConfig
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.components.utils.namedRunnable
import java.util.UUID
import org.json.JSONObject

/**
 * Stores the messages that arrive with message data, decides which one an outcome shows, and owns
 * the single display slot: at most one message is on screen, and each display is counted, limited
 * per session and reported to the app's listener and the SDK.
 */
internal class RealIamComponent(
    private val context: Context,
    private val sdkComponents: SFMCSdkComponents,
    private val storageManager: InAppMessagingStorageManager,
    private val configComponent: ConfigComponent,
    private val imageHandler: IamImageHandler,
    private val urlHandler: UrlHandler?,
    private val messageDelayHandler: Handler,
) {
    /**
     * Read when a display is decided, shown and closed, and set to null by tearDown.
     */
    @Volatile
    private var listener: InAppMessageManager.EventListener? = null

    @Volatile
    private var statusBarColor = 0

    @Volatile
    private var typeface: Typeface? = null

    /**
     * Guards slotToken, slotMessage and pendingRelease together; a non-null slotToken means the
     * slot is held.
     */
    private val slotLock = Any()
    private var slotToken: String? = null
    private var slotMessage: InAppMessage? = null
    private var pendingRelease: Runnable? = null

    /** Displays attempted and the time of the last display in this app session, per producer. */
    private val sessionDisplays = mutableMapOf<Event.Producer, Int>()
    /**
     * Set when the slot is acquired, not when the activity starts, so the minimum gap is measured
     * from actual displays.
     */
    private val sessionLastDisplay = mutableMapOf<Event.Producer, Long>()

    /**
     * A getter, so each use reads inAppMessageStorage from the storage manager again.
     */
    private val storage get() = storageManager.inAppMessageStorage

    // region messages

    /** Stores the payload's messages and drops the ones of its source that it no longer lists. */
    fun parseIamJson(payload: IamEventPayload) {
        // Without message data or an items array, nothing is stored or removed and no events are
        // published.
        val items = payload.iamData?.optJSONArray(KEY_ITEMS) ?: return
        val ids = mutableListOf<String>()
        for (i in 0 until items.length()) {
            val json = items.optJSONObject(i) ?: continue
            // optString yields an empty string for a missing key, and ifEmpty turns that into
            // null.
            val activityInstanceId = json.optString(KEY_ACTIVITY_INSTANCE_ID).ifEmpty { null }
            try {
                val message = InAppMessage(InAppMessageNormalizer.normalize(json), activityInstanceId, rootSource = payload.source)
                storage.addOrUpdate(message)
                ids += message.id
                sdkComponents.eventMessenger.publish(IamDownloadedEvent(message, source = payload.source))
            } catch (e: Exception) {
                // A message that fails normalizing or construction is reported as a validation
                // error under its raw id, and parsing moves on to the next item.
                SdkLogger.IAM.w(TAG) { "Invalid in-app message: ${e.message}" }
                sdkComponents.eventMessenger.publish(
                    IamValidationErrorEvent(json.optString("id"), activityInstanceId.orEmpty(), listOf(e.message ?: e.javaClass.simpleName), source = payload.source)
                )
            }
        }
        // ids holds only the messages that were built and stored, so a listed message that failed
        // validation is not among the ids kept for this source.
        storage.removeMessagesWhereIdNotIn(ids, payload.source.name)
        sdkComponents.eventMessenger.publish(IamStoredSuccessEvent(payload.waterMark, payload.user, source = payload.source))
        scheduleImageRefresh()
    }

    private fun scheduleImageRefresh() {
        try {
            // A failed dispatch is only logged, so the stored messages and published events stand.
            // JOB_IMAGE_BATCH serves as both the job id and its tag.
            sdkComponents.jobDispatcher.dispatch(JobConfig.Builder(MODULE_NAME, JOB_IMAGE_BATCH).tag(JOB_IMAGE_BATCH).build())
        } catch (e: Exception) {
            SdkLogger.IAM.w(TAG) { "Unable to schedule the image refresh: ${e.message}" }
        }
    }

    /** Loads every stored message's images into the cache. */
    fun refreshImageCache(): BatchFetchResult = imageHandler.batch(storage.mediaUrlsForAllMessages()).fetchSync()

    fun handleOutcomes(outcomeIds: Collection<String>) {
        // Storage picks the single message to present from the outcome ids; null means no message
        // qualifies and nothing is shown.
        val message = storage.resolveMessageToPresent(outcomeIds)
        if (message == null) {
            SdkLogger.IAM.d(TAG) { "No message to present for outcomes $outcomeIds" }
            return
        }
        showMessage(message)
    }

    fun showMessage(messageId: String) {
        // The lookup runs on the disk IO executor, and its result goes to the overload below,
        // which returns on null.
        sdkComponents.executors.diskIO.namedRunnable("iam_show_message") { showMessage(storage.getById(messageId)) }
    }

    /** Starts the message's display activity on the main thread unless a rule holds it back. */
    fun showMessage(message: InAppMessage?) {
        message ?: return
        // Every check runs when this post executes on messageDelayHandler, not at call time, in
        // this order: slot busy, throttled, declined by the listener. The slot is only taken later
        // by the activity's acquireDisplaySlot, so this check skips work but reserves nothing.
        messageDelayHandler.post {
            if (synchronized(slotLock) { slotToken != null }) {
                SdkLogger.IAM.d(TAG) { "A message is already displayed; ${message.id} not shown" }
                return@post
            }
            if (isThrottled(message)) return@post
            if (listener?.shouldShowMessage(message) == false) {
                SdkLogger.IAM.d(TAG) { "Listener declined message ${message.id}" }
                return@post
            }
            val producer = message.source
            // The attempt is counted before the activity starts. With a session maximum of 2, a
            // third message from the same producer is throttled even if an earlier activity never
            // acquired the slot.
            sessionDisplays[producer] = (sessionDisplays[producer] ?: 0) + 1
            // Each display gets a fresh random token, which the activity must present to hold,
            // reclaim or release the slot. NEW_TASK is needed because this context need not be an
            // activity.
            val intent = Intent(context, activityFor(message.type))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(IamComponent.EXTRA_MESSAGE_HANDLER, MessageHandler(message))
                .putExtra(IamComponent.EXTRA_DISPLAY_TOKEN, UUID.randomUUID().toString())
            context.startActivity(intent)
        }
    }

    private fun isThrottled(message: InAppMessage): Boolean {
        // appLimitOverride skips both session limits.
        if (message.appLimitOverride) return false
        val producer = message.source
        val max = configComponent.getMaxDisplayInSession(producer)
        val minSeconds = configComponent.getMinTimeDisplaySec(producer)
        val attempted = sessionDisplays[producer] ?: 0
        val last = sessionLastDisplay[producer]
        // The session maximum is checked first. Example: a minimum of 30 s with the last display
        // 10 s ago gives 10_000 < 30_000 ms, so the message is throttled.
        val reason = when {
            attempted >= max -> "maxMessagesPerSession"
            last != null && System.currentTimeMillis() - last < minSeconds * 1000 -> "minDurationBetweenMessages"
            else -> return false
        }
        SdkLogger.IAM.d(TAG) { "Message ${message.id} throttled: $reason" }
        sdkComponents.eventMessenger.publish(
            IamThrottledDebugEvent(message, message.activityInstanceId.orEmpty(), reason, max, minSeconds, attempted, Event.Producer.IAM_FEATURE_MODULE, producer)
        )
        return true
    }

    private fun activityFor(type: InAppMessage.Type): Class<*> = when (type) {
        // Both banner types share one activity, which places the banner according to the message
        // type.
        InAppMessage.Type.bannerTop, InAppMessage.Type.bannerBottom -> IamBannerActivity::class.java
        InAppMessage.Type.modal -> IamModalActivity::class.java
        InAppMessage.Type.fullImageFill -> IamFullImageFillActivity::class.java
        InAppMessage.Type.full, InAppMessage.Type.carousel -> IamFullscreenActivity::class.java
    }

    fun setMessageSuppressed(messageId: String) {
        sdkComponents.executors.diskIO.namedRunnable("iam_suppress") { storage.setSuppressed(messageId, true) }
    }

    // endregion

    // region display slot

    fun acquireDisplaySlot(message: InAppMessage, token: String): Boolean {
        synchronized(slotLock) {
            // A different token holding the slot is refused. The same token calling again succeeds
            // without counting or reporting the display a second time.
            if (slotToken != null && slotToken != token) return false
            if (slotToken == token) return true
            slotToken = token
            slotMessage = message
        }
        val now = System.currentTimeMillis()
        // The same now goes into the session map and into the stored last-displayed time.
        sessionLastDisplay[message.source] = now
        sdkComponents.executors.diskIO.namedRunnable("iam_displayed") {
            storage.incrementDisplayCount(message)
            storage.setLastDisplayedAt(message.id, now)
        }
        sdkComponents.eventMessenger.publish(IamDisplayedEvent(message, source = message.source))
        listener?.didShowMessage(message)
        return true
    }

    /**
     * Cancels any release that suspendDisplaySlot queued, so an activity recreated within the
     * grace period keeps the slot. Returns false once the token has lost the slot.
     */
    fun reclaimDisplaySlot(message: InAppMessage, token: String): Boolean = synchronized(slotLock) {
        if (slotToken != token) return false
        pendingRelease?.let { messageDelayHandler.removeCallbacks(it) }
        pendingRelease = null
        true
    }

    fun suspendDisplaySlot(message: InAppMessage, token: String, completedEvent: MessageCompletedEvent) {
        // The release is built outside the lock and is queued only if the token still holds the
        // slot. When it runs, handleMessageFinished checks the token again, so an earlier finish
        // turns it into a no-op.
        val release = Runnable { handleMessageFinished(message, token, completedEvent) }
        synchronized(slotLock) {
            if (slotToken != token) return
            pendingRelease = release
        }
        messageDelayHandler.postDelayed(release, SUSPEND_GRACE_MS)
    }

    /** Releases the slot held by [token], reports how the message ended and follows its button. */
    fun handleMessageFinished(message: InAppMessage, token: String, completedEvent: MessageCompletedEvent) {
        synchronized(slotLock) {
            // A second call with the same token returns here, so one display is reported as
            // finished only once.
            if (slotToken != token) return
            slotToken = null
            slotMessage = null
            // Any release still queued by suspendDisplaySlot is cancelled.
            pendingRelease?.let { messageDelayHandler.removeCallbacks(it) }
            pendingRelease = null
        }
        sdkComponents.eventMessenger.publish(IamCompletedEvent(message, completedEvent, source = message.source))
        // The close action's button id is null for endings that came without a button.
        listener?.didCloseMessage(
            message,
            InAppMessageCloseAction(InAppMessageCloseAction.fromCompletionEventType(completedEvent.type), completedEvent.button?.id),
        )
        // Only endings with a button act further: a url action opens its link, a location
        // permission action publishes its result event, and other types do nothing.
        val button = completedEvent.button ?: return
        when (button.actionType) {
            InAppMessage.Button.ActionType.url -> button.action?.let { openUrl(it) }
            InAppMessage.Button.ActionType.locationPermission -> publishLocationPermissionResultEvent()
            else -> Unit
        }
    }

    private fun openUrl(url: String) {
        try {
            // Without a UrlHandler the link goes to an ACTION_VIEW intent; with one, only the
            // PendingIntent it returns is sent.
            val pendingIntent = urlHandler?.handleUrl(context, url, URL_SOURCE_ACTION)
            if (pendingIntent != null) {
                pendingIntent.send()
            } else if (urlHandler == null) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        } catch (e: Exception) {
            // A failure to send or start is logged rather than thrown.
            SdkLogger.IAM.e(TAG, e) { "Unable to open $url" }
        }
    }

    // endregion

    fun publishLocationPermissionResultEvent() {
        sdkComponents.eventMessenger.publish(IamLocationPermissionResultEvent())
    }

    fun setInAppMessageListener(listener: InAppMessageManager.EventListener?) {
        this.listener = listener
    }

    fun setStatusBarColor(color: Int) {
        statusBarColor = color
    }

    fun setTypeface(typeface: Typeface?) {
        this.typeface = typeface
    }

    /**
     * 0 is the default, and the display activity skips setting the status bar color when it reads
     * 0.
     */
    fun getStatusBarColor(): Int = statusBarColor

    fun getTypeface(): Typeface? = typeface

    /** The window color of the message on screen, if it names a valid one. */
    fun getWindowColor(): Int? = synchronized(slotLock) { slotMessage }?.windowColor?.let { parseColor(it) }

    /** The background color of the message on screen, if it names a valid one. */
    fun getBackgroundColor(): Int? = synchronized(slotLock) { slotMessage }?.backgroundColor?.let { parseColor(it) }

    /**
     * Color.parseColor throws for an unknown format, and runCatching turns that into null.
     */
    private fun parseColor(color: String): Int? = runCatching { Color.parseColor(color) }.getOrNull()

    fun imageHandler(): IamImageHandler = imageHandler

    fun urlHandler(): UrlHandler? = urlHandler

    /** A new app session: the session limits start over and expired messages go. */
    fun onApplicationForeGrounded() {
        // Clearing both maps restarts the count and the gap for every producer.
        sessionDisplays.clear()
        sessionLastDisplay.clear()
        sdkComponents.executors.diskIO.namedRunnable("iam_remove_expired") { storage.removeExpiredMessages() }
    }

    fun removeShowMessageCallbacks() {
        // Passing null removes every callback and message queued on messageDelayHandler, whichever
        // method posted it.
        messageDelayHandler.removeCallbacksAndMessages(null)
    }

    fun componentState(): JSONObject = JSONObject().apply {
        put("status", "initialized")
        // org.json's put with a null value removes the key, so displaying is absent when no slot
        // is held.
        put("displaying", synchronized(slotLock) { slotMessage?.id })
        put("hasListener", listener != null)
        put("messages", storage.getContentForLogging())
    }

    /** Stops pending displays; [clearData] also drops every stored message. */
    fun tearDown(clearData: Boolean) {
        // Pending posts go first, and clearing the listener keeps later show and close calls from
        // reaching the app.
        removeShowMessageCallbacks()
        listener = null
        if (clearData) storage.removeMessagesWhereIdNotIn(emptyList())
    }

    companion object {
        private const val TAG = "RealIamComponent"
        private const val KEY_ITEMS = "items"
        private const val KEY_ACTIVITY_INSTANCE_ID = "activityInstanceId"
        private const val MODULE_NAME = "IN_APP_MESSAGING_FEATURE"
        private const val JOB_IMAGE_BATCH = "IAM_IMAGE_BATCH"
        private const val URL_SOURCE_ACTION = "action"
        /**
         * How long a slot stays held after its activity is destroyed without finishing, giving a
         * recreated activity time to call reclaimDisplaySlot.
         */
        private const val SUSPEND_GRACE_MS = 5_000L
    }
}
