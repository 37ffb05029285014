/*
 * Forwards an Event's content to the callback only when eventIfNotHandled returns non-null;
 * otherwise the change is dropped.
 */
package net.quamera.common.base.utils.mvvm

import androidx.lifecycle.Observer

class EventObserver<T>(
    private val onEventUnhandledContent: (T) -> Unit
) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value?.eventIfNotHandled?.let { unhandledEvent ->
            onEventUnhandledContent(unhandledEvent.content)
        }
    }
}
