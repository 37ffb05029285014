package net.quamera.customer.features.userreviews.api.testfixtures

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.customer.features.userreviews.api.domain.PendingReviewsRepository

/**
 * Hand-rolled fake of [PendingReviewsRepository] for screen tests. Single
 * mutable [unseenCount] flow; [markAllAsSeen] calls are counted and removed
 * appointment ids are recorded so tests can assert on them.
 *
 * Behaviour:
 *  - [markAllAsSeen] zeros [unseenCount] (so the screen's optimistic
 *    observers see the new value). Throws if [markAllAsSeenFailure] is set.
 *  - [refresh] is a no-op; tests that need to simulate a count change use
 *    [markAllAsSeen] or set the value of [unseenCount] directly.
 */
class FakePendingReviewsRepository(
    unseenCount: Int = 0,
    private val markAllAsSeenFailure: Throwable? = null,
) : PendingReviewsRepository {

    var markAllAsSeenCalls: Int = 0
        /**
         * Private setter: tests can read the count, but only [markAllAsSeen] increments it.
         */
        private set

    override val unseenCount: MutableStateFlow<Int> = MutableStateFlow(unseenCount)

    private val _removedAppointmentIds: MutableList<Int> = mutableListOf()
    /**
     * Read-only view in call order; repeated ids are kept as duplicates.
     */
    val removedAppointmentIds: List<Int> get() = _removedAppointmentIds

    override suspend fun refresh() = Unit

    override suspend fun markAllAsSeen() {
        markAllAsSeenCalls += 1
        // The call is counted before the failure is thrown, so failing calls still show in
        // [markAllAsSeenCalls].
        markAllAsSeenFailure?.let { throw it }
        // Reached only on success; a configured failure leaves the previous count in place.
        unseenCount.value = 0
    }

    override suspend fun removeAwaitingAppointment(appointmentId: Int) {
        _removedAppointmentIds += appointmentId
    }

    override fun clear() {
        unseenCount.value = 0
    }
}
