package net.quamera.customer.features.booksyclub.api.domain

import net.quamera.customer.features.booksyclub.api.model.QuameraClubMe

/**
 * Source of the user's Quamera Club state, with the outcome wrapped in a Result.
 */
interface QuameraClubMeRepository {
    /** Fetches the user's current Quamera Club state. */
    suspend fun getMe(userId: Int): Result<QuameraClubMe>
}
