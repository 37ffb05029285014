/*
 * Shows a bottom sheet where the customer reviews the add-ons for one service and moves on with
 * the booking. The screen collects three flows from its view model (the add-on items, their total
 * price and their total duration) and recomposes whenever any of them emits. The add-on rows sit
 * in a scrolling list above a summary bar. The bar shows the totals and passes the continue tap
 * back to the view model.
 */
package net.quamera.customer.booking.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.booking.R
import net.quamera.customer.booking.base.activity.BaseActivity
import net.quamera.customer.booking.base.viewmodel.BaseViewModel
import net.quamera.customer.booking.mvvm.addons.AddonsSelectionViewModel
import net.quamera.customer.booking.views.Summary
import net.quamera.customer.booking.views.SummaryParams
import net.quamera.customer.booking.views.addons.AddonItem

class AddonsSelectionActivity: BaseActivity<AddonsSelectionViewModel>() {


    /**
     * Adds the preview-parameter annotation so preview tooling can supply a view model from
     * AddonsSelectionPreviewProvider, and leaves the actual work to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(AddonsSelectionPreviewProvider::class) viewModelSupplier: @Composable () -> AddonsSelectionViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: AddonsSelectionViewModel) {
        // Collection is lifecycle-aware: it pauses while the activity is below the started state,
        // and the values last held stay on screen.
        val addonItems by viewModel.addonItems.collectAsStateWithLifecycle()
        val addonsTotalPrice by viewModel.addonsTotalPrice.collectAsStateWithLifecycle()
        val addonsTotalDuration by viewModel.addonsTotalDuration.collectAsStateWithLifecycle()

        Sheet(SheetHeaderParams(SheetHeaderParams.Type.Empty)) {
            Column(
                modifier = getDefaultRootModifier(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(
                    text = stringResource(R.string.add_ons_available),
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .padding(horizontal = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingL,
                )

                Text(
                    text = viewModel.serviceName,
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM,
                )

                // Weight 1f lets the list take only the height left after the headings and
                // summary, so the summary bar stays visible while the list scrolls.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Keying by id keeps each row's position and state tied to its add-on when the
                    // list changes. Ids must be unique, because the lazy list rejects duplicate
                    // keys.
                    items(items = addonItems, key = { it.id }) { item ->
                        AddonItem(params = item)
                    }
                }

                // The price and duration shown here come from the view model's totals flows and
                // are not recomputed from the rows on screen.
                Summary(
                    SummaryParams(
                        price = addonsTotalPrice,
                        duration = addonsTotalDuration,
                        buttonLabel = stringResource(R.string.continue_label),
                        onButtonClicked = { viewModel.onContinueClicked() },
                    ),
                    modifier = Modifier.padding(16.dp),
                )
            }
        }
    }
}
