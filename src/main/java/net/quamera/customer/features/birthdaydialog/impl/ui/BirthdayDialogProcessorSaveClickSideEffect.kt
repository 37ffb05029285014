/*
 * Emits one side effect that closes the dialog and returns the current selection, converted to a
 * calendar, as its result.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.features.birthdaydialog.api.navigation.BirthdayDialogExitDataObject
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

internal suspend inline fun FlowCollector<Output>.emitSaveClickSideEffect(
    intent: BirthdayDialogIntent,
    state: StateFlow<BirthdayDialogState>,
) {
    // The cast throws for any intent other than SaveClick, so only that intent may be routed here.
    intent as BirthdayDialogIntent.SaveClick
    emit(sideEffect(BirthdayDialogSideEffect.FinishWithResult(BirthdayDialogExitDataObject(state.value.toExitCalendar()))))
}
