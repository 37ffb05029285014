/*
 * Renders the screen where the customer picks the address for a mobile service appointment and
 * then continues. The activity collects the view model's state and draws one radio listing per
 * entry in addressItems, under a detail text, inside a Sheet whose back header calls backPressed.
 * The continue button hands control back to the view model through onContinueClicked, so choosing
 * and submitting the address is handled there rather than here.
 */
package net.quamera.customer.booking.activities

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.listings.ListingBasicRadio
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R
import net.quamera.customer.booking.base.activity.BaseActivity
import net.quamera.customer.booking.mvvm.mobileserviceaddress.MobileServiceAddressViewModel

class MobileServiceAddressActivity : BaseActivity<MobileServiceAddressViewModel>() {

    /**
     * This override only delegates to the base class. The PreviewParameter annotation lets tooling
     * feed it mocked view model suppliers from MobileServiceAddressPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(MobileServiceAddressPreviewProvider::class)
        viewModelSupplier: @Composable () -> MobileServiceAddressViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: MobileServiceAddressViewModel) {
        // Collection runs only while the lifecycle is active, and each new state recomposes the
        // address list below.
        val state by viewModel.state.collectAsStateWithLifecycle()
        Sheet(SheetHeaderParams(type = SheetHeaderParams.Type.Back(title = stringResource(id = R.string.booking_mobile_service_address_section_title), onClick = ::backPressed))) {
            // Weight 1f makes the scrolling column fill the space left in the sheet, which keeps
            // the continue button below it in view when the list is long.
            Column(
                modifier = Modifier
                    .weight(weight = 1f)
                    .verticalScroll(state = rememberScrollState())
            ) {
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = stringResource(id = R.string.booking_mobile_service_address_section_detail),
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphL
                )
                // Each item is passed unchanged as the listing params, so selection state and
                // click handling come from what the view model built. An empty list leaves only
                // the detail text and the button.
                state.addressItems.forEach { item ->
                    ListingBasicRadio(
                        params = item,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
            }
            // onContinueClicked takes no arguments, so the view model must already hold the chosen
            // address.
            PrimaryButton(
                text = stringResource(id = R.string.continue_label),
                modifier = Modifier.padding(16.dp),
                color = ActionButtonParams.PrimaryColor.Sea,
                onClick = viewModel::onContinueClicked
            )
        }
    }
}
