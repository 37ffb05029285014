package net.quamera.customer.booking.activities

import androidx.compose.runtime.Composable
import net.quamera.customer.booking.mvvm.mobileservicenewaddress.MobileServiceNewAddressViewModel

/**
 * The actual lambda keeper for the composable properties.
 */
internal object ComposableSingletonsMobileServiceNewAddressActivity {
    /**
     * Fills the new address form with sample data.
     */
    val fillSampleAddressForm: @Composable (viewModel: MobileServiceNewAddressViewModel) -> Unit =
        { viewModel ->
            viewModel.onStreetChanged("Example Street")
            viewModel.onApartmentChanged("12B")
            viewModel.onCityChanged("Sampletown")
            viewModel.onPostCodeChanged("00000")
            viewModel.onSaveToProfileToggled()
        }
}
