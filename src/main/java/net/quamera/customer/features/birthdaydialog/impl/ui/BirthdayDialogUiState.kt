/*
 * Turns a BirthdayDialogState into the labels and selected positions shown by the day, month and
 * year selectors, plus the alert and save flags. With no selection yet, every selector is empty
 * and saving is off. Otherwise, day and month options come from the selection and maxDate, and
 * year options come from years.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui

import java.time.Month
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import net.quamera.customer.features.birthdaydialog.impl.ui.model.SelectorUiState

/**
 * Each selectedIndex is a position in its selector's labels list, not a day, month or year value.
 */
internal data class BirthdayDialogUiState(
    val daySelectorState: SelectorUiState,
    val monthSelectorState: SelectorUiState,
    val yearSelectorState: SelectorUiState,
    val showDaysBeforeMonths: Boolean,
    val showAdultAlert: Boolean,
    val isSaveEnabled: Boolean,
)

// maxDate.year is the last year entry and stands for an unset year, shown as "-".
internal fun BirthdayDialogState.toUiState(): BirthdayDialogUiState {
    val selection = selection
    /**
     * Shared by all three selectors when there is nothing to choose from; index 0 of an empty
     * list.
     */
    val empty = SelectorUiState(labels = persistentListOf(), selectedIndex = 0)
    if (selection == null) {
        return BirthdayDialogUiState(empty, empty, empty, isDayBeforeMonthDateFormat, showAdultAlert = false, isSaveEnabled = false)
    }
    /**
     * Day and month options come from the selection and maxDate rather than a fixed range.
     */
    val days = selection.days(maxDate = maxDate)
    val months = selection.months(maxDate = maxDate)
    val years = years(maxDate = maxDate)
    /**
     * indexOf gives -1 for a value not in its list, and coerceAtLeast(0) then selects the first
     * entry; if day 31 is selected but days lacks it, the day index is 0. Month labels are full
     * standalone names in the default locale, and an unset year selects the last year entry.
     * showAdultAlert needs validateAge on and the age not accepted, while isSaveEnabled follows
     * isAgeAccepted alone.
     */
    return BirthdayDialogUiState(
        daySelectorState = SelectorUiState(
            labels = days.map { it.toString() }.toImmutableList(),
            selectedIndex = days.indexOf(selection.date.dayOfMonth).coerceAtLeast(0),
        ),
        monthSelectorState = SelectorUiState(
            labels = months.map { Month.of(it).getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault()) }.toImmutableList(),
            selectedIndex = months.indexOf(selection.date.monthValue).coerceAtLeast(0),
        ),
        yearSelectorState = SelectorUiState(
            labels = years.map { if (it == maxDate.year) "-" else it.toString() }.toImmutableList(),
            selectedIndex = if (selection.yearUnset) years.lastIndex else years.indexOf(selection.date.year).coerceAtLeast(0),
        ),
        showDaysBeforeMonths = isDayBeforeMonthDateFormat,
        showAdultAlert = validateAge && !isAgeAccepted,
        isSaveEnabled = isAgeAccepted,
    )
}
