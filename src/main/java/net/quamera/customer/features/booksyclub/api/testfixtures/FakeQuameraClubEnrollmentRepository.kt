/*
 * An in-memory test double that keeps at most one user's enrollment in a state flow, which it also
 * exposes as enrollment. setEnrolled overwrites that record and clear resets it to null.
 * loadIfAbsent answers from the record when it matches the user, and otherwise asks the optional
 * loader and caches any non-null answer.
 */
package net.quamera.customer.features.booksyclub.api.testfixtures

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import net.quamera.customer.features.booksyclub.api.domain.QuameraClubEnrollmentRepository
import net.quamera.customer.features.booksyclub.api.model.QuameraClubEnrollment

/**
 * This is true only when a record exists, belongs to userId and is flagged enrolled.
 */
private fun QuameraClubEnrollment?.isEnrolled(userId: Int): Boolean =
    this != null && this.userId == userId && isEnrolled

class FakeQuameraClubEnrollmentRepository : QuameraClubEnrollmentRepository {
    private val state = MutableStateFlow<QuameraClubEnrollment?>(null)

    override val enrollment: StateFlow<QuameraClubEnrollment?> = state
    var loadIfAbsentRequestCount = 0
        private set
    var enrollmentLoader: (suspend (userId: Int) -> Boolean?)? = null

    override fun isEnrolled(userId: Int): Boolean = state.value.isEnrolled(userId)

    override fun setEnrolled(userId: Int, isEnrolled: Boolean) {
        state.value = QuameraClubEnrollment(userId, isEnrolled)
    }

    override fun clear() {
        state.value = null
    }

    override suspend fun loadIfAbsent(userId: Int): Boolean? {
        // A record for another user counts as absent: after setEnrolled(1, true), a load for user
        // 2 is counted and goes to the loader, which replaces the record.
        state.value?.takeIf { it.userId == userId }?.let { return it.isEnrolled }
        loadIfAbsentRequestCount++
        return enrollmentLoader?.let { loader ->
            loader(userId)?.also { isEnrolled ->
                setEnrolled(userId, isEnrolled)
            }
        }
    }
}
