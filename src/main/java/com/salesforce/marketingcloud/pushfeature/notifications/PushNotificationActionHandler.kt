/*
 * Listens for carousel previous and next broadcasts and reads the NotificationMessage parceled
 * into the intent. Inside the SDK-ready callback, it asks the SDK's NotificationComponent for a
 * rebuilt builder for that message. The result is posted through the system NotificationManager
 * under a fixed tag and the message's notificationId. A missing message or an unmatched action
 * ends silently, while a wrong component type or a null builder is logged as an error and posts
 * nothing.
 */
package com.salesforce.marketingcloud.pushfeature.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import com.salesforce.marketingcloud.pushfeature.PushFeature
import com.salesforce.marketingcloud.pushmodels.NotificationMessage
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger

/**
 * Handles carousel action intents and refreshes the existing notification
 * without creating a new one.
 */
class PushNotificationActionHandler : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        SdkLogger.Push.d("PushNotificationActionHandler") { "onReceive $intent" }

        // The intent is read only once the SDK hands back its instance, since the notification
        // component comes from it.
        PushFeature.requestSdk { sdk ->
            val messageData = IntentCompat.getParcelableExtra(
                intent,
                "com.salesforce.marketingcloud.notifications.INTENT_KEY_DATA_NOTIFICATION_MESSAGE",
                NotificationMessage::class.java
            )

            // getParcelableExtra yields null when the extra is absent or not a
            // NotificationMessage; then nothing is updated or logged.
            if (messageData != null) {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                    as android.app.NotificationManager

                // Only the two carousel actions have a branch; any other action is ignored.
                when (intent.action) {
                    "com.salesforce.marketingcloud.pushfeature.notifications.ACTION_CAROUSEL_PREVIOUS",
                    "com.salesforce.marketingcloud.pushfeature.notifications.ACTION_CAROUSEL_NEXT" -> {
                        val component = sdk.notificationManager
                        // getBuilder is only available on NotificationComponent, so any other
                        // manager type is rejected with an error log.
                        if (component is NotificationComponent) {
                            val updatedBuilder = component.getBuilder(messageData)
                            if (updatedBuilder != null) {
                                // Android replaces a posted notification that has the same tag and
                                // id, so the rebuilt one takes the old one's place instead of
                                // adding another.
                                notificationManager.notify(
                                    "com.salesforce.pushfeaturemodule.notifications.TAG",
                                    messageData.notificationId,
                                    updatedBuilder.build()
                                )
                                SdkLogger.Push.d("PushNotificationActionHandler") { "Notification updated for carousel action: ${intent.action}" }
                            } else {
                                SdkLogger.Push.e("PushNotificationActionHandler") { "Failed to get notification builder for message: ${messageData.id}" }
                            }
                        } else {
                            SdkLogger.Push.e("PushNotificationActionHandler") { "NotificationComponent not available" }
                        }
                    }
                }
            }
        }
    }
}
