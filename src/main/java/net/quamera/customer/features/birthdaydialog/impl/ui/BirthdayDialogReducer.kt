/*
 * Turns each dialog result into the next state by copying only the fields that result carries and
 * keeping every other field unchanged.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui

import net.quamera.shared.lifecycle.redux.Reducer

internal object BirthdayDialogReducer : Reducer<BirthdayDialogState, BirthdayDialogResult> {
    override fun reduce(
        state: BirthdayDialogState,
        result: BirthdayDialogResult,
    ): BirthdayDialogState {
        // The when covers the sealed result type with no else, so a new result variant will not
        // compile until it gets a branch. SelectionChanged keeps maxDate, date format and
        // validateAge from ScreenStarted.
        return when (result) {
            is BirthdayDialogResult.ScreenStarted -> state.copy(
                selection = result.selection,
                maxDate = result.maxDate,
                isDayBeforeMonthDateFormat = result.isDayBeforeMonthDateFormat,
                validateAge = result.validateAge,
                isAgeAccepted = result.isAgeAccepted,
            )
            is BirthdayDialogResult.SelectionChanged -> state.copy(
                selection = result.selection,
                isAgeAccepted = result.isAgeAccepted,
            )
        }
    }
}
