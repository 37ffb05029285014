package net.quamera.shared.marketingcloud.impl.inapp

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Central serialized display arbitration between Marketing Cloud in-app messages and a peer presenter (Iterable).
 *
 * Marketing Cloud messages that cannot be shown while display is paused or another message holds the slot are queued
 * and replayed FIFO once the slot frees up.
 *
 * Concurrency: all state is read and written under the same `lock` monitor. Members suffixed `Locked` expect the caller
 * to already hold it (see [synchronizedSlot]).
 */
@Singleton
public class InAppDisplayCoordinator @Inject constructor() {

    /** Whether displaying in-app messages is currently paused. Always read under `lock`. */
    private var displayPaused: Boolean = false

    /** The Marketing Cloud message id that currently holds the display slot. */
    private var activePendingMessageId: String? = null

    /**
     * Marketing Cloud messages that shouldShowMarketing denied because the slot was unavailable. Replayed FIFO; deduplicated
     * by id.
     */
    private val queuedMarketingIds = LinkedHashSet<String>()

    /** True while a Marketing Cloud message holds the display slot. */
    private var marketingPresenting: Boolean = false

    /** True while the peer presenter (Iterable) has a message on screen. */
    private var isPeerPresenting: Boolean = false

    /**
     * Shared with InAppIterableArbitration through synchronizedSlot. The monitor is reentrant, so
     * the public getters can also be called from inside a synchronizedSlot block.
     */
    private val lock: Any = Any()

    public val isMarketingPresenting: Boolean
        get() = synchronized(lock) { marketingPresenting }

    internal val isDisplayPaused: Boolean
        get() = synchronized(lock) { displayPaused }

    /**
     * Only flips the flag and never replays. Messages denied while paused stay queued until a
     * caller triggers a replay.
     */
    public fun setDisplayPaused(paused: Boolean) {
        synchronized(lock) {
            displayPaused = paused
        }
    }

    internal val hasQueuedMarketing: Boolean
        get() = synchronized(lock) { queuedMarketingIds.isNotEmpty() }

    /** MC shouldShowMessage call path. Queues the id when the slot is unavailable. */
    public fun shouldShowMarketing(messageId: String): Boolean =
        synchronized(lock) {
            // The slot is claimed for an id before showMessage asks again, so that id is let
            // through instead of being queued behind itself.
            if (activePendingMessageId == messageId) return true
            if (!canHostMarketingLocked()) {
                // Re-adding an id already in the set keeps its original position, so a message
                // denied twice keeps its place in line.
                queuedMarketingIds.add(messageId)
                return false
            }
            // Drops an earlier queued copy, so a message shown now is not replayed later.
            queuedMarketingIds.remove(messageId)
            claimSlotFor(messageId)
            true
        }

    /** Call from didShowMessage. Idempotent if MC fires it twice. */
    public fun onMarketingShown(messageId: String) {
        // Writes the same two fields every time, so a second call changes nothing.
        synchronized(lock) { claimSlotFor(messageId) }
    }

    /** Call from didCloseMessage; releases the slot. */
    public fun onMarketingClosed() {
        synchronized(lock) {
            // Clears the slot whatever id held it. Replaying the queue is left to the caller.
            marketingPresenting = false
            activePendingMessageId = null
        }
    }

    /**
     * Takes the next queued MC id and claims the slot for it; null while the slot is unavailable or nothing is queued.
     */
    public fun takeNextMarketingId(): String? = synchronized(lock) {
        // Returns before dequeuing, so queued ids wait for the next replay.
        if (!canHostMarketingLocked()) return null
        // The slot is claimed before the message is shown, so its own shouldShowMarketing call
        // matches activePendingMessageId and returns true.
        poll(queuedMarketingIds)?.also { claimSlotFor(it) }
    }

    /** Runs [block] while holding the coordinator lock. */
    internal fun <T> synchronizedSlot(block: () -> T): T = synchronized(lock) { block() }

    /**
     * Caller must already hold lock.
     */
    internal fun setPeerPresentingLocked(presenting: Boolean) {
        isPeerPresenting = presenting
    }

    /** Marketing can be shown when display is not paused and nothing else holds the slot. */
    internal fun canHostMarketingLocked(): Boolean =
        !displayPaused && !isPeerPresenting && !marketingPresenting

    internal fun setPeerPresenting(presenting: Boolean) {
        synchronizedSlot { setPeerPresentingLocked(presenting) }
    }

    private fun claimSlotFor(messageId: String) {
        activePendingMessageId = messageId
        marketingPresenting = true
    }

    /**
     * Removes and returns the oldest id in insertion order; null when empty.
     */
    private fun poll(ids: LinkedHashSet<String>): String? {
        val first = ids.firstOrNull() ?: return null
        ids.remove(first)
        return first
    }
}
