/*
 * Keeps a listener list for each EventType and calls the listeners in subscription order, holding
 * one lock for every access.
 */
package com.sytalor.library.internal

class EventDispatcher : EventObserver {

    @JvmField
    val listenersByType = HashMap<EventType, ArrayList<EventListener>>()
    @JvmField
    val lock = Any()

    /**
     * Every EventType gets a list up front, so lookups never return null.
     */
    init {
        for (type in EventType.values()) {
            listenersByType[type] = ArrayList()
        }
    }

    /**
     * Listeners run on the calling thread while the lock is held, so subscribe and unsubscribe
     * calls from other threads wait until dispatch returns.
     */
    fun dispatch(eventType: EventType, value: Any) {
        synchronized(lock) {
            listenersByType[eventType]?.forEach { listener -> listener.accept(value) }
        }
    }

    /**
     * A listener subscribed twice is called twice per dispatch; unsubscribe removes one
     * occurrence.
     */
    override fun subscribe(eventType: EventType, listener: EventListener) {
        synchronized(lock) { listenersByType[eventType]?.add(listener) }
    }

    override fun unsubscribe(eventType: EventType, listener: EventListener) {
        synchronized(lock) { listenersByType[eventType]?.remove(listener) }
    }
}
