/*
 * Draws the time-slot calendar in one of two views, month or week, chosen by a saved flag that the
 * header chip flips. Both views share the chip content and the legend footer. Each view builds its
 * own header content, day content and launched effect, then hands them to its container. The month
 * view works on the caller's CalendarState itself. The week view builds its own week state from
 * it, from today to the end of the month state's last month. DayItemWithParams turns one day's
 * dates and time marker into DayItemParams for a single cell.
 */
package net.quamera.common.ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLocale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.yearMonth
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.Chips
import net.quamera.common.ui.buttons.ChipsParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.QuameraColor

/**
 * Month or week calendar of days with time slots. The chip beside the header label switches
 * between the two views when [monthToWeekTransitionPossible] is set.
 */
@Composable
fun TimeSlotsCalendar(
    state: CalendarState,
    today: LocalDate,
    selectedDate: LocalDate?,
    slotSelectedDate: LocalDate?,
    daysOfWeek: List<String>,
    highlightedDates: Set<LocalDate>,
    timeMarkerLegend: CalendarParams.TimeSlots.TimeMarkerLegend,
    timeMarkerParamsByDate: Map<LocalDate, TimeMarkerParams>,
    monthToWeekTransitionPossible: Boolean,
    onDateSelected: (LocalDate) -> Unit,
    goToNext: () -> Unit,
    goToPrevious: () -> Unit,
    modifier: Modifier = Modifier,
    isWeekCalendarByDefault: Boolean = false,
) {
    // rememberSaveable keeps the chosen view across configuration changes, so
    // isWeekCalendarByDefault only counts on the first composition and later changes to it are
    // ignored.
    val isWeekCalendarShown = rememberSaveable { mutableStateOf(isWeekCalendarByDefault) }
    // Keyed on the state object, so the chip gets the same click callback instance on every
    // recomposition.
    val toggleWeekCalendar = remember(isWeekCalendarShown) { ToggleWeekCalendar(isWeekCalendarShown) }
    val isWeekCalendar by isWeekCalendarShown
    // Keyed only on monthToWeekTransitionPossible, yet the chevron still follows the view, because
    // isWeekCalendarShown.value is read inside the composable content and that state read triggers
    // the update. When the flag is false the content draws nothing.
    val chipContent = remember(monthToWeekTransitionPossible) {
        MonthChipWithChevronContent {
            if (monthToWeekTransitionPossible) {
                Chips(
                    modifier = Modifier.testTag("calendar_toggle_week_month"),
                    endIcon = if (isWeekCalendarShown.value) {
                        // Down chevron while the week view is shown, up chevron while the month
                        // view is shown.
                        R.drawable.control_chevron_down_small
                    } else {
                        R.drawable.control_chevron_up_small
                    },
                    size = ChipsParams.Size.Small,
                    shape = ChipsParams.Shape.Pill,
                    onClick = toggleWeekCalendar,
                )
            }
        }
    }
    // Wraps chipContent as a plain composable slot, so both header kinds can take it the same way.
    val calendarChipWithChevron: @Composable () -> Unit = { chipContent() }
    val footer: @Composable () -> Unit = { TimeMarkerLegend(timeMarkerLegend) }

    // Switching views leaves one branch, so everything remembered inside the other branch is
    // dropped and built again when that view comes back.
    if (isWeekCalendar) {
        // Taken once when the week view opens: it starts at the month shown before, never before
        // today.
        val firstVisibleDate = remember { maxOf(today, state.firstVisibleMonth.yearMonth.atDay(1)) }
        // Gets today as its start and the last day of the month state's end month as its end, so
        // the week range ends where the month calendar ends.
        val weekCalendarState = rememberWeekCalendarState(
            startDate = today,
            endDate = state.endMonth.atEndOfMonth(),
            firstVisibleDate = firstVisibleDate,
            selectedDate = selectedDate,
        )
        // Restarts whenever the visible week range or the selected date changes, and the earlier
        // run is cancelled.
        LaunchedEffect(
            weekCalendarState.visibleDateRange,
            selectedDate,
            block = WeekScrollToMonthEffect(weekCalendarState, selectedDate, state),
        )
        // Rebuilt only when a new week state object comes in.
        val headerContent = remember(weekCalendarState) {
            WeekHeaderContent(weekCalendarState, calendarChipWithChevron)
        }
        // Not remembered, so a new instance with the current dates and callback is made on every
        // recomposition.
        val dayContent = WeekDayItemContent(
            today,
            selectedDate,
            slotSelectedDate,
            highlightedDates,
            timeMarkerParamsByDate,
            onDateSelected
        )
        // The slot lambdas pass their receiver scope on as the first argument of the content
        // objects.
        WeekCalendarContainer(
            state = weekCalendarState,
            calendarHeader = { headerContent(this) },
            dayContent = { day -> dayContent(this, day) },
            modifier = modifier,
            footer = footer,
        )
    } else {
        // Keyed on selectedDate only, so a new month state with an unchanged selection does not
        // restart it.
        LaunchedEffect(selectedDate, block = MonthScrollToSelectedEffect(selectedDate, state))
        // The callbacks are keys too, so callers that pass new lambdas on each recomposition also
        // get a new header content each time.
        val headerContent = remember(state, goToPrevious, goToNext) {
            TimeSlotsMonthHeaderContent(state, goToPrevious, goToNext, calendarChipWithChevron)
        }
        // Like the week day content, a new instance is made on every recomposition.
        val dayContent = MonthDayItemContent(
            today,
            selectedDate,
            slotSelectedDate,
            highlightedDates,
            timeMarkerParamsByDate,
            onDateSelected
        )
        // Works on the caller's state itself. That is the same state whose firstVisibleMonth the
        // week view reads when it opens.
        CalendarContainer(
            state = state,
            calendarHeader = { with(headerContent) { invoke() } },
            monthHeader = { MonthHeader(daysOfWeekLabels = daysOfWeek) },
            dayContent = { date -> dayContent(this, date) },
            modifier = modifier,
            // Days of the neighbouring months are left empty.
            dayPosition = DayPosition.MonthDate,
            footer = footer,
        )
    }
}

/**
 * One day cell: a Large cell with the week day name in the week view, a Small one in the month
 * view. A day without time marker params has no free slots.
 */
@Composable
internal fun BoxScope.DayItemWithParams(
    now: LocalDate,
    selectedDate: LocalDate?,
    day: LocalDate,
    slotSelectedDate: LocalDate?,
    isWeekMode: Boolean,
    highlightedDates: Set<LocalDate>,
    timeMarkerParams: TimeMarkerParams?,
    onDayClicked: (LocalDate) -> Unit,
) {
    // The composition's platform locale is passed on for the cell's texts. Because it is a
    // remember key, a locale change rebuilds the params.
    val locale = LocalLocale.current.platformLocale
    // Built fresh on each composition; isHighlighted is worked out here from set membership.
    val dateContext = DayItemDateContext(
        day = day,
        today = now,
        selectedDate = selectedDate,
        slotSelectedDate = slotSelectedDate,
        isHighlighted = day in highlightedDates,
    )
    // The params are rebuilt only when a key is not equal to the one from the last composition.
    // onDayClicked must keep its identity across recompositions, or the params are rebuilt every
    // time.
    val params = remember(dateContext, isWeekMode, timeMarkerParams, locale, onDayClicked) {
        // The dates are read from dateContext rather than from the parameters, so every value
        // passed in is covered by a key.
        DayItemParams.createDayItem(
            slotSelectedDate = dateContext.slotSelectedDate,
            selectedDate = dateContext.selectedDate,
            isHighlighted = dateContext.isHighlighted,
            today = dateContext.today,
            size = if (isWeekMode) DayItemParams.Size.Large else DayItemParams.Size.Small,
            day = dateContext.day,
            timeMarkerParams = timeMarkerParams,
            locale = locale,
            onClick = DayClickCallback(onDayClicked, dateContext.day),
        )
    }
    // Week cells get no vertical padding; month cells get 4.dp above and below.
    DayItem(
        params = params,
        modifier = Modifier
            .align(Alignment.Center)
            .padding(vertical = if (isWeekMode) 0.dp else 4.dp),
    )
}

/**
 * Month view header: the month label and the view chip, then the previous and next month buttons.
 */
@Composable
internal fun MonthTimeSlotsHeader(
    modifier: Modifier,
    text: String,
    calendarChipWithChevron: @Composable () -> Unit,
    onGoToPreviousMonthClick: () -> Unit,
    onGoToNextMonthClick: () -> Unit,
) {
    // Label, chip and button group sit 8.dp apart, centred vertically.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier.testTag("calendar_month_title"),
            style = QuameraTheme.typography.labelXL
        )
        calendarChipWithChevron()
        // The weight gives this row all the width left after the label and chip. The End
        // arrangement then puts the two buttons at the far edge, 8.dp apart.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)
        ) {
            SecondaryButton(
                content = ActionButtonParams.Content.Icon(
                    icon = IconParams(
                        iconId = R.drawable.control_chevron_left_small,
                        iconTint = QuameraColor.ContentPrimary,
                    ),
                ),
                modifier = Modifier.testTag("calendar_previous_month"),
                size = ActionButtonParams.Size.Medium,
                onClick = onGoToPreviousMonthClick
            )
            SecondaryButton(
                content = ActionButtonParams.Content.Icon(
                    icon = IconParams(
                        iconId = R.drawable.control_chevron_right_small,
                        iconTint = QuameraColor.ContentPrimary,
                    ),
                ),
                modifier = Modifier.testTag("calendar_next_month"),
                size = ActionButtonParams.Size.Medium,
                onClick = onGoToNextMonthClick
            )
        }
    }
}

/**
 * Week view header: the label of the visible months and the view chip.
 */
@Composable
internal fun WeekTimeSlotsHeader(
    modifier: Modifier,
    text: String,
    calendarChipWithChevron: @Composable () -> Unit,
) {
    // Same row layout as the month header without the buttons; the label keeps the same test tag.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier.testTag("calendar_month_title"),
            style = QuameraTheme.typography.labelXL
        )
        calendarChipWithChevron()
    }
}

/**
 * "March 2024" for a week within one month, "March – April 2024" across two months of one year
 * and "December 2024 – January 2025" across a year's end.
 */
internal fun formatHeaderLabel(
    firstDateYearMonth: YearMonth,
    lastDateYearMonth: YearMonth,
    locale: Locale,
): String {
    // LLLL is the stand-alone month name, which some locales write differently from the in-date
    // form and may give in lower case, hence the title-casing below.
    val monthAndYear = DateTimeFormatter.ofPattern("LLLL yyyy", locale)
    val last = lastDateYearMonth.format(monthAndYear).toTitleCaseFirstChar(locale)
    // YearMonth equality compares both year and month. So a range inside one month shows only the
    // last label, and the year decides whether the first month carries its own year.
    return when {
        firstDateYearMonth == lastDateYearMonth -> last
        firstDateYearMonth.year == lastDateYearMonth.year -> {
            // Month name only: the year at the end of the label covers both months.
            val first = firstDateYearMonth.format(DateTimeFormatter.ofPattern("LLLL", locale))
            "${first.toTitleCaseFirstChar(locale)} – $last"
        }
        else -> "${firstDateYearMonth.format(monthAndYear).toTitleCaseFirstChar(locale)} – $last"
    }
}

/**
 * Title-cases only the first character with the locale's rules; the rest keeps its casing.
 */
internal fun String.toTitleCaseFirstChar(locale: Locale): String =
    if (isNotEmpty()) this[0].titlecase(locale) + substring(1) else this

/**
 * Legend row under the calendar: a grey caption, then the three markers, each with its label from
 * the legend, always in the order green, yellow, red.
 */
@Composable
private fun TimeMarkerLegend(legend: CalendarParams.TimeSlots.TimeMarkerLegend) {
    Row(
        modifier = Modifier.padding(horizontal = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = legend.availableTimeSlotsLabel,
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphS
        )
        // Pairing each marker with its label lets one loop draw all three. Items inside an entry
        // are 4.dp apart, and entries are 12.dp apart.
        listOf(
            TimeMarkerParams.Green to legend.greenTimeMarkerLabel,
            TimeMarkerParams.Yellow to legend.yellowTimeMarkerLabel,
            TimeMarkerParams.Red to legend.redTimeMarkerLabel,
        ).forEach { (marker, label) ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TimeMarker(params = marker)
                Text(
                    text = label,
                    textAlign = TextAlign.Start,
                    style = QuameraTheme.typography.paragraphS
                )
            }
        }
    }
}

/**
 * All dates count from LocalDate.now(), so the preview moves with the day it is rendered. Tomorrow
 * is selected, today is slot-selected, a date three days out is highlighted and a date two days
 * out has a green marker. The months run from the current one to three months later.
 */
@Preview
@Composable
private fun TimeSlotsCalendarPreview() {
    val today = LocalDate.now()
    QuameraTheme {
        // The view switch is enabled, so the preview shows the chip.
        TimeSlotsCalendar(
            state = rememberCalendarState(
                startMonth = today.yearMonth,
                endMonth = today.yearMonth.plusMonths(3),
                firstVisibleMonth = today.yearMonth,
            ),
            today = today,
            selectedDate = today.plusDays(1),
            slotSelectedDate = today,
            daysOfWeek = listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"),
            highlightedDates = setOf(today.plusDays(3)),
            timeMarkerLegend = CalendarParams.TimeSlots.TimeMarkerLegend(
                availableTimeSlotsLabel = "Available slots:",
                greenTimeMarkerLabel = "+10",
                yellowTimeMarkerLabel = "6–10",
                redTimeMarkerLabel = "1–5",
            ),
            timeMarkerParamsByDate = mapOf(today.plusDays(2) to TimeMarkerParams.Green),
            monthToWeekTransitionPossible = true,
            onDateSelected = TimeSlotsPreviewDateSelected,
            goToNext = TimeSlotsPreviewGoToNext,
            goToPrevious = TimeSlotsPreviewGoToPrevious,
        )
    }
}
