// Stand-in for the Iterable SDK (not served): keeps the user and push registration state on the device; talks to no server.
package com.galsavan.iterableapi

import android.content.Context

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

    companion object {
        private var instance: IterableApi? = null
        private val pending = mutableListOf<() -> Unit>()

        @JvmStatic
        fun getInstance(): IterableApi = instance ?: throw IllegalStateException("IterableApi is not initialized")

        @JvmStatic
        fun initializeInBackground(context: Context, apiKey: String, config: IterableConfig, callback: (() -> Unit)?) {
            val callbacks = synchronized(pending) {
                instance = IterableApi(apiKey, config)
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
