/*
 * Wraps save-click handling in a cold flow, so the finish side effect is emitted only when
 * something collects it.
 */
package net.quamera.customer.features.birthdaydialog.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output

internal fun BirthdayDialogProcessor.saveClickFlow(
    intent: BirthdayDialogIntent,
    state: StateFlow<BirthdayDialogState>,
): Flow<Output> = flow {
    emitSaveClickSideEffect(intent, state)
}
