/*
 * Draws the week view header, labelled from the months of the first and last visible dates in the
 * week calendar state, with the chip slot passed through.
 */
package net.quamera.common.ui.calendar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLocale
import androidx.compose.ui.unit.dp
import com.kizitonwose.calendar.core.yearMonth

internal class WeekHeaderContent(
    private val weekCalendarState: WeekCalendarState,
    private val calendarChipWithChevron: @Composable () -> Unit,
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Both ends of the visible range are reduced to their months, so a week from 30 March to 5
        // April gives March and April.
        val firstVisibleMonth = weekCalendarState.visibleDateRange.first.yearMonth
        val lastVisibleMonth = weekCalendarState.visibleDateRange.second.yearMonth
        WeekTimeSlotsHeader(
            Modifier.padding(horizontal = 6.dp),
            formatHeaderLabel(
                firstDateYearMonth = firstVisibleMonth,
                lastDateYearMonth = lastVisibleMonth,
                locale = LocalLocale.current.platformLocale
            ),
            calendarChipWithChevron
        )
    }
}
