package net.quamera.customer.activities.login

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.login.CountryNotAvailableViewModel

// Leaves the mocked view model in its initial state.
@Composable
fun CountryNotAvailablePreview(viewModel: CountryNotAvailableViewModel) {
}
