/*
 * Wraps a single slot time as a plain string, without parsing or validation.
 */
package net.quamera.customer.features.assistant.impl.model

data class AvailabilitySlotItem(
    val time: String,
)
