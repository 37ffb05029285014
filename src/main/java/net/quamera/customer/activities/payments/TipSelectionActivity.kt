/*
 * Compose screen where the user enters a custom tip, either as an amount or as a whole-number
 * percentage, sees a row of transaction figures and confirms with a button. The activity reads
 * three state flows from TipSelectionViewModel and passes each field edit straight to that view
 * model's change handlers. The screen only displays the values those flows emit, so any link
 * between amount and percentage lives in the view model. The list entries are drawn by
 * TransactionDetails, and the button hands saving to onSaveClicked.
 */
package net.quamera.customer.activities.payments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.TextFieldDecimal
import net.quamera.common.ui.forms.TextFieldDecimalParams
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.payments.TipSelectionViewModel

class TipSelectionActivity : BaseComposeViewModelActivity<TipSelectionViewModel>() {

    /**
     * Passes the supplier unchanged to the base implementation. The PreviewParameter annotation
     * lets a preview supply the view model through TipSelectionPreviewProvider instead of the
     * running activity.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(TipSelectionPreviewProvider::class) viewModelSupplier: @Composable () -> TipSelectionViewModel,
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: TipSelectionViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each
        // emission recomposes the parts of the screen that read the value.
        val customTipAmount by viewModel.customTipAmount.collectAsStateWithLifecycle()
        val customTipPercentage by viewModel.customTipPercentage.collectAsStateWithLifecycle()
        val transactionInfoList by viewModel.transactionInfoList.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            HeaderSmall(
                params = HeaderSmallParams.createSimple(
                    back = ClickableItem.Show(onClick = { backPressed() }),
                    text = stringResource(id = R.string.tip_selection_custom_tip),
                ),
            )

            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Both fields get weight(1f), so they split the row width equally. The amount
                // field's input format comes from the view model's currency mode.
                TextFieldDecimal(
                    params = TextFieldDecimalParams(
                        text = customTipAmount,
                        mode = viewModel.tipAmountCurrencyMode,
                        label = stringResource(id = R.string.tip_selection_custom_amount),
                        onValueChange = viewModel::onCustomTipAmountChange,
                    ),
                    modifier = Modifier.weight(1f),
                )

                // Percentage input is limited to integers, shown with a "%" symbol and capped by
                // the view model's maxTipPercentage.
                TextFieldDecimal(
                    params = TextFieldDecimalParams(
                        text = customTipPercentage,
                        mode = TextFieldDecimalParams.Mode.Integer(
                            symbol = "%",
                            maxValue = viewModel.maxTipPercentage,
                        ),
                        label = stringResource(id = R.string.tip_selection_percentage),
                        onValueChange = viewModel::onCustomTipPercentageChange,
                    ),
                    modifier = Modifier.weight(1f),
                )
            }

            Separator(
                modifier = Modifier.padding(16.dp),
            )

            // SpaceBetween spreads the entries across the full width, with the first at the start
            // edge and the last at the end edge. A single entry sits at the start.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // TransactionDetails has no wrapping layout, so each entry can add two children to
                // this Row: its column and, when present, its sign.
                transactionInfoList.forEach { transactionInfo ->
                    TransactionDetails(params = transactionInfo)
                }
            }

            // The weighted Spacer takes up the leftover height, which keeps the button at the
            // bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))

            PrimaryButton(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                text = stringResource(id = R.string.tip_selection_add_tip),
                onClick = { viewModel.onSaveClicked() }
            )
        }
    }

    @Composable
    private fun TransactionDetails(params: TipSelectionViewModel.TransactionDetailsParams) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // An entry flagged as the total uses the larger labelXL style, and every other entry
            // uses subheadingXS.
            Text(
                modifier = Modifier.padding(bottom = 12.dp),
                text = params.parsedAmount,
                style = if (params.isForTotal) QuameraTheme.typography.labelXL else QuameraTheme.typography.subheadingXS,
                color = QuameraTheme.colors.contentPrimary,
            )

            Text(
                text = stringResource(id = params.descriptionResId),
                style = QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentSecondary,
            )
        }

        // The sign is emitted outside the Column, so it becomes its own item in the caller's Row
        // and is spaced between the figures like any other entry. A null sign emits nothing.
        params.sign?.let { sign ->
            Text(
                text = sign,
                style = QuameraTheme.typography.subheadingXS,
                color = QuameraTheme.colors.contentPrimary,
            )
        }
    }
}
