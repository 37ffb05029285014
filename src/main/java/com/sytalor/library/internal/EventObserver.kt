package com.sytalor.library.internal

/**
 * Lets listeners subscribe to one type of event at a time.
 */
interface EventObserver {
    fun subscribe(eventType: EventType, listener: EventListener)

    fun unsubscribe(eventType: EventType, listener: EventListener)
}
