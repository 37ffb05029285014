/*
 * Batches tracked contact events over a fixed window. The first event after an idle period starts
 * a delayed job. Events added while that job is active join the same pending list. When the delay
 * ends, the job takes the list under the lock and hands it to onEventsReady. All pending state is
 * guarded by the ContactStore object, the same lock the contacts repository uses.
 */
package com.talsano.surveys.infrastructure.storage.contacts

import com.talsano.surveys.entities.models.ContactAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Gathers the events tracked within EVENTS_WINDOW_MS and hands them on as one batch.
 */
internal interface ContactEventsThrottle {
    var onEventsReady: ((List<ContactAction.InvokeEvent.Event>) -> Unit)?
    fun addEvent(event: ContactAction.InvokeEvent.Event)
}

internal class TalsanoContactEventsThrottle(
    private val contactStore: ContactStore,
    dispatcher: CoroutineDispatcher,
) : ContactEventsThrottle {
    private val scope = CoroutineScope(dispatcher + SupervisorJob())
    /**
     * Guarded by the contactStore lock, both here and inside the flush job.
     */
    private val pending = mutableListOf<ContactAction.InvokeEvent.Event>()
    private var flushJob: Job? = null

    override var onEventsReady: ((List<ContactAction.InvokeEvent.Event>) -> Unit)? = null

    override fun addEvent(event: ContactAction.InvokeEvent.Event) {
        // Locked on the store, like every other access to the queued contact actions.
        synchronized(contactStore) {
            pending += event
            // An active job will collect this event, so the window counts from the first event,
            // not the last. Events at 0 s, 3 s and 6 s give a batch of two at 5 s, and the 6 s
            // event opens a new window that ends at 11 s.
            if (flushJob?.isActive == true) return
            flushJob = scope.launch {
                delay(EVENTS_WINDOW_MS)
                val batch = synchronized(contactStore) {
                    // Clearing the job under the lock means an event added after this point starts
                    // a new window. An event added before it still joins this batch.
                    flushJob = null
                    pending.toList().also { pending.clear() }
                }
                // The callback runs outside the lock. If no callback is set, the batch is
                // discarded, since pending was already cleared.
                if (batch.isNotEmpty()) onEventsReady?.invoke(batch)
            }
        }
    }

    private companion object {
        const val EVENTS_WINDOW_MS = 5_000L
    }
}
