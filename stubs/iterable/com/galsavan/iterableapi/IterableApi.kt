// Stand-in for the Iterable SDK (not served): keeps the user and push registration state on the device; talks to no server.
package com.galsavan.iterableapi

import android.content.Context
import android.content.Intent
import org.json.JSONObject

class IterableApi private constructor(
    val apiKey: String,
    val config: IterableConfig,
) {
    val inAppManager: IterableInAppManager = IterableInAppManager(config.inAppHandler)

    var email: String? = null

    var isPushRegistered: Boolean = false
        private set

    fun registerForPush() {
        isPushRegistered = email != null
    }

    fun disablePush() {
        isPushRegistered = false
    }

    /** The data of the last push the user acted on. */
    var lastPushData: IterableNotificationData? = null
        private set

    /** Push opens and actions, kept on the device in the order they happened. */
    val trackedPushEvents = mutableListOf<JSONObject>()

    fun trackPushOpen(intent: Intent) {
        trackedPushEvents += JSONObject().put("event", "pushOpen").put("action", intent.action)
    }

    fun setLastPushData(data: IterableNotificationData?) {
        lastPushData = data
    }

    fun trackPushAction(campaignId: Int, templateId: Int, messageId: String?, dataFields: JSONObject) {
        trackedPushEvents += JSONObject()
            .put("event", "pushAction")
            .put("campaignId", campaignId)
            .put("templateId", templateId)
            .put("messageId", messageId)
            .put("dataFields", dataFields)
    }

    companion object {
        private var instance: IterableApi? = null

        /** The initialized SDK (a static field for Java callers); reading it earlier throws. */
        lateinit var sharedInstance: IterableApi
        private val pending = mutableListOf<() -> Unit>()

        @JvmStatic
        fun getInstance(): IterableApi = instance ?: throw IllegalStateException("IterableApi is not initialized")

        @JvmStatic
        fun initializeInBackground(context: Context, apiKey: String, config: IterableConfig, callback: (() -> Unit)?) {
            val callbacks = synchronized(pending) {
                instance = IterableApi(apiKey, config).also { sharedInstance = it }
                pending.toList().also { pending.clear() }
            }
            callbacks.forEach { it() }
            callback?.invoke()
        }

        /**
         * Runs [callback] now if the SDK is initialized, else once it is.
         */
        @JvmStatic
        fun onSDKInitialized(callback: () -> Unit) {
            val ready = synchronized(pending) {
                (instance != null).also { if (!it) pending += callback }
            }
            if (ready) callback()
        }
    }
}
