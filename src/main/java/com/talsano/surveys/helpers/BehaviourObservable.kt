package com.talsano.surveys.helpers

/**
 * An Observable that keeps its last value and hands it to each new observer at once.
 */
class BehaviourObservable<T> : Observable<T>() {
    @Volatile
    private var lastValue: Any? = NO_VALUE

    override fun addObserver(observer: Observer<T>) {
        super.addObserver(observer)
        val value = lastValue
        if (value !== NO_VALUE) {
            @Suppress("UNCHECKED_CAST")
            observer.update(value as T)
        }
    }

    override fun notifyObservers(value: T) {
        lastValue = value
        super.notifyObservers(value)
    }

    private companion object {
        val NO_VALUE = Any()
    }
}
