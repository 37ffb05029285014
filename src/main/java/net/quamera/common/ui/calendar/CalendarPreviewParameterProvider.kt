/*
 * Supplies four calendar configurations for Compose previews: two Basic ones, a past range and a
 * single negative date limited to available days, and two TimeSlots ones that differ only in how
 * far ahead their random time markers can fall. All dates derive from LocalDate.now() when the
 * provider is created, so previews follow the current day.
 */
package net.quamera.common.ui.calendar

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.time.LocalDate
import kotlin.random.Random

internal class CalendarPreviewParameterProvider : PreviewParameterProvider<CalendarParams> {
    override val values: Sequence<CalendarParams> = sequenceOf(
        // basic mode
        CalendarParams.Basic(
            selection = CalendarParams.Basic.Selection.Range(
                LocalDate.now().minusDays(15),
                LocalDate.now().minusDays(2)
            ),
            availableDates = null,
        ),
        CalendarParams.Basic(
            selection = CalendarParams.Basic.Selection.Single(
                date = LocalDate.now().minusDays(2),
                color = CalendarParams.Basic.SingleSelectionColor.Negative
            ),
            availableDates = (0L..10L).reversed().map { LocalDate.now().minusDays(it) },
        ),
        // time slots mode
        CalendarParams.TimeSlots(
            slotSelectedDate = LocalDate.now(),
            selectedDate = LocalDate.now().plusDays(1),
            timeMarkerParamsByDate = createAvailableTimeSlotsFor(10),
            highlightedDates = setOf(LocalDate.now().plusDays(3)),
            timeMarkerLegend = CalendarParams.TimeSlots.TimeMarkerLegend(
                availableTimeSlotsLabel = "Available slots:",
                greenTimeMarkerLabel = "+10",
                yellowTimeMarkerLabel = "6–10",
                redTimeMarkerLabel = "1–5",
            ),
            onSelectedDateChanged = {},
        ),
        CalendarParams.TimeSlots(
            slotSelectedDate = LocalDate.now(),
            selectedDate = LocalDate.now().plusDays(1),
            timeMarkerParamsByDate = createAvailableTimeSlotsFor(15),
            highlightedDates = setOf(LocalDate.now().plusDays(3)),
            timeMarkerLegend = CalendarParams.TimeSlots.TimeMarkerLegend(
                availableTimeSlotsLabel = "Available slots:",
                greenTimeMarkerLabel = "+10",
                yellowTimeMarkerLabel = "6–10",
                redTimeMarkerLabel = "1–5",
            ),
            onSelectedDateChanged = {},
        ),
    )

    /**
     * Requires daysAmount above 2, since nextLong excludes its upper bound and throws on an empty
     * range; with 10, offsets fall between 2 and 9 days ahead.
     */
    private fun createAvailableTimeSlotsFor(daysAmount: Int): Map<LocalDate, TimeMarkerParams> {
        val allAvailableValues = TimeMarkerParams.entries
        val daysRange = 2L..daysAmount
        return List(10) {
            allAvailableValues.random()
        }.associateBy {
            LocalDate.now().plusDays(Random.nextLong(daysRange.first, daysRange.last))
        }
    }
}
