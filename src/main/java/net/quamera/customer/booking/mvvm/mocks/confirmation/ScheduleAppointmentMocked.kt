/*
 * Mocks the schedule-appointment call for tests, with the status, id, start time and errors chosen
 * per call. The extension registers a ScheduleAppointmentRequest that, on each post, maps the
 * caller's status to the response status and builds a new appointment: one hour long, holding a
 * single 30-minute subbooking. The id, version and default start are exposed so tests can compare
 * the mocked result against them.
 */
package net.quamera.customer.booking.mvvm.mocks.confirmation

import java.time.LocalDateTime
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.booking.api.models.ScheduledAppointmentStatus
import net.quamera.customer.booking.networking.request.api.appointment.ScheduleAppointmentRequest
import net.quamera.customer.booking.networking.request.params.appointment.MetaParams
import net.quamera.customer.booking.networking.response.appointment.Appointment
import net.quamera.customer.booking.networking.response.appointment.AppointmentResponse
import net.quamera.customer.booking.networking.response.appointment.AppointmentStatus
import net.quamera.customer.booking.networking.response.appointment.Subbooking
import net.quamera.customer.booking.networking.response.service.Service
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.Error

object ScheduleAppointmentMocked {

    internal const val APPOINTMENT_ID = "42"
    internal const val APPOINTMENT_VERSION = 1L
    val BOOKED_FROM = LocalDateTime.of(2025, 6, 15, 14, 0)

    /**
     * Unlike the extension of the same name in BookingConfirmationMocked, this one builds the
     * response inside each call from these arguments. It returns nothing, so it can't be chained.
     */
    fun BasicMockRequestsResolver.mockScheduleAppointmentRequest(
        appointmentStatus: ScheduledAppointmentStatus = ScheduledAppointmentStatus.ACCEPTED,
        appointmentId: String? = APPOINTMENT_ID,
        bookedFrom: LocalDateTime? = BOOKED_FROM,
        isError: Boolean = false,
        errors: List<Error> = listOf(),
        errorCode: String? = null,
    ) {
        mockRequests(
            object : ScheduleAppointmentRequest {
                override fun postScheduleAppointment(
                    draftId: String,
                    metaParams: MetaParams,
                ): SimpleCall<AppointmentResponse> = SimpleCall(
                    response = createAppointmentResponse(
                        appointmentStatus = appointmentStatus.toInternal(),
                        appointmentId = appointmentId,
                        bookedFrom = bookedFrom,
                    ),
                    responseCode = HttpStatusUtils.getStatus(isError),
                    // Without explicit errors, a failing call reports a single error built from errorCode
                    errors = when {
                        // For example, isError true with errors empty and errorCode "E1" gives one
                        // Error with code "E1". With isError false, or with a non-empty errors
                        // list, errorCode is ignored and errors is passed on as given.
                        isError && errors.isEmpty() && errorCode != null ->
                            listOf(Error(code = errorCode))

                        else -> errors
                    },
                )
            }
        )
    }

    /**
     * The when is an expression with no else branch, so a new ScheduledAppointmentStatus value
     * fails to compile until it is mapped here. UNEXPECTED_STATUS maps to DRAFT.
     */
    private fun ScheduledAppointmentStatus.toInternal() = when (this) {
        ScheduledAppointmentStatus.ACCEPTED -> AppointmentStatus.ACCEPTED
        ScheduledAppointmentStatus.WAITING_CONFIRMATION -> AppointmentStatus.WAITING_CONFIRMATION
        ScheduledAppointmentStatus.PENDING_PAYMENT -> AppointmentStatus.PENDING_PAYMENT
        ScheduledAppointmentStatus.UNEXPECTED_STATUS -> AppointmentStatus.DRAFT
    }

    /**
     * With the default start of 14:00, the appointment runs from 14:00 to 15:00 and its only
     * subbooking from 14:00 to 14:30. A null bookedFrom makes all four times null.
     * appointmentVersion is always APPOINTMENT_VERSION.
     */
    private fun createAppointmentResponse(
        appointmentStatus: AppointmentStatus,
        appointmentId: String?,
        bookedFrom: LocalDateTime?,
    ) = AppointmentResponse(
        appointment = Appointment(
            id = appointmentId,
            appointmentVersion = APPOINTMENT_VERSION,
            bookedFrom = bookedFrom,
            bookedTill = bookedFrom?.plusHours(1),
            status = appointmentStatus,
            subbookings = listOf(
                Subbooking(
                    id = "sub_1",
                    bookedFrom = bookedFrom,
                    bookedTill = bookedFrom?.plusMinutes(30),
                    service = Service(id = 1, name = "Haircut")
                )
            )
        )
    )
}
