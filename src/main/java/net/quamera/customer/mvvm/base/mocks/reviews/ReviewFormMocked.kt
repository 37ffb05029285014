/*
 * Provides fixed review data and fake network requests for tests of the review form. The three
 * get...EntryDataObject builders cover the Basic, DeepLink and Edit modes. Basic and Edit share a
 * business built by getReviewBusiness, and Edit embeds a Review from getEditedReview.
 * mockReviewFormRequests registers stubs for business details, review saving and photo calls, and
 * its flags choose whether each call succeeds or fails. Members the form is not expected to reach
 * throw ShouldNotBeCalledException, so an unexpected call stops the test.
 */
package net.quamera.customer.mvvm.base.mocks.reviews

import java.time.LocalDateTime

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.features.reviews.api.analytics.CustomerReviewActionEventSource
import net.quamera.customer.features.reviews.api.domain.model.Review
import net.quamera.customer.features.reviews.api.domain.model.ReviewBusiness
import net.quamera.customer.features.reviews.api.domain.model.ReviewPhoto
import net.quamera.customer.features.reviews.api.domain.model.ReviewService
import net.quamera.customer.lib.data.cust.review.ReviewsSorting
import net.quamera.customer.features.reviews.api.domain.model.ReviewSource
import net.quamera.customer.features.reviews.api.navigation.ReviewFormEntryDataObject
import net.quamera.customer.lib.connection.request.cust.BusinessDetailsRequest
import net.quamera.customer.lib.connection.request.cust.reviews.BusinessReviewsRequest
import net.quamera.customer.lib.connection.response.cust.BusinessDetailsResponse
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.Error
import net.quamera.customer.lib.data.cust.BusinessId
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.lib.data.cust.review.ReviewDetailed
import net.quamera.customer.mvvm.base.mocks.business.MockedBusinessHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

import okhttp3.MultipartBody

object ReviewFormMocked {

    /**
     * REVIEW_RANK is the default rank in getEditedReview. Each star pair puts an index next to a
     * count one higher (3 with 4, 2 with 3), which fits a zero-based star index.
     */
    const val REVIEW_RANK = 4
    const val SELECTED_STARS_COUNT = 4
    const val SELECTED_STAR_INDEX = 3
    const val CHANGED_STAR_INDEX = 2
    const val CHANGED_STARS_COUNT = 3
    const val REVIEW_TEXT = "Great service!"
    const val EDIT_REVIEW_TEXT = "Good!"
    const val REVIEW_ID = 111
    const val APPOINTMENT_ID = 567
    const val SECRET = "deep_link_secret"
    const val REVIEW_API_ERROR = "Review cannot be saved"

    /**
     * These feed existingPhoto below, which getEditedReview puts into the default edited review.
     * SERVICE_NAME names that review's single default service.
     */
    const val EXISTING_PHOTO_ID = 10
    const val EXISTING_PHOTO_URL = "existing_photo_url"
    const val SERVICE_NAME = "Manicure"

    val reviewSource = CustomerReviewActionEventSource.Custom("test_source")
    val appointmentDate: LocalDateTime = LocalDateTime.of(2026, 7, 20, 15, 45)

    val existingPhoto = ReviewPhoto(
        id = EXISTING_PHOTO_ID,
        url = EXISTING_PHOTO_URL,
    )

    /**
     * Basic mode carries a full ReviewBusiness and optional appointment data. appointmentId and
     * appointmentDate can both be passed as null to build an entry without appointment data.
     */
    fun getBasicEntryDataObject(
        businessId: Int = 135,
        reviewSource: CustomerReviewActionEventSource = this.reviewSource,
        appointmentId: Int? = APPOINTMENT_ID,
        appointmentDate: LocalDateTime? = this.appointmentDate,
        serviceNames: List<String> = listOf("Manicure", "Pedicure"),
    ) = ReviewFormEntryDataObject(
        mode = ReviewFormEntryDataObject.Mode.Basic(
            business = getReviewBusiness(businessId),
            reviewSource = reviewSource,
            appointmentId = appointmentId,
            appointmentDate = appointmentDate,
            serviceNames = serviceNames,
        )
    )

    /**
     * DeepLink mode carries only the business id, with no ReviewBusiness, plus a nullable secret,
     * so tests can build it with or without one.
     */
    fun getDeepLinkEntryDataObject(
        businessId: Int = 135,
        reviewSource: CustomerReviewActionEventSource = this.reviewSource,
        secret: String? = SECRET,
    ) = ReviewFormEntryDataObject(
        mode = ReviewFormEntryDataObject.Mode.DeepLink(
            businessId = businessId,
            reviewSource = reviewSource,
            secret = secret,
        )
    )

    /**
     * Edit mode wraps an existing Review. By default this is the one from getEditedReview, with id
     * REVIEW_ID.
     */
    fun getEditEntryDataObject(
        businessId: Int = 135,
        reviewSource: CustomerReviewActionEventSource = this.reviewSource,
        review: Review = getEditedReview(),
    ) = ReviewFormEntryDataObject(
        mode = ReviewFormEntryDataObject.Mode.Edit(
            business = getReviewBusiness(businessId),
            reviewSource = reviewSource,
            review = review,
        )
    )

    /**
     * By default this builds a review with one existing photo and one service with id 0. Its
     * business, user, created and reply fields are null, it has no staff, and verified is false.
     */
    fun getEditedReview(
        id: Int = REVIEW_ID,
        rank: Int = REVIEW_RANK,
        review: String = EDIT_REVIEW_TEXT,
        photos: List<ReviewPhoto> = listOf(existingPhoto),
        services: List<ReviewService> = listOf(ReviewService(id = 0, name = SERVICE_NAME, serviceVariantId = null)),
        appointmentDate: LocalDateTime = ReviewFormMocked.appointmentDate,
    ) = Review(
        id = id,
        rank = rank,
        review = review,
        business = null,
        photos = photos,
        services = services,
        staff = listOf(),
        created = null,
        verified = false,
        source = ReviewSource.QUAMERA,
        user = null,
        replyContent = null,
        replyUpdated = null,
        appointmentDate = appointmentDate,
    )

    /**
     * The name is fixed and there is no thumbnail; only the id changes between calls.
     */
    private fun getReviewBusiness(id: Int) = ReviewBusiness(
        id = id,
        name = "Atelier Mariposa",
        thumbnailPhoto = null,
    )

    /**
     * Unlike the package mock, this returns Unit, so it cannot be chained.
     * withBusinessDetailsError and saveReviewError mean failure when set. The two photo flags mean
     * success, so they are negated before being passed to HttpStatusUtils.
     */
    fun MockRequestsResolver.mockReviewFormRequests(
        withBusinessDetailsError: Boolean = false,
        saveReviewError: Error? = null,
        deletePhotoSuccess: Boolean = true,
        uploadPhotoSuccess: Boolean = true,
    ) {
        mockRequests(
            object : BusinessDetailsRequest {
                override fun postRetrieveContactInfo(businessId: BusinessId) = throw ShouldNotBeCalledException()

                // Returns business details for the requested id and ignores the gender, staffer,
                // category and treatment filters.
                override fun get(
                    id: Int,
                    gender: Gender?,
                    stafferId: Int?,
                    categoryId: Int?,
                    treatmentId: Int?,
                ) = SimpleCall(
                    response = BusinessDetailsResponse(
                        businessDetails = MockedBusinessHelper.getBusinessDetails(id = id),
                    ),
                    responseCode = HttpStatusUtils.getStatus(withBusinessDetailsError),
                )
            },
            object : BusinessReviewsRequest {
                override fun postPhotos(businessId: Int, reviewId: Int, imagePart: MultipartBody.Part) = SimpleCall(
                    response = EmptyResponse(),
                    responseCode = HttpStatusUtils.getStatus(!uploadPhotoSuccess),
                )

                override fun delete(businessId: Int, reviewId: Int, photoId: Int) = SimpleCall(
                    response = EmptyResponse(),
                    responseCode = HttpStatusUtils.getStatus(!deletePhotoSuccess),
                )

                override fun getClientPhotos(businessId: Int, page: Int, perPage: Int) =
                    throw ShouldNotBeCalledException()

                override fun get(
                    businessId: Int,
                    page: Int,
                    perPage: Int,
                    serviceId: String?,
                    stafferId: String?,
                    rankFilter: String?,
                    ordering: ReviewsSorting?,
                ) = throw ShouldNotBeCalledException()

                override fun getDetailed(businessId: Int, reviewId: Int) = throw ShouldNotBeCalledException()

                // Echoes the reviewId and the submitted rank and text. errors is empty when
                // saveReviewError is null and holds only that error otherwise; the status is
                // chosen from the same condition.
                override fun put(
                    businessId: Int,
                    reviewId: Int,
                    review: net.quamera.customer.lib.data.cust.review.Review,
                ) = SimpleCall(
                    response = ReviewDetailed(
                        id = reviewId,
                        rank = review.rank,
                        review = review.review,
                    ),
                    errors = listOfNotNull(saveReviewError),
                    responseCode = HttpStatusUtils.getStatus(saveReviewError != null),
                )

                // Works like put, except that a new review has no id yet, so the reply always uses
                // REVIEW_ID.
                override fun post(businessId: Int, review: net.quamera.customer.lib.data.cust.review.Review) = SimpleCall(
                    response = ReviewDetailed(
                        id = REVIEW_ID,
                        rank = review.rank,
                        review = review.review,
                    ),
                    errors = listOfNotNull(saveReviewError),
                    responseCode = HttpStatusUtils.getStatus(saveReviewError != null),
                )
            },
        )
    }
}
