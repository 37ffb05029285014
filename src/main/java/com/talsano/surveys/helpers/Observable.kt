package com.talsano.surveys.helpers

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands each value passed to notifyObservers to every observer added at that moment, in the
 * order they were added. Observers may be added or removed while a notification runs.
 */
open class Observable<T> {
    fun interface Observer<T> {
        fun update(value: T)
    }

    private val observers = CopyOnWriteArrayList<Observer<T>>()

    open fun addObserver(observer: Observer<T>) {
        observers.addIfAbsent(observer)
    }

    fun removeObserver(observer: Observer<T>) {
        observers.remove(observer)
    }

    open fun notifyObservers(value: T) {
        observers.forEach { it.update(value) }
    }
}
