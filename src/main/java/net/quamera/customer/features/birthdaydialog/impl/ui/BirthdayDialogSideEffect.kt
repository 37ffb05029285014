/*
 * Defines the one-off effects the dialog emits on top of state changes.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui

import net.quamera.customer.features.birthdaydialog.api.navigation.BirthdayDialogExitDataObject

internal sealed interface BirthdayDialogSideEffect {
    data object NavigateBack : BirthdayDialogSideEffect

    /**
     * Wraps the exit data that is handed back when the dialog closes.
     */
    data class FinishWithResult(
        val result: BirthdayDialogExitDataObject,
    ) : BirthdayDialogSideEffect
}
