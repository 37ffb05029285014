package com.salesforce.marketingcloud.pushfeature.push

import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject

/**
 * The app's control of marketing push: the device token, the push switch, listeners for token
 * refreshes and silent pushes, and the hand-off of received messages.
 */
abstract class PushMessageManager {

    fun interface PushTokenRefreshListener {
        fun onTokenRefreshed(token: String)
    }

    fun interface SilentPushListener {
        fun onSilentPushReceived(pushData: Map<String, String>)
    }

    /** Push is enabled only when both the app's switch and the system's notification setting allow it. */
    enum class PushStatus {
        Enabled,
        DisabledByApp,
        DisabledBySystem,
        Disabled;

        companion object {
            @JvmStatic
            fun create(marketingCloudEnabled: Boolean, systemEnabled: Boolean): PushStatus = when {
                marketingCloudEnabled && systemEnabled -> Enabled
                marketingCloudEnabled -> DisabledBySystem
                systemEnabled -> DisabledByApp
                else -> Disabled
            }
        }
    }

    abstract fun getPushDebugInfo(): JSONObject

    abstract fun isPushEnabled(): Boolean

    abstract fun enablePush()

    abstract fun disablePush()

    abstract fun getPushToken(): String?

    abstract fun getPushEnabledState(): PushStatus

    abstract fun setPushToken(pushToken: String)

    abstract fun registerTokenRefreshListener(listener: PushTokenRefreshListener)

    abstract fun unregisterTokenRefreshListener(listener: PushTokenRefreshListener)

    abstract fun registerSilentPushListener(listener: SilentPushListener)

    abstract fun unregisterSilentPushListener(listener: SilentPushListener)

    /** True when the data is a Marketing Cloud push, which is then handled. */
    abstract fun handleMessage(pushData: Map<String, String>): Boolean

    abstract fun handleMessage(message: RemoteMessage): Boolean

    companion object {
        private const val KEY_MESSAGE_ID = "_m"
        private const val KEY_SYNC = "_sync"
        private const val KEY_NODES = "_nodes"
        private const val KEY_SILENT_PUSH_CONTROL = "_c"

        /** A Marketing Cloud push carries a message id, a sync payload or a silent-push control key. */
        @JvmStatic
        fun isMarketingCloudPush(pushData: Map<String, String>): Boolean =
            pushData.containsKey(KEY_MESSAGE_ID) || pushData.containsKey(KEY_SYNC) ||
                pushData.containsKey(KEY_NODES) || pushData.containsKey(KEY_SILENT_PUSH_CONTROL)

        @JvmStatic
        fun isMarketingCloudPush(message: RemoteMessage): Boolean = isMarketingCloudPush(message.data)
    }
}
