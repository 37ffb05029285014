// Stand-in for the calendar library's compose module 2.5.0, which calls a snapping API Compose 1.7+ lacks.
package com.kizitonwose.calendar.compose

import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth

/**
 * The months of [state] side by side, a page each: [monthHeader], the weeks as rows of [dayContent] cells of equal
 * width (wrapped by [monthBody]), then [monthFooter]; the whole page wrapped by [monthContainer].
 */
@Composable
fun HorizontalCalendar(
    modifier: Modifier = Modifier,
    state: CalendarState = rememberCalendarState(),
    calendarScrollPaged: Boolean = true,
    userScrollEnabled: Boolean = true,
    reverseLayout: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    contentHeightMode: ContentHeightMode = ContentHeightMode.Wrap,
    dayContent: @Composable BoxScope.(CalendarDay) -> Unit,
    monthHeader: (@Composable ColumnScope.(CalendarMonth) -> Unit)? = null,
    monthBody: (@Composable ColumnScope.(CalendarMonth, content: @Composable () -> Unit) -> Unit)? = null,
    monthFooter: (@Composable ColumnScope.(CalendarMonth) -> Unit)? = null,
    monthContainer: (@Composable LazyItemScope.(CalendarMonth, container: @Composable () -> Unit) -> Unit)? = null,
) {
    val fill = contentHeightMode == ContentHeightMode.Fill
    LazyRow(
        modifier = modifier,
        state = state.listState,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        flingBehavior = if (calendarScrollPaged) {
            rememberSnapFlingBehavior(state.listState, SnapPosition.Start)
        } else {
            ScrollableDefaults.flingBehavior()
        },
        userScrollEnabled = userScrollEnabled,
    ) {
        items(count = state.monthCount) { index ->
            val month = remember(state, index) { state.monthAt(index) }
            val page = @Composable {
                Column(if (fill) Modifier.fillParentMaxSize() else Modifier.fillParentMaxWidth()) {
                    monthHeader?.invoke(this, month)
                    val weeks = @Composable {
                        Column(if (fill) Modifier.fillMaxWidth().weight(1f) else Modifier.fillMaxWidth()) {
                            for (week in month.weekDays) {
                                Row(if (fill) Modifier.fillMaxWidth().weight(1f) else Modifier.fillMaxWidth()) {
                                    for (day in week) {
                                        Box(Modifier.weight(1f)) { dayContent(day) }
                                    }
                                }
                            }
                        }
                    }
                    if (monthBody != null) monthBody(month, weeks) else weeks()
                    monthFooter?.invoke(this, month)
                }
            }
            if (monthContainer != null) monthContainer(month, page) else page()
        }
    }
}
