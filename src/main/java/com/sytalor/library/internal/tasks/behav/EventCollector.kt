package com.sytalor.library.internal.tasks.behav

/**
 * Hands at most limit records to its strategy; later records are dropped.
 */
abstract class EventCollector(
    private val limit: Long,
    private val consumeStrategy: TextChangeStrategy
) {
    private var accepted = 0L

    fun accept(data: TextChangeData) {
        synchronized(this) {
            if (accepted >= limit) return
            accepted++
        }
        consumeStrategy.consume(data)
    }

    fun isLimitReached(): Boolean = synchronized(this) { accepted >= limit }
}
