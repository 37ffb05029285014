package net.quamera.shared.marketingcloud.impl.inapp

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Iterable half of the display arbitration. All state changes run under the coordinator lock via
 * marketing.synchronizedSlot.
 */
@Singleton
public class InAppIterableArbitration @Inject constructor(
    private val marketing: InAppDisplayCoordinator,
) {
    /** Deferred Iterable message ids, oldest first. */
    private val queuedIterableIds = LinkedHashSet<String>()

    /** True while an Iterable message is on screen. */
    @Volatile
    private var isIterablePresenting: Boolean = false

    /**
     * Decides whether an Iterable message should be held back. Deferred when a MC message holds the slot, or when MC
     * messages are queued and can be shown now. Deferred ids are queued for [pollDeferredIterableId].
     */
    public fun shouldDeferIterable(messageId: String): Boolean = marketing.synchronizedSlot {
        // Queued Marketing Cloud messages go first. For example, if display is unpaused, nothing
        // is on screen and one Marketing Cloud id is queued, the Iterable message is deferred.
        val deferred = marketing.isMarketingPresenting ||
            (marketing.canHostMarketingLocked() && marketing.hasQueuedMarketing)
        // A duplicate id keeps its first position.
        if (deferred) queuedIterableIds.add(messageId)
        deferred
    }

    public fun onIterableShown(messageId: String) {
        marketing.synchronizedSlot {
            // A message shown without being deferred is not in the set, so nothing is removed.
            queuedIterableIds.remove(messageId)
            isIterablePresenting = true
            // Mirrors the state into the coordinator so canHostMarketingLocked denies Marketing
            // Cloud messages while Iterable is on screen.
            marketing.setPeerPresentingLocked(true)
        }
    }

    public fun onIterableClosed() {
        marketing.synchronizedSlot {
            isIterablePresenting = false
            marketing.setPeerPresentingLocked(false)
        }
    }

    /**
     * Pops the oldest deferred Iterable id and marks Iterable as presenting. Returns null while display is paused, any
     * message is on screen, MC messages are queued, or nothing is deferred.
     */
    public fun pollDeferredIterableId(): String? = marketing.synchronizedSlot {
        // Returns before dequeuing, so deferred ids stay queued while a queued Marketing Cloud
        // message is waiting.
        if (marketing.isDisplayPaused || marketing.isMarketingPresenting || isIterablePresenting || marketing.hasQueuedMarketing) {
            return@synchronizedSlot null
        }
        // Marks Iterable as presenting before its id is returned. Marketing Cloud messages are
        // then denied until onIterableClosed.
        poll(queuedIterableIds)?.also {
            isIterablePresenting = true
            marketing.setPeerPresentingLocked(true)
        }
    }

    private fun poll(ids: LinkedHashSet<String>): String? {
        val first = ids.firstOrNull() ?: return null
        ids.remove(first)
        return first
    }
}
