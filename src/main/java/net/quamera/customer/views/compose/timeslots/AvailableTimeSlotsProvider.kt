/*
 * Feeds Compose previews three sample AvailableTimeSlots values built from the current date and
 * time, so what the previews show shifts with the day they are rendered. Under TimeSlotFormatter's
 * rules, the samples cover the today label with one time and the tomorrow label with two times.
 * The last sample mixes a weekday with its time, two days ahead, with a date-only entry seven days
 * ahead.
 */
package net.quamera.customer.views.compose.timeslots

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.time.LocalDate
import java.time.LocalTime

internal class AvailableTimeSlotsProvider : PreviewParameterProvider<AvailableTimeSlots> {

    override val values: Sequence<AvailableTimeSlots> = sequenceOf(
        AvailableTimeSlots(
            days = listOf(
                DayTimeSlots(
                    date = LocalDate.now(),
                    timeSlots = listOf(LocalTime.now()),
                ),
            ),
        ),
        AvailableTimeSlots(
            days = listOf(
                DayTimeSlots(
                    date = LocalDate.now().plusDays(1),
                    timeSlots = listOf(LocalTime.now(), LocalTime.now().plusHours(1)),
                ),
            ),
        ),
        AvailableTimeSlots(
            days = listOf(
                DayTimeSlots(
                    date = LocalDate.now().plusDays(2),
                    timeSlots = listOf(LocalTime.now()),
                ),
                DayTimeSlots(
                    date = LocalDate.now().plusDays(7),
                    timeSlots = listOf(LocalTime.now()),
                ),
            ),
        ),
    )
}
