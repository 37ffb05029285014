package com.sytalor.library.internal

/**
 * Lets listeners subscribe to one type of event at a time.
 */
interface EventObserver2 {
    fun subscribe(eventType: EventType2, listener: EventListener)

    fun unsubscribe(eventType: EventType2, listener: EventListener)
}
