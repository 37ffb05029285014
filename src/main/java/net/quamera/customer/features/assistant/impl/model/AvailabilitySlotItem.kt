package net.quamera.customer.features.assistant.impl.model

/**
 * No time format is enforced here.
 */
internal data class AvailabilitySlotItem(
    val time: String,
)
