/*
 * Pairs one date with its times; the formatter destructures it in field order.
 */
package net.quamera.customer.views.compose.timeslots

import java.time.LocalDate
import java.time.LocalTime

data class DayTimeSlots(
    val date: LocalDate,
    val timeSlots: List<LocalTime>,
)
