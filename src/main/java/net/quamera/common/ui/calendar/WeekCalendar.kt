/*
 * Shows a range of dates as horizontally swipeable pages, each holding daysOnPage consecutive
 * days, and draws every day through a caller-supplied slot. rememberWeekCalendarState works out
 * how many pages cover startDate to endDate and which page holds selectedDate. It builds the pager
 * state from those values and wraps everything in a WeekCalendarState. WeekCalendar reads that
 * state's pager, start date and page size to work out each page's dates.
 */
package net.quamera.common.ui.calendar

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.temporal.ChronoUnit

@Composable
fun WeekCalendar(
    modifier: Modifier = Modifier,
    calendarState: WeekCalendarState,
    daysRowPadding: PaddingValues = PaddingValues(0.dp),
    dayContent: @Composable BoxScope.(LocalDate) -> Unit
) {
    calendarState.InitEffects()

    Column(modifier = modifier) {
        HorizontalPager(
            state = calendarState.pagerState,
            modifier = Modifier.fillMaxWidth()
        ) { weekPageIndex ->
            val weekStartDate = calendarState.startDate.plusDays(weekPageIndex.toLong() * calendarState.daysOnPage)
            // Page n starts n * daysOnPage days after startDate. For example, with 5 days per
            // page, page 2 shows startDate+10 through startDate+14. The last page can run past
            // endDate.
            val datesToShow = (0 until calendarState.daysOnPage).map {
                weekStartDate.plusDays(it.toLong())
            }
            // Scrolls horizontally inside a page, so days wider than the page scroll instead of
            // being clipped.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(daysRowPadding),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                datesToShow
                    .forEach { date ->
                        Box(contentAlignment = Alignment.TopStart) {
                            // The Box gives dayContent a BoxScope, so the slot can align its own
                            // children.
                            dayContent(date)
                        }
                    }
            }
        }
    }
}

@Composable
fun rememberWeekCalendarState(
    startDate: LocalDate,
    endDate: LocalDate,
    firstVisibleDate: LocalDate,
    selectedDate: LocalDate?,
    daysOnPage: Int = 5
): WeekCalendarState {
    // Both ends of the range are included
    val daysInRange = ChronoUnit.DAYS.between(startDate, endDate).toInt() + 1
    // Number of pages needed to cover the range, rounded up
    val pageCount = daysInRange.let { (it + daysOnPage - 1) / daysOnPage }
    // With a null selectedDate, or one before startDate, this is page 0. Otherwise it is the day
    // offset divided by daysOnPage, clamped to the last page. For example, startDate+7 with 5 per
    // page gives page 1.
    val initialPage = remember(startDate, selectedDate, pageCount) {
        if (pageCount <= 0) return@remember 0
        val daysFromStart = selectedDate?.let { startDate.until(it, ChronoUnit.DAYS) } ?: 0L
        if (daysFromStart < 0) return@remember 0
        (daysFromStart / daysOnPage).toInt().coerceIn(0, pageCount - 1)
    }
    // rememberPagerState uses initialPage only when it first creates the state, so a later
    // selectedDate change does not scroll the pager.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        initialPageOffsetFraction = 0f,
        pageCount = { pageCount }
    )

    // The same instance survives recomposition until one of these keys changes.
    val weekCalendarState = remember(
        pagerState,
        startDate,
        endDate,
        selectedDate,
        pageCount,
        firstVisibleDate
    ) {
        WeekCalendarState(
            pagerState, startDate, selectedDate, firstVisibleDate, daysOnPage,
            pageCount
        )
    }

    return weekCalendarState
}
