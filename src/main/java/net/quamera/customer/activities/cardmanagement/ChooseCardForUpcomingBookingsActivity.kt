/*
 * Shows a screen for choosing a replacement card for upcoming bookings. It collects the view
 * model's card list and renders each entry as a basic listing under a header with a back action
 * and a subtitle, with an add-card button pinned below. The overload taking a supplier only
 * forwards to the base class.
 */
package net.quamera.customer.activities.cardmanagement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.cardmanagement.ChooseCardForUpcomingBookingsViewModel

class ChooseCardForUpcomingBookingsActivity :
    BaseComposeViewModelActivity<ChooseCardForUpcomingBookingsViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(ChooseCardForUpcomingBookingsPreviewProvider::class)
        viewModelSupplier: @Composable () -> ChooseCardForUpcomingBookingsViewModel,
    ) {
        // The override changes no behaviour; it carries the @PreviewParameter annotation so
        // previews get their view model from ChooseCardForUpcomingBookingsPreviewProvider.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ChooseCardForUpcomingBookingsViewModel) {
        // Collection is tied to the activity lifecycle, and each new list emitted recomposes the
        // listing below.
        val cards by viewModel.cards.collectAsStateWithLifecycle()
        Column(
            modifier = getDefaultRootModifier().fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.payments_card_management_select_replacement_title),
                    back = ClickableItem.Show(::backPressed)
                )
            )
            Text(
                text = stringResource(R.string.payments_card_management_select_replacement_subtitle),
                style = QuameraTheme.typography.paragraphM,
                color = QuameraTheme.colors.contentSecondary,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
            )
            // The weight gives the list all height left after the header, subtitle and button, so
            // a long list scrolls inside this area while the button stays visible; an empty list
            // just leaves blank space.
            LazyColumn(modifier = Modifier.weight(1f)) {
                // No key is given, so rows are tracked by position. Each element is passed to
                // ListingBasic unchanged.
                items(cards) { params ->
                    ListingBasic(
                        params,
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }
            }
            // The click is handed straight to the view model; this screen does no navigation
            // itself.
            PrimaryButton(
                text = stringResource(R.string.payments_card_management_dialog_card_linked_to_booking_button_add_card),
                onClick = viewModel::onAddCardClicked,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
    }
}
