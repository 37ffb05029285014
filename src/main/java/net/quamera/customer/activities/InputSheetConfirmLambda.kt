/*
 * Preview setup step that enters the fixed text "value" into the input sheet and then presses
 * confirm.
 */
package net.quamera.customer.activities

import androidx.compose.runtime.Composable

import net.quamera.customer.mvvm.InputSheetViewModel

internal val InputSheetConfirmLambda: @Composable (viewModel: InputSheetViewModel) -> Unit =
    { it: InputSheetViewModel ->
        it.onValueChanged("value")
        it.onConfirmClicked()
    }
