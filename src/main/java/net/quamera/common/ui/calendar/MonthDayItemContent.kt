/*
 * Holds the month calendar's per-day inputs once, so each day cell is drawn by calling this object
 * with its box scope and date.
 */
package net.quamera.common.ui.calendar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import java.time.LocalDate

internal class MonthDayItemContent(
    private val now: LocalDate,
    private val selectedDate: LocalDate?,
    private val slotSelectedDate: LocalDate?,
    private val highlightedDates: Set<LocalDate>,
    private val timeMarkerParamsByDate: Map<LocalDate, TimeMarkerParams>,
    private val onDayClicked: (LocalDate) -> Unit
) {

    @Composable
    operator fun invoke(boxScope: BoxScope, date: LocalDate) {
        // The date's time-marker params are looked up on each call, and a date missing from the
        // map passes null.
        boxScope.DayItemWithParams(
            now,
            selectedDate,
            date,
            slotSelectedDate,
            isWeekMode = false, // this is month day item content
            highlightedDates,
            timeMarkerParamsByDate[date],
            onDayClicked
        )
    }
}
