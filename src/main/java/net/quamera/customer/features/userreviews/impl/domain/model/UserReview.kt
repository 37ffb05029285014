/*
 * Models each entry of the reviews list as either a submitted Review or a business still awaiting
 * one, giving both a prefixed string key.
 */
package net.quamera.customer.features.userreviews.impl.domain.model

import java.time.LocalDateTime

import net.quamera.customer.features.reviews.api.domain.model.Review
import net.quamera.customer.features.reviews.api.domain.model.ReviewBusiness

sealed interface UserReview {

    val key: String

    data class Submitted(
        val review: Review,
        val canEditReview: Boolean = false,
    ) : UserReview {
        override val key = "submitted-${review.id}"
    }

    data class Awaiting(
        val business: ReviewBusiness,
        val appointmentId: Int?,
        val appointmentDate: LocalDateTime?,
        val serviceNames: List<String>,
    ) : UserReview {
        /**
         * Appointment 12 at business 5 gives awaiting-12-5, and a null appointmentId prints as
         * null.
         */
        override val key = "awaiting-$appointmentId-${business.id}"
    }
}
