// Stand-in for the Talsano survey SDK entry point (not served): keeps what the app hands it, shows no surveys.
package com.talsano.surveys

import android.content.Context

object Talsano {

    var apiKey: String? = null
        private set
    var userId: String? = null
        private set
    var optedOut: Boolean = false
        private set

    /** Events seen since init, in order, while not opted out. */
    val trackedEvents: MutableList<Pair<String, Map<String, Any?>>> = mutableListOf()

    val isInitialized: Boolean
        get() = apiKey != null

    fun init(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun trackEvent(name: String, properties: Map<String, Any?>) {
        if (isInitialized && !optedOut) {
            trackedEvents.add(name to properties)
        }
    }

    fun setOptOut(optOut: Boolean) {
        optedOut = optOut
        if (optOut) trackedEvents.clear()
    }

    fun logout() {
        userId = null
    }
}
