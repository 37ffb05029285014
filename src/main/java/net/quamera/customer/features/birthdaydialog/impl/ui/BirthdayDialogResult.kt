/*
 * Defines the results that the reducer folds into the dialog state.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui

import java.time.LocalDate
import net.quamera.customer.features.birthdaydialog.impl.ui.model.BirthdaySelection

internal sealed interface BirthdayDialogResult {
    /**
     * Carries every state field, so it sets up the whole state.
     */
    data class ScreenStarted(
        val selection: BirthdaySelection,
        val maxDate: LocalDate,
        val isDayBeforeMonthDateFormat: Boolean,
        val validateAge: Boolean,
        val isAgeAccepted: Boolean,
    ) : BirthdayDialogResult

    /**
     * Updates only the selection and its age check.
     */
    data class SelectionChanged(
        val selection: BirthdaySelection,
        val isAgeAccepted: Boolean,
    ) : BirthdayDialogResult
}
