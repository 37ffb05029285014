package com.sytalor.library.internal

/**
 * Receives the events of the types it subscribed to.
 */
interface EventListener {
    fun accept(value: Any)
}
