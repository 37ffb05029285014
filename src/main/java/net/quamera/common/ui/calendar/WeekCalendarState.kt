/*
 * Maps a pager's current page onto a run of daysOnPage dates counted from startDate, and keeps the
 * pager scrolled to the page holding the selected date. visibleDateRange follows
 * pagerState.currentPage through derived state, so it updates as the user swipes. InitEffects must
 * be called from composition to launch the scroll effect.
 */
package net.quamera.common.ui.calendar

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import java.time.LocalDate
import java.time.temporal.ChronoUnit

@Stable
class WeekCalendarState(
    val pagerState: PagerState,
    val startDate: LocalDate,
    val selectedDate: LocalDate?,
    val firstVisibleDate: LocalDate,
    val daysOnPage: Int,
    val pagesInRange: Int
) {
    /**
     * Used to determine what days are visible on a current page
     */
    private val currentPageStartDate by derivedStateOf {
        startDate.plusDays(daysOnPage * pagerState.currentPage.toLong())
    }

    /**
     * Represents range of currently visible dates
     */
    val visibleDateRange by derivedStateOf {
        // Both ends are inclusive, so with 7 days on a page the range spans start through start
        // plus 6.
        with(currentPageStartDate) { this to plusDays(daysOnPage - 1L) }
    }

    @Composable
    fun InitEffects() {
        LaunchedEffect(selectedDate, startDate, pagesInRange, firstVisibleDate) { // call when pagesInRange changes
            val targetDate = selectedDate ?: firstVisibleDate
            if (pagesInRange > 0) {
                val diff = ChronoUnit.DAYS.between(startDate, targetDate)
                if (diff >= 0L) {
                    // Integer division picks the page: with start Jan 1, target Jan 10 and 7 days
                    // per page, diff is 9 and the page is 1; targets past the range clamp to the
                    // last page.
                    val pageNumber = (diff / daysOnPage).toInt().coerceIn(0, pagesInRange - 1)
                    if (pageNumber != pagerState.currentPage) {
                        pagerState.animateScrollToPage(pageNumber)
                    }
                } else if (pagerState.currentPage != 0) {
                    pagerState.animateScrollToPage(0)
                }
            }
        }
    }
}
