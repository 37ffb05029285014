/*
 * Wraps values in Event before posting, and observes Event LiveData through EventObserver.
 */
package net.quamera.common.base.utils.mvvm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<Event<T>>.postEvent(value: T) {
    // With postValue, if several values are posted before the main thread dispatches, observers
    // see only the last.
    postValue(Event(value))
}

fun MutableLiveData<Event<Unit>>.postEvent() {
    postValue(Event(Unit))
}

fun <T> LiveData<Event<T>>.observeEvent(lifecycleOwner: LifecycleOwner, onEventUnhandledContent: (T) -> Unit) {
    observe(lifecycleOwner, EventObserver(onEventUnhandledContent))
}
