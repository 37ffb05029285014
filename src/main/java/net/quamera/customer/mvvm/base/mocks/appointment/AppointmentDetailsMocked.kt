/*
 * Registers stubbed network responses for appointment screens on a MockRequestsResolver through
 * two extension functions. mockAppointmentDetailsRequests turns its flags into one
 * appointment-details object and one payment object. It then serves both from the details request
 * and its legacy variant, alongside claim and action stubs whose replies carry no data.
 * mockCancelAppointmentRequest registers only the action request, with a status picked from its
 * error flag. Both register a PerformActionOnAppointmentRequest, so using both on one resolver
 * leaves it to mockRequests which stub answers.
 */
package net.quamera.customer.mvvm.base.mocks.appointment

import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.appointment.AppointmentClaimRequest
import net.quamera.customer.lib.connection.request.cust.appointment.AppointmentDetailsRequest
import net.quamera.customer.lib.connection.request.cust.appointment.PerformActionOnAppointmentRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.appointment.AppointmentResponse
import net.quamera.customer.lib.connection.response.cust.appointment.PerformActionOnAppointmentResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.BookingStatus
import net.quamera.customer.lib.data.business.AppointmentType
import net.quamera.customer.lib.data.cust.AppointmentClaimParams
import net.quamera.customer.lib.data.cust.appointment.PerformActionOnAppointmentParams
import net.quamera.customer.mvvm.base.mocks.booking.MockedBookingHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import retrofit2.Call

object AppointmentDetailsMocked {

    /**
     * Returns the same resolver through apply, so calls can be chained. Most flags reach the
     * helper under the same name, but some are renamed on the way: withCustomerNote becomes
     * withBookingQuestions, withBusinessNote becomes withAcceptBookingQuestions, withPrepayment
     * becomes isPrepaid and withTotal becomes hasTotal. bookingStatus has no default and must be
     * passed, though null is accepted. withQuameraGiftCard and standaloneTipEnabled reach only the
     * payment object, not the details.
     */
    fun MockRequestsResolver.mockAppointmentDetailsRequests(
        bookedFrom: String = "2023-11-17T18:00",
        bookingStatus: BookingStatus?,
        withBusinessCoordinates: Boolean = true,
        businessLatitude: Double? = 52.23013000553413,
        businessLongitude: Double? = 20.98147,
        hasDiscount: Boolean = false,
        travelingService: Boolean = false,
        travelingPolicy: String? = null,
        withTotal: Boolean = true,
        appointmentType: AppointmentType? = null,
        hasAddons: Boolean = false,
        familyAndFriends: Boolean = false,
        onlineService: Boolean = false,
        withCustomerNote: Boolean = false,
        withBusinessNote: Boolean = false,
        withServiceQuestions: Boolean = false,
        withPrepayment: Boolean = false,
        withCancellationFee: Boolean = false,
        withQuameraGiftCard: Boolean = false,
        isAcceptable: Boolean = false,
        withQuameraPay: Boolean = false,
        canAddReview: Boolean = false,
        isCancelable: Boolean = false,
        isChangeable: Boolean = false,
        businessBookable: Boolean = false,
        subbookingsActive: Boolean = true,
        autoReleaseDepositOnCancel: Boolean? = null,
        standaloneTipEnabled: Boolean = false,
    ): MockRequestsResolver = apply {
        // Coordinates are dropped only when withBusinessCoordinates is false; a null latitude or
        // longitude passed directly still reaches the business as null. withQuameraPay makes
        // QuameraPay available with an open payment window.
        val appointmentDetails = MockedBookingHelper.createAppointmentDetails(
            business = MockedBookingHelper.createBusinessObject(
                businessLatitude = if (withBusinessCoordinates) businessLatitude else null,
                businessLongitude = if (withBusinessCoordinates) businessLongitude else null,
                businessBookable = businessBookable,
            ),
            bookingStatus = bookingStatus,
            bookedFrom = bookedFrom,
            hasDiscount = hasDiscount,
            hasTotal = withTotal,
            travelingService = travelingService,
            travelingPolicy = travelingPolicy,
            appointmentType = appointmentType,
            hasAddons = hasAddons,
            familyAndFriends = familyAndFriends,
            onlineService = onlineService,
            withBookingQuestions = withCustomerNote,
            withAcceptBookingQuestions = withBusinessNote,
            withServiceQuestions = withServiceQuestions,
            isPrepaid = withPrepayment,
            withCancellationFee = withCancellationFee,
            isAcceptable = isAcceptable,
            withQuameraPay = withQuameraPay,
            canAddReview = canAddReview,
            isCancelable = isCancelable,
            isChangeable = isChangeable,
            subbookingsActive = subbookingsActive,
            autoReleaseDepositOnCancel = autoReleaseDepositOnCancel,
        )

        // withPrepayment and withCancellationFee feed both this object and the details above, and
        // standaloneTipEnabled is passed here as provideEdit.
        val appointmentPayment = MockedBookingHelper.createAppointmentPayment(
            withPrepayment = withPrepayment,
            withCancellationFee = withCancellationFee,
            withQuameraGiftCard = withQuameraGiftCard,
            provideEdit = standaloneTipEnabled,
        )

        // Both objects are built once, before the stubs, so every call to either details method
        // returns the same instances whatever uid or type is passed.
        mockRequests(
            object : AppointmentClaimRequest {
                // Ignores its arguments and returns a SimpleCall built with no arguments.
                override fun post(appointmentUid: Int, params: AppointmentClaimParams): Call<EmptyResponse> =
                    SimpleCall()
            },
            object : AppointmentDetailsRequest {
                // The uid is not read, so any appointment id gets the same response.
                override fun get(appointmentUid: Int) = SimpleCall(
                    AppointmentResponse(
                        appointmentDetails = appointmentDetails,
                        appointmentPayment = appointmentPayment,
                    ),
                )

                // Returns the same pair of objects as get, so screens using either lookup see
                // identical data.
                override fun getLegacy(appointmentType: AppointmentType, appointmentId: Int) = SimpleCall(
                    AppointmentResponse(
                        appointmentDetails = appointmentDetails,
                        appointmentPayment = appointmentPayment,
                    ),
                )

            },
            object : PerformActionOnAppointmentRequest {
                // Replies with an empty PerformActionOnAppointmentResponse and passes no status,
                // unlike mockCancelAppointmentRequest.
                override fun post(appointmentUid: Int, params: PerformActionOnAppointmentParams) = SimpleCall(
                    PerformActionOnAppointmentResponse()
                )
            },
        )
    }

    /**
     * Returns Unit rather than the resolver, so it cannot be chained like the details mock.
     * isError is turned into a status by HttpStatusUtils.getStatus and passed as SimpleCall's
     * second argument. The body is an empty response in both cases.
     */
    fun MockRequestsResolver.mockCancelAppointmentRequest(isError: Boolean = false) {
        mockRequests(object : PerformActionOnAppointmentRequest {
            override fun post(
                appointmentUid: Int,
                params: PerformActionOnAppointmentParams,
            ): Call<PerformActionOnAppointmentResponse> = SimpleCall(
                PerformActionOnAppointmentResponse(), HttpStatusUtils.getStatus(isError)
            )
        })
    }
}
