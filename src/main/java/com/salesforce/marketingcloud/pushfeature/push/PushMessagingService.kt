/*
 * Receives Firebase Cloud Messaging callbacks and forwards them to the SDK's push message manager.
 * Each incoming message or new token is logged first, then handed over inside the block passed to
 * PushFeature.requestSdk.
 */
package com.salesforce.marketingcloud.pushfeature.push

import android.content.Context
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.pushfeature.PushFeature
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger

internal class PushMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "PushMessagingService"
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // The "_m" data key is only used for logging; if it is missing, a placeholder is logged
        // and the message is still forwarded.
        val messageId = message.data["_m"] ?: "Unknown Message"
        SdkLogger.Push.d(TAG) { "onMessageReceived() for MessageID: '$messageId'" }

        PushFeature.requestSdk {
            it.pushMessageManager.handleMessage(message)
        }
    }

    override fun onNewToken(token: String) {
        // Only the first six characters of the token are logged.
        SdkLogger.Push.d(TAG) { "onNewToken: FCM token received: ${token.take(6)}..." }
        tokenRefresh(this, token)
    }

    /**
     * onNewToken passes the service itself as the context.
     */
    internal fun tokenRefresh(context: Context, token: String) {
        SdkLogger.Push.d(TAG) { "Token refresh initiated" }

        PushFeature.requestSdk {
            it.pushMessageManager.setPushToken(token)
        }
    }
}
