/*
 * Shows a sheet dialog where the user types a whole-number amount, with its state read from
 * AmountDialogViewModel and the user's actions sent back to it. Four view model flows are
 * collected: description, amount text, symbol and error. Together they drive the text shown and
 * the input field's validation state. Edits go to onAmountChanged, clearing an error goes to
 * onErrorCleared, and Continue goes to onContinueClicked. The cancel header calls the activity's
 * own backPressed.
 */
package net.quamera.customer.activities.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldDecimal
import net.quamera.common.ui.forms.TextFieldDecimalParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.dialogs.AmountDialogViewModel

/**
 * Activity that shows amount input dialog.
 */
class AmountDialogActivity : BaseComposeViewModelActivity<AmountDialogViewModel>() {

    /**
     * Tag strings for Espresso tests that look up the header, amount field and Continue button;
     * renaming a value means changing the tests that match on it.
     */
    object EspressoTestTags {
        const val HEADER = "amount_dialog_header"
        const val AMOUNT_TEXT_FIELD = "amount_dialog_amount_text_field"
        const val CONTINUE_BUTTON = "amount_dialog_continue_button"
    }

    /**
     * The supplier is annotated with PreviewParameter so previews can take the view model from
     * AmountDialogPreviewProvider; the override only passes the supplier on to the base
     * implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(AmountDialogPreviewProvider::class) viewModelSupplier: @Composable () -> AmountDialogViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: AmountDialogViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
        // each new value recomposes the sheet.
        val amountDescription by viewModel.amountDescription.collectAsStateWithLifecycle()
        val amount by viewModel.amount.collectAsStateWithLifecycle()
        val symbol by viewModel.symbol.collectAsStateWithLifecycle()
        val amountError by viewModel.amountError.collectAsStateWithLifecycle()

        // The cancel action goes to the activity's backPressed instead of to the view model, so
        // dismissing does not pass through the view model's callbacks.
        Sheet(
            sheetHeaderParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Cancel(onClick = ::backPressed)
            ),
        ) {
            // The input field uses Integer mode with the view model's symbol, and it gets its
            // error state from ValidationState.forError(amountError); onErrorCleared lets the view
            // model reset that error.
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Dialog header.
                Text(
                    modifier = Modifier.testTag(EspressoTestTags.HEADER), // For Espresso tests.
                    text = stringResource(R.string.choose_amount),
                    style = QuameraTheme.typography.headingL,
                    color = QuameraTheme.colors.contentPrimary,
                )

                // Amount description.
                Text(
                    modifier = Modifier.padding(top = 12.dp),
                    text = amountDescription,
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentPrimary,
                )

                // Amount input.
                TextFieldDecimal(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .testTag(EspressoTestTags.AMOUNT_TEXT_FIELD), // For Espresso tests.
                    params = TextFieldDecimalParams(
                        text = amount,
                        mode = TextFieldDecimalParams.Mode.Integer(
                            symbol,
                        ),
                        label = stringResource(R.string.choose_amount_enter),
                        validationState = FormLayoutParams.ValidationState.forError(
                            amountError,
                        ),
                        onValueChange = viewModel::onAmountChanged,
                        onErrorCleared = viewModel::onErrorCleared,
                    ),
                )

                // This weighted spacer takes up any spare height in the Column, which pushes the
                // Continue button to the bottom of the sheet.
                Spacer(modifier = Modifier.weight(1f))

                // Continue only forwards the click; the activity neither reads nor checks the
                // amount, so all validation and any result are left to onContinueClicked.
                PrimaryButton(
                    modifier = Modifier.testTag(EspressoTestTags.CONTINUE_BUTTON), // For Espresso tests.
                    text = stringResource(R.string.continue_label),
                    onClick = viewModel::onContinueClicked,
                )
            }
        }
    }
}
