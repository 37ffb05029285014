/*
 * Wraps content, or Unit, in a fresh Event and assigns it through the value setter, which LiveData
 * only allows on the main thread.
 */
package net.quamera.customer.mvvm.base.utils

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<Event<T>>.postEvent(content: T) {
    this.value = Event(content)
}

fun MutableLiveData<Event<Unit>>.postEvent() {
    this.value = Event(Unit)
}
