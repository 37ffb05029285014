/*
 * Builds fixed booking fixtures and registers fake request implementations on a
 * BasicMockRequestsResolver so that booking and time-slot screens can run without a backend. The
 * default* builders make canned responses: an appointment with three subbookings, five time slots,
 * a calendar with three marked days, and a data-privacy redirect. They all derive from one shared
 * default date, time, price and duration. Each mock* extension captures a response in an anonymous
 * request object, hands it to mockRequests and returns the same resolver so calls can be chained.
 * The error flags and error lists a caller passes choose the status code that SimpleCall carries
 * back.
 */
package net.quamera.customer.booking.mvvm.mocks.timeslots

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.booking.mvvm.mocks.addons.AddonsSelectionMocked
import net.quamera.customer.booking.networking.request.api.appointment.AppointmentClaimRequest
import net.quamera.customer.booking.networking.request.api.appointment.AppointmentDraftCreateRequest
import net.quamera.customer.booking.networking.request.api.appointment.AppointmentEditRequest
import net.quamera.customer.booking.networking.request.api.bookagain.BookAgainRequest
import net.quamera.customer.booking.networking.request.api.calendar.FetchCalendarDataRequest
import net.quamera.customer.booking.networking.request.api.note.AddCustomerNoteRequest
import net.quamera.customer.booking.networking.request.api.timeslots.ChangeTimeSlotRequest
import net.quamera.customer.booking.networking.request.api.timeslots.FetchTimeSlotsRequest
import net.quamera.customer.booking.networking.request.api.timeslots.SetFirstAvailableTimeSlotRequest
import net.quamera.customer.booking.networking.request.params.appointment.ClaimAppointmentParams
import net.quamera.customer.booking.networking.request.params.appointment.CreateDraftAppointmentBodyParams
import net.quamera.customer.booking.networking.request.params.appointment.EditAppointmentParams
import net.quamera.customer.booking.networking.request.params.bookagain.BookAgainParams
import net.quamera.customer.booking.networking.request.params.common.DateRangeParams
import net.quamera.customer.booking.networking.request.params.note.AddCustomerNoteParams
import net.quamera.customer.booking.networking.request.params.timeslots.ChangeTimeslotParams
import net.quamera.customer.booking.networking.request.params.timeslots.SetFirstAvailableTimeslotParams
import net.quamera.customer.booking.networking.response.addon.Addon
import net.quamera.customer.booking.networking.response.appointment.Appointment
import net.quamera.customer.booking.networking.response.appointment.AppointmentResponse
import net.quamera.customer.booking.networking.response.appointment.Subbooking
import net.quamera.customer.booking.networking.response.business.Business
import net.quamera.customer.booking.networking.response.business.Staffer
import net.quamera.customer.booking.networking.response.calendar.CalendarDay
import net.quamera.customer.booking.networking.response.calendar.CalendarResponse
import net.quamera.customer.booking.networking.response.calendar.SlotsAmountMarker
import net.quamera.customer.booking.networking.response.service.Service
import net.quamera.customer.booking.networking.response.timeslots.TimeSlotItem
import net.quamera.customer.booking.networking.response.timeslots.TimeSlotsResponse
import net.quamera.customer.lib.connection.request.cust.DataPrivacyRequest
import net.quamera.customer.lib.connection.request.cust.GetAddonsForServiceRequest
import net.quamera.customer.lib.connection.response.cust.DataPrivacyResponse
import net.quamera.customer.lib.connection.response.cust.GetAddonsForServiceResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.Error
import retrofit2.Call

object StreamlinedBookingTimeSlotsMocked {

    /**
     * These constants are public so tests can match what the fixtures produce.
     * SERVICE_ID_FOR_ADDONS is the service id on the second subbooking and is also the default
     * service id for which mockGetAddonsRequest returns addons.
     */
    const val SERVICE_ID_FOR_ADDONS = 4321
    const val SERVICE_NAME_FOR_ADDONS = "Service name for addons"
    const val SUBBOOKING_ID_FOR_ADDONS = "2"
    const val ADDON_NAME = "Addon name"
    /**
     * Equals the quantity given to the addon that defaultSubbookings builds.
     */
    const val ADDON_QUANTITY = 5

    /**
     * The price string is passed unchanged into both the appointment total and each service price.
     * DEFAULT_DURATION is in minutes and sets bookedTill, the "15min" texts and the spacing
     * between time slots.
     */
    private const val DEFAULT_PRICE = "$12.00"
    private const val DEFAULT_DURATION = 15L

    /**
     * Together these give 10:00 on one fixed day, so every default-built response carries the same
     * timestamps.
     */
    private val defaultTime = LocalTime.of(10, 0)
    private val defaultDate: LocalDate = LocalDate.of(2025, 9, 11)
    private val defaultDateTime = LocalDateTime.of(defaultDate, defaultTime)

    /**
     * Returns a redirect-type privacy response with a test URL, which mockGetDataPrivacy returns
     * by default.
     */
    fun defaultDataPrivacyResponse(): DataPrivacyResponse = DataPrivacyResponse(
        type = "redirect",
        redirectUrl = "https://test-information-obligation/"
    )

    /**
     * bookedTill is bookedFrom plus duration minutes, so the defaults give 10:00 to 10:15. A null
     * selectedDateTime makes both ends null. The default subbookings are built from the same
     * dateTime, duration, price, staffer and isOnline, so they agree with the appointment unless
     * the caller passes its own list. The duration text becomes, for example, "15min".
     */
    fun defaultAppointmentResponse(
        id: String = "212",
        version: String = "123",
        selectedDateTime: LocalDateTime? = defaultDateTime,
        price: String = DEFAULT_PRICE,
        duration: Long = DEFAULT_DURATION,
        staffer: Staffer? = null,
        longWaitTime: Boolean? = null,
        hasServiceQuestions: Boolean = false,
        isOnline: Boolean = false,
        subbookings: List<Subbooking> = defaultSubbookings(selectedDateTime, duration, price, staffer, isOnline = isOnline)
    ) = AppointmentResponse(
        Appointment(
            id = id,
            version = version,
            bookedFrom = selectedDateTime,
            bookedTill = selectedDateTime?.plusMinutes(duration),
            business = Business(id = 1, name = "Test Business", address = "Test address"),
            subbookings = subbookings,
            total = price,
            duration = "${duration}min",
            longWaitTime = longWaitTime,
            hasServiceQuestions = hasServiceQuestions
        )
    )

    /**
     * Returns three subbookings that share times, price and staffer. Id "1" is the base one. Id
     * "2" gets service id SERVICE_ID_FOR_ADDONS, a renamed service and, only when withAddons is
     * true, one addon. Id "3" adds a waitTime built from DEFAULT_DURATION, so it reads "15min"
     * whatever duration is passed.
     */
    fun defaultSubbookings(
        selectedDateTime: LocalDateTime? = defaultDateTime,
        duration: Long = DEFAULT_DURATION,
        price: String = DEFAULT_PRICE,
        staffer: Staffer? = null,
        withAddons: Boolean = false,
        isOnline: Boolean = false,
    ): List<Subbooking> {
        // The service here has no id set. Only the copy with id "2" gets an id, which is what lets
        // addon lookups tell the two apart.
        val defaultSubbooking = Subbooking(
            id = "1",
            bookedFrom = selectedDateTime,
            bookedTill = selectedDateTime?.plusMinutes(duration),
            service = Service(
                name = "Beard",
                price = price,
                isOnline = isOnline
            ),
            staffer = staffer
        )
        // Each entry is a data-class copy of the base, so fields that are not overridden keep the
        // base's values. The service is copied with ?.copy, which would give null if the base
        // service were null.
        return listOf(
            defaultSubbooking,
            defaultSubbooking.copy(
                id = SUBBOOKING_ID_FOR_ADDONS,
                service = defaultSubbooking.service?.copy(
                    id = SERVICE_ID_FOR_ADDONS,
                    name = SERVICE_NAME_FOR_ADDONS
                ),
                addons = if (withAddons) {
                    // The addon has id 1 and the shared name, so tests can assert on ADDON_NAME.
                    listOf(
                        Addon(
                            id = 1,
                            name = ADDON_NAME,
                            quantity = 5
                        )
                    )
                } else null
            ),
            defaultSubbooking.copy(
                id = "3",
                waitTime = "${DEFAULT_DURATION}min"
            ),
        )
    }

    /**
     * Builds five slots starting at selectedTime and spaced by duration minutes. With the defaults
     * they fall at 10:00, 10:15, 10:30, 10:45 and 11:00. Indices 0, 2 and 4 carry a "30%"
     * promotion and the others carry none. All slots sit under the single selectedDate key.
     */
    fun defaultTimeSlotsResponse(
        selectedDate: LocalDate? = defaultDate,
        selectedTime: LocalTime = defaultTime,
        duration: Long = DEFAULT_DURATION,
    ): TimeSlotsResponse = TimeSlotsResponse(
        timeslotsByDate = buildMap {
            // A null selectedDate puts no entry in the map, giving a response with no slots at
            // all.
            selectedDate?.let {
                put(
                    key = selectedDate,
                    value = (0..4).map { index ->
                        TimeSlotItem(
                            time = selectedTime.plusMinutes(index * duration),
                            promotion = if (index % 2 == 0) "30%" else null
                        )
                    }
                )
            }
        }
    )

    /**
     * Marks the selected day Medium, the day two days later Low and the day three days later Many.
     * The day after the selected one has no entry, so the calendar shows a gap in between.
     */
    fun defaultCalendarResponse(
        selectedDate: LocalDate = defaultDate,
    ): CalendarResponse = CalendarResponse(
        calendarDayByDate = mapOf(
            selectedDate to CalendarDay(
                slotsAmountMarker = SlotsAmountMarker.Medium
            ),
            selectedDate.plusDays(2) to CalendarDay(
                slotsAmountMarker = SlotsAmountMarker.Low
            ),
            selectedDate.plusDays(3) to CalendarDay(
                slotsAmountMarker = SlotsAmountMarker.Many
            ),
        )
    )

    /**
     * Registers the three responses that the time-slots flow needs at start: the draft
     * appointment, the slots and the calendar. All three use their success status, because no
     * error flags are passed.
     */
    fun BasicMockRequestsResolver.mockTimeSlotsInitialRequests(
        appointmentResponse: AppointmentResponse = defaultAppointmentResponse(),
        timeSlotsResponse: TimeSlotsResponse = defaultTimeSlotsResponse(),
        calendarResponse: CalendarResponse = defaultCalendarResponse(),
    ): BasicMockRequestsResolver {
        // The chain's return value is dropped. This works because each call mutates and returns
        // this same resolver.
        this
            .mockPostCreateDraftAppointment(appointmentResponse = appointmentResponse)
            .mockPostFetchTimeSlots(timeSlotsResponse = timeSlotsResponse)
            .mockPostFetchCalendarData(calendarResponse = calendarResponse)

        return this
    }

    /**
     * The status reports an error when withError is true or when any errors are supplied. Passing
     * an error list alone is therefore enough to fail the call. The appointment body is still
     * attached in either case.
     */
    fun BasicMockRequestsResolver.mockPostCreateDraftAppointment(
        appointmentResponse: AppointmentResponse = defaultAppointmentResponse(),
        withError: Boolean = false,
        errors: List<Error> = emptyList()
    ): BasicMockRequestsResolver {
        // The booking data is ignored, so every draft creation returns the same response.
        mockRequests(object : AppointmentDraftCreateRequest {
            override fun postCreateDraftAppointment(
                bookingData: CreateDraftAppointmentBodyParams
            ): SimpleCall<AppointmentResponse> =
                SimpleCall(appointmentResponse, HttpStatusUtils.getStatus(withError || errors.isNotEmpty()), errors)
        })

        return this
    }

    /**
     * Follows the same pattern for edit requests. The edit parameters are ignored and the status
     * is chosen from withError or a non-empty errors list.
     */
    fun BasicMockRequestsResolver.mockEditAppointment(
        appointmentResponse: AppointmentResponse = defaultAppointmentResponse(),
        withError: Boolean = false,
        errors: List<Error> = emptyList()
    ): BasicMockRequestsResolver {
        mockRequests(object : AppointmentEditRequest {
            override fun postEditAppointment(editData: EditAppointmentParams): Call<AppointmentResponse> =
                SimpleCall(appointmentResponse, HttpStatusUtils.getStatus(withError || errors.isNotEmpty()), errors)
        })

        return this
    }

    /**
     * Follows the same pattern for book-again requests. The params are ignored, so the same
     * appointment comes back for any input.
     */
    fun BasicMockRequestsResolver.mockBookAgainRequest(
        appointmentResponse: AppointmentResponse = defaultAppointmentResponse(),
        withError: Boolean = false,
        errors: List<Error> = emptyList(),
    ): BasicMockRequestsResolver {
        mockRequests(object : BookAgainRequest {
            override fun postBookAgain(bookAgainParams: BookAgainParams): Call<AppointmentResponse> =
                SimpleCall(appointmentResponse, HttpStatusUtils.getStatus(withError || errors.isNotEmpty()), errors)
        })

        return this
    }

    /**
     * Used alone, this defaults to an empty TimeSlotsResponse rather than
     * defaultTimeSlotsResponse. A caller who wants slots must pass them, as
     * mockTimeSlotsInitialRequests does.
     */
    fun BasicMockRequestsResolver.mockPostFetchTimeSlots(
        timeSlotsResponse: TimeSlotsResponse = TimeSlotsResponse(),
        withError: Boolean = false,
        errors: List<Error> = emptyList()
    ): BasicMockRequestsResolver {
        mockRequests(object : FetchTimeSlotsRequest {
            // The draftId and date range are ignored, so fetching any range returns the same
            // slots.
            override fun postFetchTimeSlots(
                draftId: String,
                dateRangeParams: DateRangeParams?
            ): SimpleCall<TimeSlotsResponse> =
                SimpleCall(timeSlotsResponse, HttpStatusUtils.getStatus(withError || errors.isNotEmpty()), errors)
        })
        return this
    }

    /**
     * Like the time-slot mock, this defaults to an empty CalendarResponse. Only
     * mockTimeSlotsInitialRequests supplies the three-day calendar by default.
     */
    fun BasicMockRequestsResolver.mockPostFetchCalendarData(
        calendarResponse: CalendarResponse = CalendarResponse(),
        withError: Boolean = false,
        errors: List<Error> = emptyList()
    ): BasicMockRequestsResolver {
        mockRequests(object : FetchCalendarDataRequest {
            override fun postFetchCalendarData(
                draftId: String,
                dateRangeParams: DateRangeParams
            ): SimpleCall<CalendarResponse> =
                SimpleCall(calendarResponse, HttpStatusUtils.getStatus(withError || errors.isNotEmpty()), errors)
        })
        return this
    }

    /**
     * Returns the given appointment for any draft and body. The error status is chosen from
     * withError or a non-empty errors list.
     */
    fun BasicMockRequestsResolver.mockSetFirstAvailableTimeSlot(
        appointmentResponse: AppointmentResponse = defaultAppointmentResponse(),
        withError: Boolean = false,
        errors: List<Error> = emptyList(),
    ): BasicMockRequestsResolver {
        mockRequests(object : SetFirstAvailableTimeSlotRequest {
            override fun postSetFirstAvailableTimeSlot(
                draftId: String,
                body: SetFirstAvailableTimeslotParams
            ): SimpleCall<AppointmentResponse> =
                SimpleCall(appointmentResponse, HttpStatusUtils.getStatus(withError || errors.isNotEmpty()), errors)
        })

        return this
    }

    /**
     * This mock takes no error flag or error list. SimpleCall is built with the response alone, so
     * there is no error variant for changing a slot here.
     */
    fun BasicMockRequestsResolver.mockChangeTimeSlot(
        appointmentResponse: AppointmentResponse = defaultAppointmentResponse()
    ): BasicMockRequestsResolver {
        mockRequests(object : ChangeTimeSlotRequest {
            override fun postChangeTimeSlot(
                draftId: String,
                body: ChangeTimeslotParams
            ): SimpleCall<AppointmentResponse> =
                SimpleCall(appointmentResponse)
        })

        return this
    }

    /**
     * Claiming any draft returns the given appointment. The status is chosen in the same way as
     * for the other appointment mocks.
     */
    fun BasicMockRequestsResolver.mockClaimAppointment(
        appointmentResponse: AppointmentResponse = defaultAppointmentResponse(),
        withError: Boolean = false,
        errors: List<Error> = emptyList(),
    ): BasicMockRequestsResolver {
        mockRequests(object : AppointmentClaimRequest {
            override fun postClaimDraftAppointment(
                draftId: String,
                claimAppointmentParams: ClaimAppointmentParams
            ): SimpleCall<AppointmentResponse> =
                SimpleCall(appointmentResponse, HttpStatusUtils.getStatus(withError || errors.isNotEmpty()), errors)
        })

        return this
    }

    /**
     * The branches are checked in order. emptyList wins and returns an empty list. Otherwise a
     * service id found in serviceIdsWithAddons returns the mock addons, and any other id gets null
     * addons. With the defaults, service 4321 gets addons and service 1 gets null. The status
     * depends only on withError, and no error list is attached.
     */
    fun BasicMockRequestsResolver.mockGetAddonsRequest(
        withError: Boolean = false,
        emptyList: Boolean = false,
        serviceIdsWithAddons: List<Int> = listOf(SERVICE_ID_FOR_ADDONS)
    ): BasicMockRequestsResolver {
        mockRequests(
            object : GetAddonsForServiceRequest {
                // The businessId, page and perPage values are ignored. Only serviceId affects the
                // result.
                override fun get(
                    businessId: Int,
                    serviceId: Int,
                    page: Int,
                    perPage: Int
                ): SimpleCall<GetAddonsForServiceResponse> =
                    SimpleCall(
                        response = GetAddonsForServiceResponse(
                            addons = when {
                                // A new ArrayList is made on each call, so callers never share one
                                // list instance.
                                emptyList -> ArrayList()
                                // Wrapping mockAddons in a new ArrayList copies its elements, so
                                // changes to the returned list do not reach the shared fixture.
                                serviceIdsWithAddons.contains(serviceId) ->
                                    ArrayList(AddonsSelectionMocked.mockAddons)
                                else -> null
                            }
                        ),
                        responseCode = HttpStatusUtils.getStatus(withError)
                    )
            }
        )
        return this
    }

    /**
     * Adding a note to any draft returns the given appointment. isError alone chooses the status,
     * and no error list is attached.
     */
    fun BasicMockRequestsResolver.mockAddCustomerNote(
        response: AppointmentResponse = defaultAppointmentResponse(),
        isError: Boolean = false
    ): BasicMockRequestsResolver {
        mockRequests(
            object : AddCustomerNoteRequest {
                override fun postAddCustomerNote(
                    draftId: String,
                    addCustomerNote: AddCustomerNoteParams
                ): SimpleCall<AppointmentResponse> =
                    SimpleCall(
                        response = response,
                        responseCode = HttpStatusUtils.getStatus(isError)
                    )
            }
        )
        return this
    }

    /**
     * The id argument is ignored, so every privacy lookup returns the same response. The status
     * follows isError.
     */
    fun BasicMockRequestsResolver.mockGetDataPrivacy(
        response: DataPrivacyResponse = defaultDataPrivacyResponse(),
        isError: Boolean = false
    ): BasicMockRequestsResolver {
        mockRequests(
            object : DataPrivacyRequest {
                override fun get(id: Int): SimpleCall<DataPrivacyResponse> =
                    SimpleCall(
                        response = response,
                        responseCode = HttpStatusUtils.getStatus(isError)
                    )
            }
        )
        return this
    }
}
