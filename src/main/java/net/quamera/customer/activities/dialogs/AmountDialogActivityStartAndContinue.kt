/*
 * Starts an AmountDialogViewModel with fixed values and then triggers its continue action straight
 * away.
 */
package net.quamera.customer.activities.dialogs

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.navigation.dialogs.amount.AmountDialogEntryDataObject
import net.quamera.customer.mvvm.dialogs.AmountDialogViewModel

@Composable
internal fun AmountDialogActivityStartAndContinue(
    viewModel: AmountDialogViewModel,
) {
    viewModel.start(
        AmountDialogEntryDataObject(
            2_25,
            50,
            2_00,
        )
    )
    // This runs after start, so the continue action acts on a model that already holds the entry
    // object, here 225, 50 and 200.
    viewModel.onContinueClicked()
}
