/*
 * Shows a sheet in which the user types a whole-number amount and hands the raw text to the caller
 * on continue. The typed text is local saveable state, seeded from params.initialAmount.
 * Validation errors arrive through params.error and are only displayed here, while clearing them
 * is reported back through onErrorClear. The preview renders the sheet open with sample params.
 */
package net.quamera.customer.ui.components.amountdialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldDecimal
import net.quamera.common.ui.forms.TextFieldDecimalParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R
import net.quamera.shared.resources.text.asString
import net.quamera.shared.ui.components.layout.Screen
import net.quamera.shared.ui.components.sheet.ScreenSheet

@Composable
fun BoxScope.AmountDialog(
    visible: Boolean,
    params: AmountDialogParams,
    onDismiss: () -> Unit,
    onErrorClear: () -> Unit,
    onContinue: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keying on initialAmount and visible recreates the state whenever either changes, so closing
    // and reopening the sheet drops any typed text and reseeds it, for example 50 becomes "50" and
    // null becomes "".
    var amount by rememberSaveable(params.initialAmount, visible) {
        mutableStateOf(params.initialAmount?.toString() ?: "")
    }
    // The header's Cancel action and a sheet dismissal both route to the same onDismiss callback.
    ScreenSheet(
        visible = visible,
        headerParams = SheetHeaderParams(
            type = SheetHeaderParams.Type.Cancel(onClick = onDismiss),
        ),
        onDismiss = onDismiss,
    ) {
        Column(
            modifier = modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.choose_amount),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingL,
            )
            Text(
                text = params.description.asString(),
                modifier = Modifier.padding(top = 12.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )
            // Integer mode shows params.symbol alongside the field, and each edit stores the raw
            // text in amount without parsing it.
            TextFieldDecimal(
                TextFieldDecimalParams(
                    text = amount,
                    mode = TextFieldDecimalParams.Mode.Integer(
                        symbol = params.symbol,
                    ),
                    label = stringResource(id = R.string.choose_amount_enter),
                    validationState = FormLayoutParams.ValidationState.forError(params.error?.asString()),
                    onValueChange = { amount = it },
                    onErrorCleared = onErrorClear,
                ),
                modifier = Modifier.padding(top = 24.dp),
            )
            // The weighted spacer takes the column's leftover height, pushing the button below it
            // toward the bottom.
            Spacer(modifier = Modifier.weight(1f))
            // The amount is passed on exactly as typed, so parsing and range checks belong to the
            // caller, which can report problems through params.error.
            PrimaryButton(
                text = stringResource(id = R.string.continue_label),
                onClick = { onContinue(amount) },
            )
        }
    }
}

/**
 * Renders the open dialog once for each params value supplied by AmountDialogPreviewProvider, with
 * no-op callbacks.
 */
@Composable
private fun AmountDialogPreview(
    @PreviewParameter(AmountDialogPreviewProvider::class) params: AmountDialogParams,
) {
    // Screen's content lambda provides the BoxScope receiver that AmountDialog requires.
    Screen(withInsetsPadding = false) {
        AmountDialog(
            visible = true,
            params = params,
            onDismiss = { },
            onErrorClear = { },
            onContinue = { },
        )
    }
}
