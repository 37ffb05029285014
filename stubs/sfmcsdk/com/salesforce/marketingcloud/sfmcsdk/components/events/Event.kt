// Stand-in for the SFMC SDK core (not served): the SDK-wide event and the queue that hands tracked events to subscribers.
package com.salesforce.marketingcloud.sfmcsdk.components.events

import com.salesforce.marketingcloud.sfmcsdk.components.Priority
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.EventMessenger
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.toSdkEvent
import com.salesforce.marketingcloud.sfmcsdk.components.utils.namedRunnable
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService

abstract class Event {
    enum class Producer { UNIFIED_SDK, MCE_MODULE, MAM_MODULE, PUSH_FEATURE_MODULE, IAM_FEATURE_MODULE, INBOX_FEATURE_MODULE, CDP_MODULE }

    enum class Category { ENGAGEMENT, IDENTITY, SYSTEM, CONSENT, BILLING }

    open val category: Category get() = Category.ENGAGEMENT
    open val producer: Producer get() = Producer.UNIFIED_SDK
    open val priority: Priority get() = Priority.NORMAL

    /** The user the event is about, when one is known. */
    open var userId: String? = null

    abstract fun name(): String
    abstract fun attributes(): Map<String, Any>

    /** Hands this event to the SDK's event queue. */
    fun track() = EventManager.track(this)
}

fun interface EventSubscriber {
    fun onEventPublished(vararg events: Event)
}

/** Delivers tracked events to subscribers and to the event messenger, in order, off the caller's thread. */
class EventManager internal constructor(private val executor: ExecutorService, private val messenger: EventMessenger) {
    private val subscribers = CopyOnWriteArraySet<EventSubscriber>()

    fun subscribe(subscriber: EventSubscriber) {
        subscribers += subscriber
    }

    fun unsubscribe(subscriber: EventSubscriber) {
        subscribers -= subscriber
    }

    fun publish(vararg events: Event) {
        executor.namedRunnable("track_events") {
            subscribers.forEach { it.onEventPublished(*events) }
            events.forEach { messenger.publish(it.toSdkEvent()) }
        }
    }

    companion object {
        @Volatile internal var current: EventManager? = null
        private val pending = mutableListOf<Event>()

        /** Events tracked before the SDK is configured wait here until it is. */
        @JvmStatic
        fun track(vararg events: Event) {
            val manager = synchronized(pending) { current ?: run { pending += events; null } } ?: return
            manager.publish(*events)
        }

        internal fun attach(manager: EventManager) {
            val queued = synchronized(pending) {
                current = manager
                pending.toTypedArray().also { pending.clear() }
            }
            if (queued.isNotEmpty()) manager.publish(*queued)
        }
    }
}
