/*
 * Immutable review record bundling rank, text, business, photos, services, staff, author and
 * reply; it and each nested review type implement Serializable for Java serialization.
 */
package net.quamera.customer.features.reviews.api.domain.model

import java.io.Serializable
import java.time.LocalDateTime

data class Review(
    val id: Int,
    val rank: Int,
    val review: String,
    val business: ReviewBusiness?,
    val photos: List<ReviewPhoto>,
    val services: List<ReviewService>,
    val staff: List<ReviewStaff>,
    val created: LocalDateTime?,
    val verified: Boolean,
    val source: ReviewSource,
    val user: ReviewUser?,
    val replyContent: String?,
    val replyUpdated: LocalDateTime?,
    val appointmentDate: LocalDateTime?
) : Serializable
