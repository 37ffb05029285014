/*
 * Suspending effect that scrolls the month calendar to the selected date's month.
 */
package net.quamera.common.ui.calendar

import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.core.yearMonth
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

internal class MonthScrollToSelectedEffect(
    private val selectedDate: LocalDate?,
    private val state: CalendarState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing when no date is selected or when that month is already the first visible
        // one.
        if (selectedDate != null && state.firstVisibleMonth.yearMonth != selectedDate.yearMonth) {
            state.scrollToMonth(selectedDate.yearMonth)
        }
    }
}
