// Stand-in for the Iterable SDK (not served): holds the in-app messages it was given (none arrive without the Iterable server) and asks the handler before keeping one.
package com.galsavan.iterableapi

import android.net.Uri

class IterableInAppManager internal constructor(private val handler: IterableInAppHandler?) {

    fun interface Listener {
        fun onInboxUpdated()
    }

    private val listeners = mutableSetOf<Listener>()
    private val inbox = mutableListOf<IterableInAppMessage>()

    var isAutoDisplayPaused: Boolean = false

    val messages: List<IterableInAppMessage>
        get() = synchronized(inbox) { inbox.filterNot { it.isConsumed } }

    fun addListener(listener: Listener) {
        synchronized(listeners) { listeners += listener }
    }

    fun removeListener(listener: Listener) {
        synchronized(listeners) { listeners -= listener }
    }

    /**
     * Keeps [message] unless the in-app handler skips it; returns whether it was kept.
     */
    fun receive(message: IterableInAppMessage): Boolean {
        if (handler?.onNewInApp(message) == IterableInAppHandler.InAppResponse.SKIP) return false
        synchronized(inbox) { inbox += message }
        notifyListeners()
        return true
    }

    /**
     * Nothing is drawn; with [consume] the message leaves the inbox. The callback gets the tapped
     * link, null when closed.
     */
    fun showMessage(message: IterableInAppMessage, consume: Boolean, clickCallback: (Uri?) -> Unit) {
        if (consume) {
            message.isConsumed = true
            notifyListeners()
        }
        clickCallback(null)
    }

    private fun notifyListeners() {
        synchronized(listeners) { listeners.toList() }.forEach { it.onInboxUpdated() }
    }
}
