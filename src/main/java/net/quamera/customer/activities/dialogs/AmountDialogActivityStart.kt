/*
 * Starts a supplied AmountDialogViewModel with one entry object built from constant values.
 */
package net.quamera.customer.activities.dialogs

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.navigation.dialogs.amount.AmountDialogEntryDataObject
import net.quamera.customer.mvvm.dialogs.AmountDialogViewModel

@Composable
internal fun AmountDialogActivityStart(
    viewModel: AmountDialogViewModel,
) {
    // The arguments are positional, and 2_00 is simply 200 written with a digit separator.
    viewModel.start(
        AmountDialogEntryDataObject(
            75,
            50,
            2_00,
        )
    )
}
