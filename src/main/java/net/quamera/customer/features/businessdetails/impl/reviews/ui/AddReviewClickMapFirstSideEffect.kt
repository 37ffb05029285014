/*
 * Turns one side effect into a cold flow that emits that value once, unchanged, even when it is
 * null.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import java.time.LocalDateTime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import net.quamera.customer.features.reviews.api.domain.model.ReviewBusiness

/**
 * Transform handed to mapFirstSideEffect in the add-review click handling.
 */
internal class AddReviewClickMapFirstSideEffect(
    val business: ReviewBusiness,
    val lastAppointmentDate: LocalDateTime,
) {
    suspend operator fun invoke(
        sideEffect: Any?,
    ): Flow<Any?> =
        flow {
            // Runs only when the returned flow is collected, not when invoke is called.
            emit(sideEffect)
        }
}
