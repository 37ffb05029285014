/*
 * Suspending effect that keeps the month calendar in line with the week view when nothing is
 * selected.
 */
package net.quamera.common.ui.calendar

import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.core.yearMonth
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

internal class WeekScrollToMonthEffect(
    private val weekCalendarState: WeekCalendarState,
    private val selectedDate: LocalDate?,
    private val state: CalendarState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val lastVisibleMonth = weekCalendarState.visibleDateRange.second.yearMonth
        // With no selection, scrolls to the month of the last visible week date unless the month
        // calendar already starts there.
        if (selectedDate == null && lastVisibleMonth != state.firstVisibleMonth.yearMonth) {
            state.scrollToMonth(lastVisibleMonth)
        }
    }
}
