package net.quamera.customer.activities.booking

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.booking.BookingUnavailableViewModel

// Starts the mocked view model with the "online booking turned off" unavailability type.
val bookingUnavailableOnlineTurnedOffPreview: @Composable (BookingUnavailableViewModel) -> Unit = { viewModel ->
    viewModel.start(
        BookingUnavailableViewModel.EntryDataObject(
            type = BookingUnavailableViewModel.Type.BookingOnlineTurnedOff,
        )
    )
}
