/*
 * Shows the explore filters as a bottom sheet and leaves all filter state to
 * ExploreFiltersDialogViewModel. Each state flow is collected here, and the chips and buttons are
 * drawn from those values. Every tap is passed straight to a view-model handler, so a chip's
 * selected look changes only after the view model emits a new value. Three chips are optional, and
 * each is gated in a different way: the gift-card chip by a flow, the Klarna chip by a plain
 * property, and the Quamera Pay chip by nullable params.
 */
package net.quamera.customer.activities.explore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.material.Text
import net.quamera.common.ui.buttons.Chips
import net.quamera.common.ui.buttons.ChipsParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.explore.ExploreFiltersDialogViewModel

class ExploreFiltersDialogActivity :
    BaseComposeViewModelActivity<ExploreFiltersDialogViewModel>() {

    /**
     * Adds nothing except the PreviewParameter annotation, which lets preview tooling supply a
     * view model through ExploreFiltersDialogPreviewProvider. The supplier is handed unchanged to
     * the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ExploreFiltersDialogPreviewProvider::class) viewModelSupplier: (@Composable () -> ExploreFiltersDialogViewModel)
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Draws the sheet from the given view model. Only the collected flows below trigger
     * recomposition when they change.
     */
    @Composable
    override fun MainContent(viewModel: ExploreFiltersDialogViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
        // default, so a backgrounded sheet stops observing. Each delegated value recomposes this
        // function when its flow emits.
        val specialOffersActive by viewModel.specialOffersActive.collectAsStateWithLifecycle()
        val mobileServicesActive by viewModel.mobileServicesActive.collectAsStateWithLifecycle()
        val onlineServicesActive by viewModel.onlineServicesActive.collectAsStateWithLifecycle()
        val acceptQuameraGiftCards by viewModel.acceptQuameraGiftCards.collectAsStateWithLifecycle()
        val acceptKlarna by viewModel.acceptKlarna.collectAsStateWithLifecycle()
        // Gift-card availability is a flow, so the chip can appear or vanish while the sheet is
        // open. Klarna availability below is read as a plain property, and a change to it does not
        // by itself cause recomposition.
        val quameraGiftCardsChipsAvailable by viewModel.quameraGiftCardsChipsAvailable.collectAsStateWithLifecycle()
        val quameraPayChipsParams by viewModel.quameraPayChipsParams.collectAsStateWithLifecycle()
        val clearButtonEnabled by viewModel.clearButtonEnabled.collectAsStateWithLifecycle()

        // The dismiss header calls the activity's backPressed, not a view-model handler. Closing
        // the sheet this way therefore skips onSeeResultsClicked and onClearClicked.
        Sheet(
            sheetHeaderParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Dismiss(onClick = { backPressed() }),
            ),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier
                        .padding(vertical = 16.dp),
                    text = stringResource(R.string.filters),
                    style = QuameraTheme.typography.headingL,
                    color = QuameraTheme.colors.contentPrimary,
                )
                Text(
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 12.dp),
                    text = stringResource(R.string.filter_by),
                    style = QuameraTheme.typography.labelM,
                    color = QuameraTheme.colors.contentSecondary,
                )
                // weight(1f) gives the FlowRow the Column's leftover height, which keeps the
                // button Row at the bottom of the full-size column. Chips wrap onto new lines with
                // 12dp gaps in both directions.
                FlowRow(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // The order of the calls sets chip placement: the payment-related chips come
                    // first, then the three service filters, which are always shown.
                    if (quameraGiftCardsChipsAvailable) {
                        Chips(
                            modifier = Modifier.testTag("explore_filters_dialog_filter_gift_cards"),
                            startIcon = R.drawable.payments_gift,
                            text = stringResource(R.string.quamera_gift_cards),
                            color = ChipsParams.Color.White,
                            size = ChipsParams.Size.Large,
                            selected = acceptQuameraGiftCards,
                            onClick = viewModel::onQuameraGiftCardsClicked,
                        )
                    }
                    // The view model builds the whole Quamera Pay chip. A null value means no chip
                    // is shown.
                    quameraPayChipsParams?.let { params -> Chips(params) }
                    // When this is false the Klarna chip is left out entirely, and the
                    // acceptKlarna value collected above is simply not used.
                    if (viewModel.klarnaAvailable) {
                        Chips(
                            modifier = Modifier.testTag("explore_filters_dialog_filter_klarna"),
                            startIcon = R.drawable.misc_klarna,
                            text = stringResource(R.string.klarna),
                            color = ChipsParams.Color.White,
                            size = ChipsParams.Size.Large,
                            selected = acceptKlarna,
                            onClick = viewModel::onKlarnaClicked,
                        )
                    }
                    // This and the next two chips are unconditional. Their taps go through
                    // lambdas, which behave like the method references used for the gift-card and
                    // Klarna chips.
                    Chips(
                        modifier = Modifier.testTag("explore_filters_dialog_filter_special_offers"),
                        startIcon = R.drawable.misc_promo,
                        text = stringResource(R.string.home_special_offers),
                        color = ChipsParams.Color.White,
                        size = ChipsParams.Size.Large,
                        selected = specialOffersActive,
                        onClick = { viewModel.onSpecialOffersClicked() },
                    )
                    Chips(
                        modifier = Modifier.testTag("explore_filters_dialog_filter_mobile_services"),
                        startIcon = R.drawable.users_groups_mobile_services,
                        text = stringResource(R.string.traveling_to_clients),
                        color = ChipsParams.Color.White,
                        size = ChipsParams.Size.Large,
                        selected = mobileServicesActive,
                        onClick = { viewModel.onMobileServicesClicked() },
                    )
                    Chips(
                        modifier = Modifier.testTag("explore_filters_dialog_filter_online_services"),
                        startIcon = R.drawable.misc_video,
                        text = stringResource(R.string.online_services),
                        color = ChipsParams.Color.White,
                        size = ChipsParams.Size.Large,
                        selected = onlineServicesActive,
                        onClick = { viewModel.onOnlineServicesClicked() },
                    )
                }
                // Both buttons use weight(1f), so they split the row width equally after the 12dp
                // gap.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Whether Clear can be tapped is decided entirely by the view model through
                    // clearButtonEnabled.
                    SecondaryButton(
                        modifier = Modifier
                            .weight(1f)
                            .testTag("explore_filters_dialog_clear_button"),
                        text = stringResource(R.string.clear),
                        enabled = clearButtonEnabled,
                        onClick = { viewModel.onClearClicked() },
                    )
                    // See results has no enabled flag, so it can always be tapped, even when no
                    // filter is selected.
                    PrimaryButton(
                        modifier = Modifier
                            .weight(1f)
                            .testTag("explore_filters_dialog_see_results_button"),
                        text = stringResource(R.string.see_results),
                        onClick = { viewModel.onSeeResultsClicked() },
                    )
                }
            }
        }
    }
}
