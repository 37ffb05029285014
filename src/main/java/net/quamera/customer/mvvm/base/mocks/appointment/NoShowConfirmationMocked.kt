/*
 * Stubs the appointment-details request for the no-show confirmation screen, serving valid details
 * in NO_SHOW status, or null details when asked.
 */
package net.quamera.customer.mvvm.base.mocks.appointment

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.appointment.AppointmentDetailsRequest
import net.quamera.customer.lib.connection.response.cust.appointment.AppointmentResponse
import net.quamera.customer.lib.data.BookingStatus
import net.quamera.customer.lib.data.business.AppointmentType
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object NoShowConfirmationMocked {

    fun mockRequests(
        mockRequestsResolver: MockRequestsResolver,
        withNullDetails: Boolean = false,
    ) {
        mockRequestsResolver.mockRequests(
            object : AppointmentDetailsRequest {
                // takeUnless yields null when withNullDetails is true, so the response object is
                // still returned but carries no appointment details.
                override fun get(appointmentUid: Int) = SimpleCall(
                    response = AppointmentResponse(
                        appointmentDetails = MockedAppointmentHelper.getValidAppointmentDetails(
                            customStatus = BookingStatus.NO_SHOW,
                        ).takeUnless { withNullDetails }
                    )
                )

                // The legacy lookup throws ShouldNotBeCalledException, so any use of it shows up
                // at once. The Nothing return type marks that it never returns normally.
                override fun getLegacy(appointmentType: AppointmentType, appointmentId: Int): Nothing =
                    throw ShouldNotBeCalledException()
            }
        )
    }
}
