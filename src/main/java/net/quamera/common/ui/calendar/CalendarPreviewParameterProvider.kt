package net.quamera.common.ui.calendar

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.time.LocalDate
import kotlin.random.Random

private class CalendarPreviewParameterProvider : PreviewParameterProvider<CalendarParams> {
    /**
     * Built once per provider instance from LocalDate.now(), so every preview shifts with the
     * current date.
     */
    override val values: Sequence<CalendarParams> = sequenceOf(
        // basic mode
        CalendarParams.Basic(
            selection = CalendarParams.Basic.Selection.Range(
                LocalDate.now().minusDays(15),
                LocalDate.now().minusDays(2)
            ),
            otherDates = null,
        ),
        CalendarParams.Basic(
            selection = CalendarParams.Basic.Selection.Single(
                date = LocalDate.now().minusDays(2),
                singleSelectionColor = CalendarParams.Basic.SingleSelectionColor.Negative
            ),
            otherDates = (0L..10L).reversed().map { LocalDate.now().minusDays(it) },
        ),
        // time slots mode
        CalendarParams.TimeSlots(
            currentMonth = LocalDate.now(),
            selectedDate = LocalDate.now().plusDays(1),
            availableTimeSlotsMap = createAvailableTimeSlotsFor(10),
            unavailableDates = setOf(LocalDate.now().plusDays(3)),
            timeMarkerLegend = CalendarParams.TimeSlots.TimeMarkerLegend(
                label = "Available slots:",
                moreThan10Label = "+10",
                between6and10Label = "6–10",
                between1and5Label = "1–5",
            ),
            onTimeSlotsMapChanged = {},
        ),
        CalendarParams.TimeSlots(
            isPastDaysEnabled = true,
            currentMonth = LocalDate.now(),
            selectedDate = LocalDate.now().plusDays(1),
            availableTimeSlotsMap = createAvailableTimeSlotsFor(15),
            unavailableDates = setOf(LocalDate.now().plusDays(3)),
            timeMarkerLegend = CalendarParams.TimeSlots.TimeMarkerLegend(
                label = "Available slots:",
                moreThan10Label = "+10",
                between6and10Label = "6–10",
                between1and5Label = "1–5",
            ),
            onTimeSlotsMapChanged = {},
        ),
    )

    private fun createAvailableTimeSlotsFor(daysAmount: Int): Map<LocalDate, TimeMarkerParams> {
        val allAvailableValues = TimeMarkerParams.entries
        // daysAmount must be greater than 2, otherwise nextLong gets an empty range and throws.
        val daysRange = 2L..daysAmount
        // The count stays at 10 markers whatever daysAmount is.
        return List(10) {
            allAvailableValues.random()
        }.associateBy {
            // The upper bound is exclusive, so dates fall 2 to daysAmount-1 days ahead. For 10
            // that gives 8 possible dates, so some of the 10 markers share a date and associateBy
            // keeps only the last.
            LocalDate.now().plusDays(Random.nextLong(daysRange.first, daysRange.last))
        }
    }
}
