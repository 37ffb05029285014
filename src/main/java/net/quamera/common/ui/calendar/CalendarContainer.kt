/*
 * Stacks a caller-supplied header, a calendar and an optional footer in a column.
 * CalendarContainer shows months with the library's HorizontalCalendar and can blank days outside
 * one DayPosition, while WeekCalendarContainer passes a WeekCalendarState to WeekCalendar.
 */
package net.quamera.common.ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.HorizontalCalendar
import com.kizitonwose.calendar.core.DayPosition
import java.time.LocalDate

/**
 * The caller owns the state, and monthHeader is invoked once per month. If dayPosition is null,
 * every cell gets content; DayPosition.MonthDate leaves in-date and out-date cells empty.
 */
@Composable
fun CalendarContainer(
    state: CalendarState,
    calendarHeader: @Composable (ColumnScope.() -> Unit),
    monthHeader: @Composable (() -> Unit),
    dayContent: @Composable BoxScope.(LocalDate) -> Unit,
    modifier: Modifier = Modifier,
    dayPosition: DayPosition? = null,
    footer: @Composable (() -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            calendarHeader()
            HorizontalCalendar(
                state = state,
                dayContent = {
                    // When a position is given, only days in that position are drawn
                    if (dayPosition == null
                        || it.position == dayPosition
                    ) {
                        // Only the date is forwarded, so dayContent cannot tell which position a
                        // day has.
                        dayContent(
                            it.date,
                        )
                    }
                },
                monthHeader = {
                    monthHeader()
                }
            )

            footer?.invoke()
        }
    )
}

@Composable
fun WeekCalendarContainer(
    state: WeekCalendarState,
    calendarHeader: @Composable (ColumnScope.() -> Unit),
    dayContent: @Composable BoxScope.(LocalDate) -> Unit,
    modifier: Modifier = Modifier,
    footer: @Composable (() -> Unit)? = null,
) {
    // spacedBy(24.dp) puts gaps only between the children that are emitted, so a null footer adds
    // no trailing space. The month version stacks with no gap.
    Column(
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
        content = {
            calendarHeader()
            WeekCalendar(
                calendarState = state,
                daysRowPadding = PaddingValues(horizontal = 6.dp),
                dayContent = dayContent
            )

            footer?.invoke()
        }
    )
}
