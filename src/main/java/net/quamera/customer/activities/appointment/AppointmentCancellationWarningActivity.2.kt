package net.quamera.customer.activities.appointment

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.appointment.AppointmentCancellationWarningViewModel
import net.quamera.customer.mvvm.base.mocks.booking.MockedBookingHelper

/**
 * Entry data is built from a placeholder analytics booking source and mocked appointment details,
 * so no real booking is needed.
 */
internal val appointmentCancellationWarningPreview: @Composable (AppointmentCancellationWarningViewModel) -> Unit = { viewModel ->

    viewModel.start(data = AppointmentCancellationWarningViewModel.EntryDataObject(
        analyticsBookingSource = AnalyticsConstants.BookingSource.Placeholder,
        appointmentData = MockedBookingHelper.createAppointmentDetails()
    ))
}
