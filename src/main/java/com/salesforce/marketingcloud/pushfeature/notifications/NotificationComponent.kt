/*
 * A push is dropped when notifications are off or the app's listener declines it. Otherwise it
 * takes the next stored notification id, getBuilder turns it into a notification, and it is
 * posted, after which a displayed event is published. Its default tap intent carries the message
 * in its extras. Opens are handled only while the receiver registered in init is live, until
 * tearDown: onNotificationOpened then publishes the open event and routes the link.
 */
package com.salesforce.marketingcloud.pushfeature.notifications

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import com.salesforce.marketingcloud.pushfeature.PushFeatureInitializationStatus
import com.salesforce.marketingcloud.pushfeature.PushFeatureModuleComponent
import com.salesforce.marketingcloud.pushfeature.config.PushFeatureConfig
import com.salesforce.marketingcloud.pushfeature.push.RichFeatureRenderer
import com.salesforce.marketingcloud.pushfeature.storage.PushStorageManager
import com.salesforce.marketingcloud.pushfeature.util.Utils
import com.salesforce.marketingcloud.pushmodels.NotificationMessage
import com.salesforce.marketingcloud.pushmodels.NotificationMessageAccessor
import com.salesforce.marketingcloud.pushmodels.asNotificationDisplayedEvent
import com.salesforce.marketingcloud.pushmodels.asNotificationOpenEvent
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import org.json.JSONObject

/**
 * Builds and posts the notification of each marketing push, and handles its opening: the tap goes
 * through [NotificationOpenActivity], whose OPENED broadcast this component receives to report the
 * open and follow the message's link (or start the app).
 */
class NotificationComponent private constructor(
    private val context: Context,
    private val config: PushFeatureConfig,
    private val sdkComponents: SFMCSdkComponents,
    private val storageManager: PushStorageManager,
) : NotificationManager, PushFeatureModuleComponent {

    /**
     * Broadcasts without extras are ignored; all others go to the open handling.
     */
    private val openedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.extras?.let { onNotificationOpened(it) }
        }
    }

    override fun componentName(): String = TAG

    override fun componentState(): JSONObject = JSONObject()
        .put("notificationsEnabled", storageManager.areNotificationsEnabled())
        .put("lastNotificationId", storageManager.getNotificationId())
        .put("smallIconResId", config.notificationCustomizationOptions.smallIconResId)

    override fun init(statusBuilder: PushFeatureInitializationStatus.Builder) {
        // Not exported, so broadcasts from other apps are not delivered to it.
        ContextCompat.registerReceiver(context, openedReceiver, IntentFilter(ACTION_OPENED), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun tearDown(force: Boolean) {
        // runCatching absorbs the IllegalArgumentException that unregisterReceiver throws for a
        // receiver that is not registered, so tearDown may run more than once.
        runCatching { context.unregisterReceiver(openedReceiver) }
    }

    override fun showNotificationMessage(message: NotificationMessage) {
        if (!storageManager.areNotificationsEnabled()) {
            SdkLogger.Push.d(TAG) { "Notifications are disabled; ${message.id} not shown" }
            return
        }
        if (config.shouldShowNotificationListener?.shouldShowNotification(message) == false) {
            SdkLogger.Push.d(TAG) { "Listener declined notification ${message.id}" }
            return
        }
        // The id is stored before posting, so each attempt uses a fresh id even if posting fails.
        // For example, a stored 7 makes this notification 8.
        val id = storageManager.getNotificationId() + 1
        storageManager.setNotificationId(id)
        // Set before getBuilder because openIntent uses it as the PendingIntent request code. This
        // keeps FLAG_UPDATE_CURRENT from overwriting another notification's extras.
        NotificationMessageAccessor.notificationId(message, id)
        val builder = getBuilder(message) ?: return
        try {
            // All posts share one tag, so only the id tells them apart; posting again with an
            // existing id replaces that notification.
            NotificationManagerCompat.from(context).notify(NOTIFICATION_TAG, id, builder.build())
        } catch (e: SecurityException) {
            SdkLogger.Push.w(TAG) { "Notification permission missing; ${message.id} not shown" }
            return
        }
        val userId = sdkComponents.identityManager.identity.partyIdentificationNumber
        sdkComponents.eventMessenger.publish(message.asNotificationDisplayedEvent(userId = userId))
    }

    /** The notification of [message], ready to post under its notification id. */
    fun getBuilder(message: NotificationMessage): NotificationCompat.Builder? {
        val options = config.notificationCustomizationOptions
        // An app-provided channel takes priority. With no provider, or a null answer, the default
        // channel is created and used.
        val channelId = options.channelIdProvider?.getNotificationChannelId(context, message) ?: defaultChannel()
        // The same fallback applies to the tap intent: the app's PendingIntent, or else one that
        // opens NotificationOpenActivity.
        val contentIntent = options.launchIntentProvider?.getNotificationPendingIntent(context, message) ?: openIntent(message)
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(options.smallIconResId)
            .setContentTitle(message.title ?: appLabel())
            .setContentText(message.alert)
            .setSubText(message.subtitle)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message.alert))
        // NONE posts silently. CUSTOM looks up a raw resource by the sound name without its
        // extension, so "chime.mp3" becomes raw "chime"; if the name is null or no resource is
        // found, no sound is set. DEFAULT uses the system default sound.
        when (message.sound) {
            NotificationMessage.Sound.NONE -> builder.setSilent(true)
            NotificationMessage.Sound.CUSTOM -> message.soundName?.let { name ->
                val resId = context.resources.getIdentifier(name.substringBeforeLast('.'), "raw", context.packageName)
                if (resId != 0) builder.setSound(Uri.parse("android.resource://${context.packageName}/$resId"))
            }
            NotificationMessage.Sound.DEFAULT -> builder.setDefaults(NotificationCompat.DEFAULT_SOUND)
        }
        // If the image loads, it becomes the large icon and replaces the big-text style with a
        // picture style. The summary falls back to the alert when there is no alt text. If the
        // load fails, the text-only style stays.
        message.mediaUrl?.let { url ->
            RichFeatureRenderer.loadBitmap(url)?.let { bitmap ->
                builder.setLargeIcon(bitmap)
                builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(message.mediaAltText ?: message.alert))
            }
        }
        return builder
    }

    private fun openIntent(message: NotificationMessage): PendingIntent {
        val payload = Bundle().apply { putParcelable(KEY_MESSAGE, message) }
        return PendingIntent.getActivity(
            context,
            message.notificationId,
            NotificationOpenActivity.activityIntentForNotification(context, payload),
            Utils.appendImmutableFlagIfApplicable(PendingIntent.FLAG_UPDATE_CURRENT),
        )
    }

    private fun onNotificationOpened(extras: Bundle) {
        // The bundle is wrapped in an Intent so IntentCompat can read the typed parcelable.
        val message = IntentCompat.getParcelableExtra(Intent().putExtras(extras), KEY_MESSAGE, NotificationMessage::class.java)
        // Sent before the null check, so this package-only acknowledgment goes out even when the
        // extras hold no message.
        context.sendBroadcast(Intent(ACTION_OPEN_RECEIVED).setPackage(context.packageName))
        message ?: return
        val userId = sdkComponents.identityManager.identity.partyIdentificationNumber
        sdkComponents.eventMessenger.publish(message.asNotificationOpenEvent(userId = userId))
        val url = message.url
        try {
            // A url is followed unless the type is OTHER. A configured urlHandler receives the url
            // and type name, and its returned PendingIntent, if any, is sent; without a handler an
            // ACTION_VIEW intent opens the url. With no url, or type OTHER, the app's launch
            // activity starts instead.
            if (url != null && message.type != NotificationMessage.Type.OTHER) {
                val handler = config.urlHandler
                if (handler != null) {
                    handler.handleUrl(context, url, message.type.name)?.send()
                } else {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            } else {
                context.packageManager.getLaunchIntentForPackage(context.packageName)
                    ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    ?.let { context.startActivity(it) }
            }
        } catch (e: Exception) {
            // A failure to start the target, such as no activity able to handle the url, is logged
            // rather than thrown from the receiver.
            SdkLogger.Push.e(TAG, e) { "Unable to open notification ${message.id}" }
        }
    }

    /**
     * Runs on each post that lacks a provided channel. Creating a channel that already exists does
     * not reset the user's settings for it.
     */
    private fun defaultChannel(): String {
        NotificationManagerCompat.from(context).createNotificationChannel(
            NotificationChannel(DEFAULT_CHANNEL_ID, appLabel(), android.app.NotificationManager.IMPORTANCE_DEFAULT)
        )
        return DEFAULT_CHANNEL_ID
    }

    /**
     * The app's display label, used as the default channel name and as the title when a message
     * has none.
     */
    private fun appLabel(): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    companion object {
        private const val TAG = "NotificationComponent"
        private const val NOTIFICATION_TAG = "com.salesforce.pushfeaturemodule.notifications.TAG"
        private const val KEY_MESSAGE = "com.salesforce.marketingcloud.notifications.INTENT_KEY_DATA_NOTIFICATION_MESSAGE"
        private const val ACTION_OPENED = "com.salesforce.pushfeaturemodule.notifications.OPENED"
        private const val ACTION_OPEN_RECEIVED = "com.salesforce.pushfeaturemodule.notifications.open.RECEIVED"
        private const val DEFAULT_CHANNEL_ID = "com.salesforce.marketingcloud.DEFAULT_CHANNEL"

        @JvmStatic
        fun create(
            context: Context,
            config: PushFeatureConfig,
            sdkComponents: SFMCSdkComponents,
            storageManager: PushStorageManager,
        ): NotificationComponent = NotificationComponent(context, config, sdkComponents, storageManager)
    }
}
