package net.quamera.customer.features.explore.impl.ui

import net.quamera.customer.customer.api.model.Gender

/**
 * Value key holding the selection fields that identify the
 * recommended-treatments content.
 */
data class RecommendedTreatmentsKey(
    val gender: Gender?,
    val categoryId: Int?,
    val treatmentId: Int?,
)
