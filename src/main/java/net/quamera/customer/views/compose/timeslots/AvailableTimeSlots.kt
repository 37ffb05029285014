/*
 * Wraps the list of days, each with its own times.
 */
package net.quamera.customer.views.compose.timeslots

data class AvailableTimeSlots(
    val days: List<DayTimeSlots>,
)
