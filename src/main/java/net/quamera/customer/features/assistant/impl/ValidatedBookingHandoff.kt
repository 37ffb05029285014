package net.quamera.customer.features.assistant.impl

/**
 * Only businessId is always present; variantId, stafferId and dateTime may each be null.
 */
internal data class ValidatedBookingHandoff(
    val businessId: Int,
    val variantId: Int?,
    val stafferId: Int?,
    val dateTime: String?
)
