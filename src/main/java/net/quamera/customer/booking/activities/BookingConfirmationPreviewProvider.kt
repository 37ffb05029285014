/*
 * Supplies five preview cases for the booking confirmation screen, all built from the same mocked
 * entry data object. The first passes no requests resolver, so the factory's default applies. Each
 * of the other four passes a BasicMockRequestsResolver primed with one schedule-appointment
 * response: the helper's default response, a scheduled appointment with WAITING_CONFIRMATION
 * status, and two error responses carrying either the lead-time or the service-no-longer-available
 * error code. This lets the screen be previewed against each kind of scheduling result.
 */
package net.quamera.customer.booking.activities

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.booking.base.BasePreviewProvider
import net.quamera.customer.booking.mvvm.BookingConfirmationViewModel
import net.quamera.customer.booking.mvvm.mocks.confirmation.BookingConfirmationMocked
import net.quamera.customer.booking.networking.response.appointment.AppointmentStatus
import net.quamera.customer.booking.networking.response.appointment.ScheduleDraftErrorCode
import net.quamera.customer.lib.data.Error

class BookingConfirmationPreviewProvider : BasePreviewProvider<BookingConfirmationViewModel>() {

    override fun provideValues(factory: MockedViewModelSupplierFactory): Sequence<@Composable () -> BookingConfirmationViewModel> =
        sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = BookingConfirmationMocked.bookingConfirmationEntryDataObject,
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = BookingConfirmationMocked.bookingConfirmationEntryDataObject,
                requestsResolver = BasicMockRequestsResolver().apply {
                    with(BookingConfirmationMocked) {
                        // Called with no arguments, so the helper's default scheduled-appointment
                        // response is used.
                        mockScheduleAppointmentRequest()
                    }
                },
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = BookingConfirmationMocked.bookingConfirmationEntryDataObject,
                requestsResolver = BasicMockRequestsResolver().apply {
                    with(BookingConfirmationMocked) {
                        // Same request, answered with a scheduled appointment whose status is
                        // WAITING_CONFIRMATION instead of the default.
                        mockScheduleAppointmentRequest(scheduledAppointmentResponse(AppointmentStatus.WAITING_CONFIRMATION))
                    }
                },
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = BookingConfirmationMocked.bookingConfirmationEntryDataObject,
                requestsResolver = BasicMockRequestsResolver().apply {
                    with(BookingConfirmationMocked) {
                        // Marks the response as failed with a single Error built from the
                        // lead-time code, and only this error list differs from the next case.
                        mockScheduleAppointmentRequest(
                            isError = true,
                            errors = listOf(Error(ScheduleDraftErrorCode.LeadTimeError.code)),
                        )
                    }
                },
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = BookingConfirmationMocked.bookingConfirmationEntryDataObject,
                requestsResolver = BasicMockRequestsResolver().apply {
                    with(BookingConfirmationMocked) {
                        // Same failing response, this time carrying the
                        // service-no-longer-available code.
                        mockScheduleAppointmentRequest(
                            isError = true,
                            errors = listOf(Error(ScheduleDraftErrorCode.ServiceNoLongerAvailable.code)),
                        )
                    }
                },
            ),
        )
}
