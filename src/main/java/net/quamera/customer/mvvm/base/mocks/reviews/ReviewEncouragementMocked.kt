/*
 * Fakes the three endpoints reached by the review encouragement flow: appointment details, the
 * pop-up notification action and business reviews. All three are registered on a
 * MockRequestsResolver in a single mockRequests call. Only the appointment lookup can vary, and
 * withAppointmentDetailsError chooses its status code. The notification action, the review post
 * and the photo upload always return fixed results. Every other method of these request interfaces
 * throws ShouldNotBeCalledException, so a test fails if the flow reaches listing, editing,
 * deleting or detail calls.
 */
package net.quamera.customer.mvvm.base.mocks.reviews

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.PopUpNotificationActionRequest
import net.quamera.customer.lib.connection.request.cust.appointment.AppointmentDetailsRequest
import net.quamera.customer.lib.connection.request.cust.reviews.BusinessReviewsRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.appointment.AppointmentResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.business.AppointmentType
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.cust.notifications.PopUpNotificationAction
import net.quamera.customer.lib.data.cust.review.Review
import net.quamera.customer.lib.data.cust.review.ReviewDetailed
import net.quamera.customer.lib.data.cust.review.ReviewsSorting
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import okhttp3.MultipartBody

object ReviewEncouragementMocked {

    /**
     * Values for tests of this flow. None of the fakes below reads them.
     */
    const val POP_UP_NOTIFICATION_ID = 789
    const val SUBBOOKING_ID = 456
    const val BUSINESS_ID = 123
    const val SELECTED_STAR_INDEX = 4
    const val REVIEW_TEXT = "Example review"
    const val REVIEW_SOURCE = "test_source"
    const val MOCK_URL = "mock_url_"

    fun MockRequestsResolver.mockReviewEncouragementRequests(
        withAppointmentDetailsError: Boolean,
    ) {
        mockRequests(
            object : AppointmentDetailsRequest {
                // Returns an empty AppointmentDetails whatever the type or id. Only the status
                // code changes, following withAppointmentDetailsError.
                override fun getLegacy(
                    appointmentType: AppointmentType,
                    appointmentId: Int
                ) = SimpleCall(
                    response = AppointmentResponse(appointmentDetails = AppointmentDetails()),
                    responseCode = HttpStatusUtils.getStatus(withAppointmentDetailsError)
                )

                // Only the legacy lookup is expected here, so the uid-based one throws.
                override fun get(appointmentUid: Int) = throw ShouldNotBeCalledException()
            },
            object : PopUpNotificationActionRequest {
                // Built with no arguments, so the response, errors and status are SimpleCall's
                // defaults, whatever the id or action.
                override fun put(
                    id: Int,
                    action: PopUpNotificationAction
                ) = SimpleCall<EmptyResponse>()
            },
            object : BusinessReviewsRequest {
                override fun get(
                    businessId: Int,
                    page: Int,
                    perPage: Int,
                    serviceId: String?,
                    stafferId: String?,
                    rank: String?,
                    ordering: ReviewsSorting?,
                ) = throw ShouldNotBeCalledException()

                // Echoes the rank and text but sets no id. The confirm screen's fake instead
                // returns REVIEW_ID.
                override fun post(
                    businessId: Int,
                    review: Review
                ) = SimpleCall(response = ReviewDetailed(rank = review.rank, review = review.review))

                override fun delete(businessId: Int, reviewId: Int, photoId: Int) = throw ShouldNotBeCalledException()

                override fun getDetailed(businessId: Int, reviewId: Int) = throw ShouldNotBeCalledException()

                override fun put(
                    businessId: Int,
                    reviewId: Int,
                    review: Review
                ) = throw ShouldNotBeCalledException()

                // Every upload gets the same default-built call, whatever photo part is sent.
                override fun postPhotos(
                    businessId: Int,
                    reviewId: Int,
                    imagePart: MultipartBody.Part
                ) = SimpleCall<EmptyResponse>()

                override fun getClientPhotos(businessId: Int, page: Int, perPage: Int) =
                    throw ShouldNotBeCalledException()
            })
    }
}
