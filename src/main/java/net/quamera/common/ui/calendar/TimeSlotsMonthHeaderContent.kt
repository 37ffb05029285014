/*
 * Builds the month header text from the calendar's first visible month, formatted for the current
 * locale, and passes it with the navigation callbacks and chip slot to MonthTimeSlotsHeader.
 */
package net.quamera.common.ui.calendar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLocale
import androidx.compose.ui.unit.dp
import com.kizitonwose.calendar.compose.CalendarState
import java.time.format.DateTimeFormatter

class TimeSlotsMonthHeaderContent(
    private val state: CalendarState,
    private val onGoToPreviousMonthClick: () -> Unit,
    private val onGoToNextMonthClick: () -> Unit,
    private val calendarChipWithChevron: @Composable () -> Unit,
) {

    /**
     * Declared as an extension on ColumnScope, so it can only be invoked inside a Column's content
     * lambda.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        val locale = LocalLocale.current.platformLocale

        // "LLLL" gives the standalone full month name and "yyyy" the year, and the same locale is
        // used to case the first character.
        val text = state.firstVisibleMonth.yearMonth
            .format(DateTimeFormatter.ofPattern("LLLL yyyy", locale))
            .toTitleCaseFirstChar(locale)

        MonthTimeSlotsHeader(
            modifier = Modifier
                .padding(horizontal = 6.dp),
            text = text,
            calendarChipWithChevron = calendarChipWithChevron,
            onGoToPreviousMonthClick = onGoToPreviousMonthClick,
            onGoToNextMonthClick = onGoToNextMonthClick
        )
    }
}
