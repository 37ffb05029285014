/*
 * Carries display-ready time-slot labels and one shared click callback for AvailableTimeSlots.
 */
package net.quamera.customer.views.compose.explore

data class AvailableTimeSlotsParams(
    val timeSlots: List<String>,
    val onTimeSlotClicked: () -> Unit
)
