package net.quamera.customer.features.booksyclub.api.model

/** A user's Quamera Club enrollment state. */
data class QuameraClubEnrollment(
    val userId: Int,
    val isEnrolled: Boolean,
)
