/*
 * Builds the custom-tip screen: two numeric fields for a tip amount and a tip percentage, a row of
 * transaction figures, and a button that adds the tip. The view model owns all state. Its flows
 * are collected as lifecycle-aware Compose state, and reading them recomposes the screen. Each
 * edit goes back through the view model's change handlers, so the fields show only what the flows
 * hold after that. TransactionDetails draws one entry of the transaction list, with an optional
 * sign after it.
 */
package net.quamera.customer.payments.android.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import net.quamera.customer.basic.R
import net.quamera.customer.payments.logic.viewmodels.TipSelectionViewModel

/**
 * The base activity supplies the view model and the root modifier and calls MainContent with that
 * view model.
 */
class TipSelectionActivity : BaseComposeViewModelActivity<TipSelectionViewModel>() {

    @Composable
    override fun MainContent(viewModel: TipSelectionViewModel) {
        // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED.
        // Reading .value below subscribes this composable to recomposition.
        val customTipAmount = viewModel.customTipAmount.collectAsStateWithLifecycle()
        val customTipPercentage = viewModel.customTipPercentage.collectAsStateWithLifecycle()
        val transactionInfoList = viewModel.transactionInfoList.collectAsStateWithLifecycle()

        Column(
            getDefaultRootModifier(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            HeaderSmall(params = HeaderSmallParams.createSimple(
                back = ClickableItem.Show(::backPressed),
                text = stringResource(R.string.tip_selection_custom_tip),
            ))

            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Both fields are controlled inputs. Their text comes from view-model state, so a
                // keystroke shows only once onCustomTipAmountChange has updated customTipAmount.
                // Each field has weight 1f, so the two split the row width equally.
                TextFieldDecimal(
                    params = TextFieldDecimalParams(
                        text = customTipAmount.value,
                        mode = viewModel.tipAmountCurrencyMode,
                        label = stringResource(R.string.tip_selection_custom_amount),
                        onValueChange = viewModel::onCustomTipAmountChange,
                    ),
                    modifier = Modifier.weight(1f)
                )

                // Integer mode with a "%" suffix. The upper limit comes from maxTipPercentage on
                // the view model.
                TextFieldDecimal(
                    params = TextFieldDecimalParams(
                        text = customTipPercentage.value,
                        mode = TextFieldDecimalParams.Mode.Integer("%", maxValue = viewModel.maxTipPercentage),
                        label = stringResource(R.string.tip_selection_percentage),
                        onValueChange = viewModel::onCustomTipPercentageChange,
                    ),
                    modifier = Modifier.weight(1f)
                )
            }

            Separator(modifier = Modifier.padding(16.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // TransactionDetails has no wrapper of its own, so each entry puts its column, and
                // its sign if present, straight into this Row. For example, three entries where
                // two have signs give five children. SpaceBetween then spreads them evenly across
                // the width.
                transactionInfoList.value.forEach { TransactionDetails(it) }
            }

            // A weighted spacer in the Column takes all leftover height, which pushes the button
            // to the bottom of the screen.
            Spacer(Modifier.weight(1f))

            PrimaryButton(
                text = stringResource(R.string.tip_selection_add_tip),
                onClick = viewModel::onSaveClicked,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
            )
        }
    }

    /**
     * It renders one list entry: the formatted amount above its description, centred in a column.
     */
    @Composable
    private fun TransactionDetails(
        params: TipSelectionViewModel.TransactionDetailsParams,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Entries flagged isForTotal use the larger labelXL style so the total stands out.
            Text(
                text = params.parsedAmount,
                color = QuameraTheme.colors.contentPrimary,
                style = if (params.isForTotal) QuameraTheme.typography.labelXL else QuameraTheme.typography.subheadingXS,
                modifier = Modifier.padding(bottom = 12.dp)
            )
            Text(
                text = stringResource(params.descriptionResId),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphS,
            )
        }
        // The sign is placed beside the column, between the amounts
        params.sign?.let { sign ->
            Text(
                text = sign,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.subheadingXS,
            )
        }
    }

    // region BaseComposeViewModelActivity
    @Composable
    override fun MainContent(
        @PreviewParameter(TipSelectionPreviewProvider::class)
        viewModelSupplier: @Composable () -> TipSelectionViewModel
    ) {
        // It only delegates to the base implementation. The PreviewParameter annotation lets a
        // preview pass a view model from TipSelectionPreviewProvider.
        super.MainContent(viewModelSupplier)
    }
    // endregion
}
