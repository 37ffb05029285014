/*
 * Builds canned booking-confirmation data for tests: entry data that opens the confirmation screen
 * in create mode, an appointment response with a single service, and a resolver extension that
 * serves that response to scheduling calls. scheduledAppointmentResponse builds the response body,
 * and mockScheduleAppointmentRequest registers it so that every postScheduleAppointment call
 * returns it with either a success or an error code. Times default to a fixed day at 10:00, so
 * tests that rely on the defaults see the same values on every run.
 */
package net.quamera.customer.booking.mvvm.mocks.confirmation

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsMode
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.booking.mvvm.BookingConfirmationViewModel
import net.quamera.customer.booking.networking.request.api.appointment.ScheduleAppointmentRequest
import net.quamera.customer.booking.networking.request.params.appointment.MetaParams
import net.quamera.customer.booking.networking.response.appointment.Appointment
import net.quamera.customer.booking.networking.response.appointment.AppointmentResponse
import net.quamera.customer.booking.networking.response.appointment.AppointmentStatus
import net.quamera.customer.booking.networking.response.appointment.Subbooking
import net.quamera.customer.booking.networking.response.service.Service
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.Error

object BookingConfirmationMocked {
    private val defaultTime = LocalTime.of(10, 0)
    private val defaultDate = LocalDate.of(2025, 9, 11)
    /**
     * This is the start time used when a caller passes none: 10:00 on the fixed day, so the
     * defaults give a slot from 10:00 to 10:15.
     */
    private val defaultDateTime = LocalDateTime.of(defaultDate, defaultTime)
    /**
     * Entry data with no listing, opened in create mode.
     */
    val bookingConfirmationEntryDataObject = BookingConfirmationViewModel.BookingConfirmationEntryDataObject(
        draftId = "1",
        bookingSource = AnalyticsConstants.BookingSource.Undefined,
        businessId = 123,
        listingId = null,
        mode = StreamlinedTimeSlotsMode.Create(),
    )

    /**
     * Used both as the service price and as the total, so the single service and the
     * total always match.
     */
    private const val DEFAULT_PRICE = "$12.00"
    private const val DEFAULT_DURATION = 15L
    /**
     * The appointment end is always 15 minutes after the start, while the subbooking end follows
     * duration; with a duration of 30, the subbooking ends at 10:30 but the appointment ends at
     * 10:15. A null selectedDateTime leaves all four times null. duration also fills the label, so
     * 15 becomes "15min".
     */
    fun scheduledAppointmentResponse(
        appointmentStatus: AppointmentStatus,
        selectedDateTime: LocalDateTime? = defaultDateTime,
        price: String = DEFAULT_PRICE,
        duration: Long = DEFAULT_DURATION,
    ): AppointmentResponse = AppointmentResponse(
        appointment = Appointment(
            id = "212",
            bookedFrom = selectedDateTime,
            bookedTill = selectedDateTime?.plusMinutes(15L),
            status = appointmentStatus,
            subbookings = listOf(
                Subbooking(
                    bookedFrom = selectedDateTime,
                    bookedTill = selectedDateTime?.plusMinutes(duration),
                    service = Service(name = "Beard", price = price)
                )
            ),
            total = price,
            duration = "${duration}min",
        )
    )

    /**
     * The default response has ACCEPTED status and is built once each time this function is
     * called; the registered request then returns that same instance on every post.
     * ScheduleAppointmentMocked declares an extension with the same name, so the import decides
     * which one a test uses.
     */
    fun BasicMockRequestsResolver.mockScheduleAppointmentRequest(
        appointmentResponse: AppointmentResponse = scheduledAppointmentResponse(AppointmentStatus.ACCEPTED),
        isError: Boolean = false,
        errors: List<Error> = listOf(),
    ) {
        mockRequests(
            object : ScheduleAppointmentRequest {
                override fun postScheduleAppointment(
                    draftId: String,
                    metaParams: MetaParams,
                ): SimpleCall<AppointmentResponse> {
                    // draftId and metaParams are ignored. isError only picks the response code,
                    // and errors is passed through unchanged, so an error code can arrive with a
                    // full body and an empty error list.
                    return SimpleCall(
                        response = appointmentResponse,
                        responseCode = HttpStatusUtils.getStatus(isError),
                        errors = errors,
                    )
                }
            }
        )
    }
}
