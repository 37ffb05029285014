/*
 * Turns birthday dialog intents into results and side effects, and holds the date rules the
 * pickers follow. The processor splits one intent stream by type. Start builds the first selection
 * from the entry birthday, with a range that ends one year after today. Selector intents map a
 * picker index, through the current state, to a new selection. Back and save emit navigation side
 * effects. The picker lists and clamp helpers keep month and day at or before maxDate's month and
 * day in the year before maxDate's year, and maxDate's year itself marks an unset year, which
 * Calendar stores as 1917.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui

import java.time.LocalDate
import java.time.YearMonth
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import net.quamera.customer.basic.logic.utils.date.DateUtils
import net.quamera.customer.features.birthdaydialog.api.navigation.BirthdayDialogEntryDataObject
import net.quamera.customer.features.birthdaydialog.api.navigation.BirthdayDialogExitDataObject
import net.quamera.customer.features.birthdaydialog.impl.data.TimeProvider
import net.quamera.customer.features.birthdaydialog.impl.ui.model.BirthdaySelection
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.date.UiDateFormatter
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

/**
 * Receives the entry birthday, the validateAge flag and the time source by injection. It keeps no
 * state of its own and reads dialog state only through the StateFlow passed to process.
 */
internal class BirthdayDialogProcessor @Inject constructor(
    private val entryData: BirthdayDialogEntryDataObject,
    private val timeProvider: TimeProvider,
) : Processor<BirthdayDialogState, BirthdayDialogIntent, BirthdayDialogResult, BirthdayDialogSideEffect> {

    /**
     * All four branches filter the same intent flow by type and are merged, so their outputs
     * interleave in the order they are produced.
     */
    override fun process(
        intents: Flow<BirthdayDialogIntent>,
        state: StateFlow<BirthdayDialogState>,
    ): Flow<Output<BirthdayDialogIntent, BirthdayDialogResult, BirthdayDialogSideEffect>> = merge(
        startScreen(intents),
        backClick(intents),
        pickerSelection(intents, state),
        saveClick(intents, state),
    )

    // State and today are read per intent; a selection that yields no result emits nothing.
    private fun pickerSelection(
        intents: Flow<BirthdayDialogIntent>,
        state: StateFlow<BirthdayDialogState>,
    ): Flow<Output<BirthdayDialogIntent, BirthdayDialogResult, BirthdayDialogSideEffect>> = merge(
        intents
            .filterIsInstance<BirthdayDialogIntent.DaySelectorSelect>()
            .mapNotNull { intent ->
                state.value.onDaySelectorSelected(index = intent.index, today = timeProvider.today())?.let { result(it) }
            },

        intents
            .filterIsInstance<BirthdayDialogIntent.MonthSelectorSelect>()
            .mapNotNull { intent ->
                state.value.onMonthSelectorSelected(index = intent.index, today = timeProvider.today())?.let { result(it) }
            },

        intents
            .filterIsInstance<BirthdayDialogIntent.YearSelectorSelect>()
            .mapNotNull { intent ->
                state.value.onYearSelectorSelected(index = intent.index, today = timeProvider.today())?.let { result(it) }
            },
    )

    private fun startScreen(intents: Flow<BirthdayDialogIntent>): Flow<Output<BirthdayDialogIntent, BirthdayDialogResult, BirthdayDialogSideEffect>> =
        intents.filterIsInstance<BirthdayDialogIntent.StartScreen>().map {
            // Today is read once, so the year range and the age check agree on the same day. The
            // selectable range ends one year after today.
            val today = timeProvider.today()
            // plusYears keeps the month and falls back to the 28th when today is 29 February, so
            // on that day the current year's February is capped at the 28th.
            val maxDate = today.plusYears(1)
            // withYear applies the limits again to the converted birthday. A stored date later in
            // the current year than maxDate's month and day is pulled back to them, and yearUnset
            // is recomputed from the year.
            val selection = entryData.birthday.toSelection(maxDate = maxDate)
                .let { it.withYear(year = it.date.year, maxDate = maxDate) }
            result(
                BirthdayDialogResult.ScreenStarted(
                    selection = selection,
                    maxDate = maxDate,
                    isDayBeforeMonthDateFormat = !UiDateFormatter.isMonthBeforeDayInDate(),
                    validateAge = entryData.validateAge,
                    isAgeAccepted = selection.isAgeAccepted(validateAge = entryData.validateAge, today = today),
                )
            )
        }

    private fun backClick(intents: Flow<BirthdayDialogIntent>): Flow<Output<BirthdayDialogIntent, BirthdayDialogResult, BirthdayDialogSideEffect>> =
        intents.filterIsInstance<BirthdayDialogIntent.BackClick>().flatMapFirst {
            // Each BackClick that flatMapFirst passes on yields one NavigateBack side effect and
            // no result.
            flow {
                emit(sideEffect(BirthdayDialogSideEffect.NavigateBack))
            }
        }

    private fun saveClick(
        intents: Flow<BirthdayDialogIntent>,
        state: StateFlow<BirthdayDialogState>,
    ): Flow<Output<BirthdayDialogIntent, BirthdayDialogResult, BirthdayDialogSideEffect>> =
        intents.filterIsInstance<BirthdayDialogIntent.SaveClick>().flatMapFirst {
            flow {
                // state.value is read at click time, so the latest selection is returned.
                emit(sideEffect(BirthdayDialogSideEffect.FinishWithResult(BirthdayDialogExitDataObject(state.value.toExitCalendar()))))
            }
        }
}

/**
 * Returns null until ScreenStarted has set a selection. Otherwise it maps the index into the day
 * list for the current month and year, keeping month, year and yearUnset.
 */
internal fun BirthdayDialogState.onDaySelectorSelected(
    index: Int,
    today: LocalDate,
): BirthdayDialogResult? {
    val currentSelection = selection ?: return null
    return currentSelection
        .withDay(
            day = currentSelection.days(maxDate = maxDate).valueAt(index = index),
        )
        .toSelectionChangedResult(validateAge = validateAge, today = today)
}

/**
 * The day is clamped to the new month, so moving from 31 March to April gives 30 April.
 */
internal fun BirthdayDialogState.onMonthSelectorSelected(
    index: Int,
    today: LocalDate,
): BirthdayDialogResult? {
    val currentSelection = selection ?: return null
    return currentSelection
        .withMonth(
            month = currentSelection.months(maxDate = maxDate).valueAt(index = index),
            maxDate = maxDate,
        )
        .toSelectionChangedResult(validateAge = validateAge, today = today)
}

/**
 * The year list does not depend on the selection, and withYear then clamps month and day. For
 * example, 29 February with a non-leap year chosen becomes 28 February.
 */
internal fun BirthdayDialogState.onYearSelectorSelected(
    index: Int,
    today: LocalDate,
): BirthdayDialogResult? {
    val currentSelection = selection ?: return null
    return currentSelection
        .withYear(
            year = years(maxDate = maxDate).valueAt(index = index),
            maxDate = maxDate,
        )
        .toSelectionChangedResult(validateAge = validateAge, today = today)
}

/**
 * Throws IllegalStateException when no selection exists, for example a save that arrives before
 * ScreenStarted has been reduced.
 */
internal fun BirthdayDialogState.toExitCalendar(): Calendar {
    return checkNotNull(selection).toCalendar()
}

private fun BirthdaySelection.toSelectionChangedResult(
    validateAge: Boolean,
    today: LocalDate,
): BirthdayDialogResult {
    return BirthdayDialogResult.SelectionChanged(
        selection = this,
        isAgeAccepted = isAgeAccepted(validateAge = validateAge, today = today),
    )
}

private fun List<Int>.valueAt(index: Int): Int {
    // Out-of-range indices snap to the nearest end: -1 gives the first value, and 40 on a 31-day
    // list gives 31. An empty list would make coerceIn throw, because the range 0..-1 is empty.
    return this[index.coerceIn(0, lastIndex)]
}

internal fun BirthdaySelection.withYear(
    year: Int,
    maxDate: LocalDate,
): BirthdaySelection {
    // Month is clamped first because the day limit depends on the final month. With maxDate on 10
    // May, moving 25 August into the year before maxDate's year gives month 5 and day min(25, 10)
    // = 10.
    val newMonth = clampedMonth(month = date.monthValue, year = year, maxDate = maxDate)
    val newDate = LocalDate.of(
        year,
        newMonth,
        clampedDay(day = date.dayOfMonth, year = year, month = newMonth, maxDate = maxDate),
    )
    // yearUnset follows the year alone: picking maxDate's year, the last list entry, marks the
    // year unset, and any other year clears it.
    return BirthdaySelection(date = newDate, yearUnset = year == maxDate.year)
}

private fun BirthdaySelection.withMonth(
    month: Int,
    maxDate: LocalDate,
): BirthdaySelection {
    // Year and yearUnset are kept. The month is not clamped here, because callers take it from
    // months(), which already stops at maxDate's month.
    val newDay = clampedDay(day = date.dayOfMonth, year = date.year, month = month, maxDate = maxDate)
    return copy(date = LocalDate.of(date.year, month, newDay))
}

private fun BirthdaySelection.withDay(day: Int): BirthdaySelection {
    // The day comes from days(), which already fits the month and the maxDate limit;
    // withDayOfMonth would throw on a day the month lacks.
    return copy(date = date.withDayOfMonth(day))
}

internal fun BirthdaySelection.isAgeAccepted(
    validateAge: Boolean,
    today: LocalDate,
): Boolean {
    // With validateAge false the check is skipped and the age counts as accepted. Otherwise both
    // dates go to DateUtils as Calendars, with 1917 as the birthday year when the year is unset.
    return !validateAge || DateUtils.isUserAgeValid(toCalendar(), today.toCalendar())
}

private fun BirthdaySelection.toCalendar(): Calendar {
    return Calendar.getInstance().apply {
        // clear() drops the current time fields, so only year, month and day are set and the time
        // of day is zero.
        clear()
        // 1917 marks a birthday without a known year
        set(Calendar.YEAR, if (yearUnset) 1917 else date.year)
        set(Calendar.MONTH, date.monthValue - 1)
        // 1917 has no 29 February, so an unset year keeps that day as the 28th.
        set(Calendar.DAY_OF_MONTH, if (yearUnset) minOf(date.dayOfMonth, YearMonth.of(1917, date.monthValue).lengthOfMonth()) else date.dayOfMonth)
    }
}

/**
 * Converts today the same way, at midnight, without the unset-year handling.
 */
private fun LocalDate.toCalendar(): Calendar {
    return Calendar.getInstance().apply {
        clear()
        set(Calendar.YEAR, year)
        set(Calendar.MONTH, monthValue - 1)
        set(Calendar.DAY_OF_MONTH, dayOfMonth)
    }
}

fun years(maxDate: LocalDate): List<Int> {
    // Runs from 1920 to maxDate's year inclusive. The last entry is the unset-year marker, so real
    // years stop at the year before it.
    return (1920..maxDate.year).toList()
}

internal fun BirthdaySelection.months(maxDate: LocalDate): List<Int> {
    // Only the year before maxDate's year is limited: with maxDate in May the list is 1..5 there
    // and 1..12 for every other year, including the unset one.
    val lastMonth =
        if (date.year == maxDate.year - 1) maxDate.monthValue else 12
    return (1..lastMonth).toList()
}

internal fun BirthdaySelection.days(maxDate: LocalDate): List<Int> {
    // The month's length goes through clampedDay, so in the current year maxDate's month ends at
    // maxDate's day, for example 1..10 for 10 May. An unset-year February has 29 days only when
    // maxDate's year is a leap year.
    val lastDay = clampedDay(
        day = YearMonth.of(date.year, date.monthValue).lengthOfMonth(),
        year = date.year,
        month = date.monthValue,
        maxDate = maxDate,
    )
    return (1..lastDay).toList()
}

internal fun Calendar?.toSelection(maxDate: LocalDate): BirthdaySelection {
    // With no stored birthday, the selection starts at maxDate's month and day with the year
    // unset.
    if (this == null) return BirthdaySelection(date = maxDate, yearUnset = true)
    // 1917 marks a birthday without a known year
    if (get(Calendar.YEAR) == 1917) {
        val month = get(Calendar.MONTH) + 1
        val day = get(Calendar.DAY_OF_MONTH)
            .coerceAtMost(YearMonth.of(maxDate.year, month).lengthOfMonth())
        return BirthdaySelection(date = LocalDate.of(maxDate.year, month, day), yearUnset = true)
    }
    val selectedDate = LocalDate.of(
        get(Calendar.YEAR),
        get(Calendar.MONTH) + 1,
        get(Calendar.DAY_OF_MONTH),
    )
    // A stored birthday that falls in maxDate's year is also treated as year unset.
    return BirthdaySelection(date = selectedDate, yearUnset = selectedDate.year == maxDate.year)
}

private fun clampedMonth(
    month: Int,
    year: Int,
    maxDate: LocalDate,
): Int {
    // Limits the month only in the year before maxDate's year; for example, month 8 becomes 5 when
    // maxDate is in May.
    return if (year == maxDate.year - 1 && month > maxDate.monthValue) maxDate.monthValue else month
}

private fun clampedDay(
    day: Int,
    year: Int,
    month: Int,
    maxDate: LocalDate,
): Int {
    val lengthOfMonth = YearMonth.of(year, month).lengthOfMonth()
    return day.coerceAtMost(
        if (year == maxDate.year - 1 && month == maxDate.monthValue) {
            minOf(lengthOfMonth, maxDate.dayOfMonth)
        } else {
            lengthOfMonth
        },
    )
}
