/*
 * Supplies fixed sample data and mock request registrations for staffer selection ViewModel tests.
 * Constants and the shared default time feed both the entry data object and the sample responses,
 * so the default selected time slot lines up with the first staffer's slot. Each extension
 * function on BasicMockRequestsResolver registers an anonymous implementation of a staffer request
 * interface that answers with a SimpleCall around a prepared response. A test sets up its resolver
 * with these before the ViewModel under test makes its calls.
 */
package net.quamera.customer.booking.mvvm.mocks.staffers

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.booking.mvvm.StafferSelectionViewModel
import net.quamera.customer.booking.networking.request.api.staffer.ChangeStafferRequest
import net.quamera.customer.booking.networking.request.api.staffer.FetchStafferRatingsRequest
import net.quamera.customer.booking.networking.request.api.staffer.FetchStaffersRequest
import net.quamera.customer.booking.networking.request.params.staffer.ChangeStafferParams
import net.quamera.customer.booking.networking.request.params.staffer.FetchStaffersParams
import net.quamera.customer.booking.networking.response.appointment.Appointment
import net.quamera.customer.booking.networking.response.appointment.AppointmentResponse
import net.quamera.customer.booking.networking.response.business.Business
import net.quamera.customer.booking.networking.response.business.Staffer
import net.quamera.customer.booking.networking.response.staffer.StafferAvailability
import net.quamera.customer.booking.networking.response.staffer.StafferRatingsResponse
import net.quamera.customer.booking.networking.response.staffer.StafferTimeSlot
import net.quamera.customer.booking.networking.response.staffer.StaffersResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils

/**
 * Mock data and helper methods for Streamlined Booking Staffer Selection ViewModel tests.
 * Contains fake/sample data for testing staff selection flows.
 */
object StreamlinedBookingStaffersMocked {

    /**
     * Public so tests can compare against it. It is both the default selectedTimeSlot of the entry
     * object and the slot of staffer MOCK_STAFFER_ID, so by default the selected time matches an
     * available staffer.
     */
    val defaultTime: LocalTime = LocalTime.of(10, 0)

    private val defaultDate = LocalDate.of(2025, 1, 15)
    /**
     * The appointment mock starts at this value and ends 30 minutes later, so with defaultTime at
     * 10:00 it runs from 10:00 to 10:30.
     */
    private val defaultDateTime = LocalDateTime.of(defaultDate, defaultTime)

    /**
     * These identifiers are the defaults for the entry object and appointment builders below.
     * MOCK_VERSION also becomes the appointment's version unless it is overridden.
     */
    const val MOCK_BUSINESS_ID = 100
    const val MOCK_DRAFT_ID = "draft_123"
    const val MOCK_VERSION = "version_456"
    const val MOCK_SUBBOOKING_ID = "subbooking_789"
    const val MOCK_APPOINTMENT_ID = "appointment_999"
    /**
     * Matches the id of the first staffer in defaultStaffersResponse, so selecting it picks the
     * staffer marked Available at defaultTime.
     */
    const val MOCK_STAFFER_ID = 1

    // ============================================
    // Entry Data Objects
    // ============================================

    fun getEntryDataObject(
        businessId: Int = MOCK_BUSINESS_ID,
        draftId: String = MOCK_DRAFT_ID,
        version: String = MOCK_VERSION,
        subbookingId: String = MOCK_SUBBOOKING_ID,
        selectedTimeSlot: LocalTime = defaultTime,
        selectedStafferId: Int? = null,
        withStafferRatings: Boolean = false,
    ) = StafferSelectionViewModel.StafferSelectionEntryDataObject(
        businessId = businessId,
        draftId = draftId,
        version = version,
        subbookingId = subbookingId,
        selectedTimeSlot = selectedTimeSlot,
        selectedStafferId = selectedStafferId,
    )

    // ============================================
    // Response Objects
    // ============================================

    val emptyStaffersResponse = StaffersResponse(emptyList())

    /**
     * Holds a null staffer list rather than an empty one, so tests can cover null separately from
     * emptyStaffersResponse.
     */
    val nullStaffersResponse = StaffersResponse(null)

    /**
     * The three staffers cover three states. Id 1 is Available at defaultTime, id 2 is only
     * available from 12:00, and id 3 has no slot and is marked Unavailable.
     */
    val defaultStaffersResponse = StaffersResponse(
        listOf(
            StafferAvailability(
                staffer = Staffer(
                    id = MOCK_STAFFER_ID,
                    name = "John Doe"
                ),
                slot = StafferTimeSlot(
                    time = defaultTime
                ),
                message = "Available"
            ),
            StafferAvailability(
                staffer = Staffer(
                    id = 2,
                    name = "Jane Smith"
                ),
                slot = StafferTimeSlot(
                    time = LocalTime.of(12, 0)
                ),
                message = "From available"
            ),
            StafferAvailability(
                staffer = Staffer(
                    id = 3,
                    name = "Bob Johnson"
                ),
                message = "Unavailable"
            )
        )
    )

    /**
     * Builds a new response on every call, and appointmentId and version can be overridden per
     * test.
     */
    fun defaultAppointmentResponse(
        appointmentId: String = MOCK_APPOINTMENT_ID,
        version: String = MOCK_VERSION
    ): AppointmentResponse {
        // The business id is the literal 100, which is the same value as MOCK_BUSINESS_ID but is
        // not tied to it.
        val business = Business(
            id = 100,
            name = "Test Business",
            address = "Test Address",
        )

        // Ends 30 minutes after it starts, in line with duration.
        val appointmentDetails = Appointment(
            id = appointmentId,
            version = version,
            bookedFrom = defaultDateTime,
            bookedTill = defaultDateTime.plusMinutes(30),
            business = business,
            subbookings = listOf(),
            total = "$50.00",
            duration = "30min",
        )

        // Only the appointment is set, so the other AppointmentResponse fields keep their
        // defaults.
        return AppointmentResponse(
            appointment = appointmentDetails,
        )
    }

    // ============================================
    // Mock Requests Extensions
    // ============================================

    fun BasicMockRequestsResolver.mockFetchStaffersRequest(
        response: StaffersResponse = defaultStaffersResponse,
        isError: Boolean = false
    ) {
        // Registers an anonymous FetchStaffersRequest on this resolver.
        mockRequests(
            object : FetchStaffersRequest {
                // Ignores draftId and the params and returns the same response on every call.
                // isError only changes the status, which is chosen by HttpStatusUtils.getStatus,
                // so error tests still receive the prepared body.
                override fun postFetchStaffers(
                    draftId: String,
                    fetchStaffersParams: FetchStaffersParams,
                ) = SimpleCall(response, HttpStatusUtils.getStatus(isError))
            }
        )
    }

    fun BasicMockRequestsResolver.mockChangeStafferRequest(
        response: AppointmentResponse = defaultAppointmentResponse(),
        isError: Boolean = false
    ) {
        // Follows the same pattern for ChangeStafferRequest: the draft id and body are ignored,
        // and the prepared appointment response is returned with a status chosen from isError.
        mockRequests(
            object : ChangeStafferRequest {
                override fun postChangeStaffer(
                    draftId: String,
                    body: ChangeStafferParams,
                ) = SimpleCall(response, HttpStatusUtils.getStatus(isError))
            }
        )
    }

    /**
     * Has no response or error parameters. It always answers with a StafferRatingsResponse built
     * from its constructor defaults.
     */
    fun BasicMockRequestsResolver.mockFetchStafferRatingsRequest() {
        mockRequests(
            object : FetchStafferRatingsRequest {
                override fun getStafferRatings(businessId: Int): SimpleCall<StafferRatingsResponse> =
                    SimpleCall(StafferRatingsResponse())
            }
        )
    }

    /**
     * Unlike the overload above, this one takes no isError flag and builds SimpleCall from the
     * response alone. It returns the resolver via apply so calls can be chained.
     */
    fun BasicMockRequestsResolver.mockFetchStaffersRequest(
        defaultResponse: StaffersResponse = defaultStaffersResponse
    ): BasicMockRequestsResolver = apply {
        mockRequests(
            object : FetchStaffersRequest {
                // Ignores draftId and fetchStaffersParams, so every call returns defaultResponse.
                override fun postFetchStaffers(
                    draftId: String,
                    fetchStaffersParams: FetchStaffersParams
                ) = SimpleCall(defaultResponse)
            }
        )
    }
}
