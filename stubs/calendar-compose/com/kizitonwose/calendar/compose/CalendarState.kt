// Stand-in for the calendar library's compose module 2.5.0, which calls a snapping API Compose 1.7+ lacks.
package com.kizitonwose.calendar.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.OutDateStyle
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import com.kizitonwose.calendar.data.checkDateRange
import com.kizitonwose.calendar.data.getCalendarMonthData
import com.kizitonwose.calendar.data.getMonthIndex
import com.kizitonwose.calendar.data.getMonthIndicesCount
import java.time.DayOfWeek
import java.time.YearMonth

/** The months from [startMonth] to [endMonth], one page each, and which of them is scrolled into view. */
@Stable
class CalendarState internal constructor(
    internal val startMonth: YearMonth,
    val endMonth: YearMonth,
    internal val firstDayOfWeek: DayOfWeek,
    firstVisibleMonth: YearMonth,
    internal val outDateStyle: OutDateStyle,
) {
    init {
        checkDateRange(startMonth, endMonth)
    }

    internal val listState = LazyListState(firstVisibleItemIndex = indexOf(firstVisibleMonth) ?: 0)

    internal val monthCount = getMonthIndicesCount(startMonth, endMonth)

    /** The month at page [index], its weeks laid out from [firstDayOfWeek]. */
    internal fun monthAt(index: Int): CalendarMonth =
        getCalendarMonthData(startMonth, index, firstDayOfWeek, outDateStyle).calendarMonth

    /** The month whose page is first (leftmost) in view. */
    val firstVisibleMonth: CalendarMonth by derivedStateOf { monthAt(listState.firstVisibleItemIndex) }

    /** Shows [month] at once; a month outside the range is ignored. */
    suspend fun scrollToMonth(month: YearMonth) {
        indexOf(month)?.let { listState.scrollToItem(it) }
    }

    private fun indexOf(month: YearMonth): Int? =
        if (month < startMonth || month > endMonth) null else getMonthIndex(startMonth, month)

    internal companion object {
        val Saver = listSaver<CalendarState, Any>(
            save = { listOf(it.startMonth, it.endMonth, it.firstDayOfWeek, it.firstVisibleMonth.yearMonth, it.outDateStyle) },
            restore = {
                CalendarState(it[0] as YearMonth, it[1] as YearMonth, it[2] as DayOfWeek, it[3] as YearMonth, it[4] as OutDateStyle)
            },
        )
    }
}

/** A [CalendarState] kept across recompositions and saved with the screen's state. */
@Composable
fun rememberCalendarState(
    startMonth: YearMonth = YearMonth.now(),
    endMonth: YearMonth = startMonth,
    firstVisibleMonth: YearMonth = startMonth,
    firstDayOfWeek: DayOfWeek = firstDayOfWeekFromLocale(),
    outDateStyle: OutDateStyle = OutDateStyle.EndOfRow,
): CalendarState = rememberSaveable(saver = CalendarState.Saver) {
    CalendarState(startMonth, endMonth, firstDayOfWeek, firstVisibleMonth, outDateStyle)
}
