package net.quamera.customer.features.booksyclub.api.domain

import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.features.booksyclub.api.model.QuameraClubEnrollment

/**
 * Holds the user's Quamera Club enrollment state.
 */
interface QuameraClubEnrollmentRepository {
    /** Forgets stored values. */
    fun clear()

    /** The current enrollment state. */
    val enrollment: StateFlow<QuameraClubEnrollment?>

    /** Whether [userId] is enrolled in Quamera Club. */
    fun isEnrolled(userId: Int): Boolean

    /** Loads the enrollment for [userId] unless it is already present. */
    suspend fun loadIfAbsent(userId: Int): Boolean?

    /** Stores the enrollment value for [userId]. */
    fun setEnrolled(userId: Int, isEnrolled: Boolean)
}
