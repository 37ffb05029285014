package net.quamera.customer.activities.appointment

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.appointment.AppointmentCancelConfirmationViewModel
import net.quamera.customer.mvvm.base.mocks.appointment.AppointmentCancelConfirmationMocked

/**
 * Preview hook that only starts the view model with the shared mocked cancel-confirmation entry
 * data.
 */
internal val appointmentCancelConfirmationPreview: @Composable (AppointmentCancelConfirmationViewModel) -> Unit = { viewModel ->

    viewModel.start(data = AppointmentCancelConfirmationMocked.entryDataObject)
}
