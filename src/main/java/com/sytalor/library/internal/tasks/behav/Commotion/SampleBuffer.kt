/*
 * Guards one shared list of wrapped samples with a single lock, so a reader gets a copy while
 * other threads keep changing the items.
 */
package com.sytalor.library.internal.tasks.behav.Commotion

abstract class SampleBuffer {
    @JvmField
    protected val items = mutableListOf<SendableWrapper>()
    @JvmField
    protected val lock = Any()

    fun snapshot(): List<SendableWrapper> = synchronized(lock) {
        items.toList()
    }

    fun removeWhere(predicate: (SendableWrapper) -> Boolean) {
        synchronized(lock) {
            items.removeAll(predicate)
        }
    }
}
