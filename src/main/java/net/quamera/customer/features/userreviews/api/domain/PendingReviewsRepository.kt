package net.quamera.customer.features.userreviews.api.domain

import kotlinx.coroutines.flow.Flow

/**
 * Only [clear] is non-suspending, so it can be called outside a coroutine; the others must run in
 * one.
 */
interface PendingReviewsRepository {
    /**
     * Number of pending reviews not yet seen by the user.
     */
    val unseenCount: Flow<Int>

    /**
     * Reloads the pending-reviews state and updates [unseenCount].
     */
    suspend fun refresh()

    /**
     * Marks all pending reviews as seen.
     */
    suspend fun markAllAsSeen()

    /**
     * Removes one appointment from the user's pending-reviews queue.
     */
    suspend fun removeAwaitingAppointment(appointmentId: Int)

    /**
     * Clears the locally held pending-reviews state.
     */
    fun clear()
}
