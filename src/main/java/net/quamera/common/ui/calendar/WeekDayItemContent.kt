/*
 * Week-mode counterpart of the month day content: it holds the per-day inputs and draws one day
 * cell per call from its scope and day.
 */
package net.quamera.common.ui.calendar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import java.time.LocalDate

internal class WeekDayItemContent(
    private val now: LocalDate,
    private val selectedDate: LocalDate?,
    private val slotSelectedDate: LocalDate?,
    private val highlightedDates: Set<LocalDate>,
    private val timeMarkerParamsByDate: Map<LocalDate, TimeMarkerParams>,
    private val onDayClicked: (LocalDate) -> Unit
) {

    @Composable
    operator fun invoke(boxScope: BoxScope, day: LocalDate) {
        // The arguments match the month version except that isWeekMode is true; days with no
        // time-marker entry get null.
        boxScope.DayItemWithParams(
            now,
            selectedDate,
            day,
            slotSelectedDate,
            isWeekMode = true, // this is week day item content
            highlightedDates,
            timeMarkerParamsByDate[day],
            onDayClicked
        )
    }
}
