@file:Suppress("ktlint:standard:filename", "ktlint:standard:property-naming")

package net.quamera.customer.activities.appointment

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.appointment.AppointmentCancellationWarningViewModel
import net.quamera.customer.mvvm.base.mocks.booking.MockedBookingHelper

/**
 * Each run builds new entry data and calls MockedBookingHelper.createAppointmentDetails again. The
 * booking source is always the Placeholder constant.
 */
internal val `lambda$229278342`: @Composable AppointmentCancellationWarningViewModel.() -> Unit =
    {
        start(
            entryDataObject =
                AppointmentCancellationWarningViewModel.EntryDataObject(
                    bookingSource = AnalyticsConstants.BookingSource.Placeholder,
                    appointmentDetails = MockedBookingHelper.createAppointmentDetails(),
                ),
        )
    }
