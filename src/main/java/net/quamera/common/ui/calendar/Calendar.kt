/*
 * Renders a month calendar from a CalendarParams. It builds one scrollable calendar state,
 * locale-aware weekday and "month year" labels, and previous/next navigation, and passes them to
 * either the basic date-range picker or the time-slots variant. The first visible month comes from
 * the current selection, or the current month when there is none. Each change of the visible month
 * is reported through onMonthDisplayed. Day taps become onSelectionChanged calls, and in the basic
 * variant the tap decides whether to close a range or start a new one.
 */
package net.quamera.common.ui.calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLocale
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.nextMonth
import com.kizitonwose.calendar.core.previousMonth
import com.kizitonwose.calendar.core.yearMonth

import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle

import kotlinx.coroutines.launch

import net.quamera.common.ui.theme.AccentColor
import net.quamera.common.ui.theme.LocalAccentColor
import net.quamera.common.ui.utils.CustomFontScalePreviews

/**
 * Shows either a [BasicCalendar] or a [TimeSlotsCalendar], depending on the type of [params].
 */
@Composable
fun Calendar(
    params: CalendarParams,
    modifier: Modifier = Modifier,
    labels: CalendarParams.TimeSlots.AccessibilityLabels? = null,
) {
    val locale = LocalLocale.current.platformLocale
    // Keyed on locale, so the weekday names are rebuilt only when the locale changes, not on every
    // recomposition.
    val daysOfWeek = remember(locale) {
        daysOfWeek().map { dayOfWeek ->
            val rawDay = dayOfWeek.getDisplayName(TextStyle.SHORT_STANDALONE, locale)
            // The empty check keeps rawDay[0] from throwing; only the first character is
            // title-cased, so a name like "mo" becomes "Mo" and the rest is left as the locale
            // gives it.
            if (rawDay.isNotEmpty()) {
                rawDay[0].titlecase(locale) + rawDay.substring(1)
            } else {
                rawDay
            }
        }
    }

    // Remembered without keys, so both values are captured at first composition and kept for as
    // long as this composable stays in the composition.
    val currentMonth = remember { YearMonth.now() }
    val today = remember { LocalDate.now() }

    // Also keyless, so only the selection present at first composition picks the initial month; a
    // null start or selected date falls back to currentMonth.
    val startDateYearMonth = remember {
        when (params) {
            is CalendarParams.Basic -> params.selection.startDate?.yearMonth
            is CalendarParams.TimeSlots -> params.selectedDate?.yearMonth
        } ?: currentMonth
    }

    // The end month is the start plus amountOfVisibleMonths, e.g. a January start with 3 gives an
    // April end month.
    val calendarState =
        rememberCalendarState(
            startMonth = params.startMonth,
            endMonth = params.startMonth.plusMonths(
                params.amountOfVisibleMonths.toLong()
            ),
            firstVisibleMonth = startDateYearMonth,
        )

    // derivedStateOf reads calendarState.firstVisibleMonth, so the header recomputes as the user
    // scrolls; "LLLL" asks for the standalone month name, then the first letter is title-cased as
    // with the weekdays.
    val monthAndYearLabel by remember(locale) {
        derivedStateOf {
            val rawYearMonth =
                calendarState.firstVisibleMonth.yearMonth.format(
                    DateTimeFormatter.ofPattern(
                        "LLLL yyyy",
                        locale
                    )
                )
            if (rawYearMonth.isNotEmpty()) {
                val firstLetterUpperCase = rawYearMonth[0].titlecase(locale)
                buildString(rawYearMonth.length) {
                    append(firstLetterUpperCase)
                    append(rawYearMonth.substring(1))
                }
            } else {
                rawYearMonth
            }
        }
    }
    // Keyed on the visible month, so the callback runs once on first composition and again for
    // each distinct month scrolled to.
    LaunchedEffect(calendarState.firstVisibleMonth.yearMonth) {
        params.onMonthDisplayed?.invoke(calendarState.firstVisibleMonth.yearMonth)
    }
    val scope = rememberCoroutineScope()
    // scrollToMonth suspends, so it is launched in the remembered scope; the external callback
    // runs right away without waiting for the scroll to finish.
    val goToPrevious: () -> Unit = remember(params.onPreviousMonthClicked) {
        {
            scope.launch {
                calendarState.scrollToMonth(calendarState.firstVisibleMonth.yearMonth.previousMonth)
            }
            params.onPreviousMonthClicked?.invoke()
        }
    }
    val goToNext: () -> Unit = remember(params.onNextMonthClicked) {
        {
            scope.launch {
                calendarState.scrollToMonth(calendarState.firstVisibleMonth.yearMonth.nextMonth)
            }
            params.onNextMonthClicked?.invoke()
        }
    }

    when (params) {
        is CalendarParams.Basic -> {
            val selectedStart = params.selection.startDate
            val selectedEnd = params.selection.endDate
            // Negative and Warning map directly; every other selection color falls back to the
            // theme accent color.
            val selectedColor = when (params.selection.color) {
                CalendarParams.Basic.SingleSelectionColor.Negative -> CalendarParams.Basic.Color.Negative
                CalendarParams.Basic.SingleSelectionColor.Warning -> CalendarParams.Basic.Color.Warning
                else -> getPrimaryColorFromAccent(LocalAccentColor.current)
            }
            BasicCalendar(
                state = calendarState,
                now = today,
                availableDates = params.availableDates,
                selectionColor = selectedColor,
                startLocalDate = selectedStart,
                endLocalDate = selectedEnd,
                currentMonthLabel = monthAndYearLabel,
                daysOfWeekLabels = daysOfWeek,
                onGoToPreviousMonthClick = goToPrevious,
                onGoToNextMonthClick = goToNext,
                labels = labels,
                onDayClick = remember(params, selectedStart, selectedEnd) {
                    { date: LocalDate ->
                        params.onSelectionChanged?.let { onSelectionChanged ->
                            // A later date picked after an open-ended start completes the range,
                            // any other pick starts a new selection
                            if (params.selection !is CalendarParams.Basic.Selection.Single &&
                                selectedStart != null &&
                                date.isAfter(selectedStart) &&
                                selectedEnd == null
                            ) {
                                // For example, with the 5th as start and no end, tapping the 9th
                                // reports (5th, 9th) and closes the range.
                                onSelectionChanged(params.selection.startDate, date)
                            } else {
                                // A tap on the start date or an earlier one, a tap when a range is
                                // already closed, and any tap in Single selection mode all restart
                                // the selection as (date, null).
                                onSelectionChanged(date, null)
                            }
                        }
                    }
                },
                modifier = modifier,
            )
        }

        is CalendarParams.TimeSlots -> {
            // Time-slot taps always report a single date with a null end, so no range is ever
            // formed here.
            TimeSlotsCalendar(
                state = calendarState,
                today = today,
                selectedDate = params.selectedDate,
                slotSelectedDate = params.slotSelectedDate,
                daysOfWeek = daysOfWeek,
                highlightedDates = params.highlightedDates,
                timeMarkerLegend = params.timeMarkerLegend,
                timeMarkerParamsByDate = params.timeMarkerParamsByDate,
                monthToWeekTransitionPossible = params.monthToWeekTransitionPossible,
                onDateSelected = remember(params) {
                    { date: LocalDate ->
                        params.onSelectionChanged?.invoke(date, null)
                    }
                },
                goToNext = goToNext,
                goToPrevious = goToPrevious,
                modifier = modifier,
                isWeekCalendarByDefault = params.isWeekCalendar,
            )
        }
    }
}

/**
 * Exhaustive when, so adding an AccentColor value will not compile until it is mapped here.
 */
private fun getPrimaryColorFromAccent(
    accentColor: AccentColor,
): CalendarParams.Basic.Color = when (accentColor) {
    AccentColor.Black -> CalendarParams.Basic.Color.Black
    AccentColor.Sea -> CalendarParams.Basic.Color.Sea
}

@Composable
@CustomFontScalePreviews
private fun CalendarPreview(
    @PreviewParameter(CalendarPreviewParameterProvider::class)
    params: CalendarParams,
) {
    // Renders the calendar once for each params value supplied by
    // CalendarPreviewParameterProvider.
    Calendar(
        params = params,
    )
}
