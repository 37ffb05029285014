package net.quamera.customer.activities.appointment

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.appointment.AppointmentDiscountDetailsViewModel

/**
 * Reuses the appointment from AppointmentDiscountDetailsPreviewProvider, so this preview starts
 * from that same appointment.
 */
internal val appointmentDiscountDetailsPreview: @Composable (AppointmentDiscountDetailsViewModel) -> Unit = { viewModel ->

    viewModel.start(data = AppointmentDiscountDetailsViewModel.EntryDataObject(
        appointment = AppointmentDiscountDetailsPreviewProvider.appointmentDetails
    ))
}
