/*
 * Pairs one date string with the list of slot items offered on it.
 */
package net.quamera.customer.features.assistant.impl.model

data class AvailabilityDayItem(
    val date: String,
    val slots: List<AvailabilitySlotItem>,
)
