/*
 * Observer that unwraps each Event and runs the callback only on first delivery. Since the flag
 * lives in the Event, other observers and re-subscriptions skip it.
 */
package net.quamera.customer.mvvm.base.utils

import androidx.lifecycle.Observer

class EventObserver<T>(
    private val onEventUnhandledContent: (T) -> Unit,
) : Observer<Event<T>> {

    override fun onChanged(event: Event<T>) {
        event?.getEventIfNotHandled()?.let {
            onEventUnhandledContent(it.content)
        }
    }
}
