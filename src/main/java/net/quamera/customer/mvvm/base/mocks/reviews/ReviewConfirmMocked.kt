/*
 * Provides fixed inputs and a fake review endpoint for exercising ReviewConfirmViewModel.
 * getEntryDataObject builds the view model's entry data from the constants below and can attach
 * the shared photo lists. mockReviewConfirmRequests registers a BusinessReviewsRequest on a
 * MockRequestsResolver, and its three arguments choose the outcome of saving the review, deleting
 * photos and uploading photos. Both use the same constants and lists, so a test can compare what
 * the fake echoes back with what it fed in. The listing, detail and client-photo methods throw
 * ShouldNotBeCalledException, which makes any call to them fail the test.
 */
package net.quamera.customer.mvvm.base.mocks.reviews

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.reviews.BusinessReviewsRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.Error
import net.quamera.customer.lib.data.cust.review.Review
import net.quamera.customer.lib.data.cust.review.ReviewDetailed
import net.quamera.customer.lib.data.cust.review.ReviewPhoto
import net.quamera.customer.lib.data.cust.review.ReviewsSorting
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.reviews.ReviewConfirmViewModel
import okhttp3.MultipartBody

object ReviewConfirmMocked {

    const val REVIEW_RANK = 5
    const val REVIEW_TEXT = "Great service!"
    const val REVIEW_API_ERROR = "Review cannot be edited after 30 days from creation"
    const val REVIEW_ID = 1

    /**
     * Three photos whose url is their index as text, so the urls are "0", "1" and "2".
     */
    val photosToUpload: List<ReviewPhoto> = List(3) {
        ReviewPhoto(
            url = "$it"
        )
    }
    /**
     * Three photos given only an id, one above the index, so the ids are 1, 2 and 3.
     */
    val photosToDelete: List<ReviewPhoto> = List(3) {
        ReviewPhoto(
            id = it + 1
        )
    }

    /**
     * Every argument has a default, so a bare call gives review id 1, rank 5 and two empty photo
     * lists. Each flag swaps in the matching shared list.
     */
    fun getEntryDataObject(
        reviewId: Int? = REVIEW_ID,
        reviewRank: Int = REVIEW_RANK,
        withPhotosToDelete: Boolean = false,
        withPhotosToUpload: Boolean = false,
    ) = ReviewConfirmViewModel.EntryDataObject(
        review = Review(
            rank = reviewRank,
            review = REVIEW_TEXT,
        ),
        reviewId = reviewId,
        businessId = 135,
        businessName = "Atelier Mariposa",
        photosToUpload = if (withPhotosToUpload) photosToUpload else listOf(),
        photosToDelete = if (withPhotosToDelete) photosToDelete else listOf(),
    )

    /**
     * With the defaults every call succeeds. Passing saveReviewError puts that error in the errors
     * of both post and put and switches their status code.
     */
    fun MockRequestsResolver.mockReviewConfirmRequests(
        deletePhotoSuccess: Boolean = true,
        uploadPhotoSuccess: Boolean = true,
        saveReviewError: Error? = null,
    ) {
        mockRequests(object : BusinessReviewsRequest {
            override fun get(
                businessId: Int,
                page: Int,
                perPage: Int,
                serviceId: String?,
                stafferId: String?,
                rank: String?,
                ordering: ReviewsSorting?
            ) = throw ShouldNotBeCalledException()

            override fun post(
                businessId: Int,
                review: Review
            ): SimpleCall<ReviewDetailed> {
                // The created review always gets REVIEW_ID, whatever the business. Its rank and
                // text are echoed from the submitted review.
                return SimpleCall(
                    response = ReviewDetailed(id = REVIEW_ID, rank = review.rank, review = review.review),
                    errors = listOfNotNull(saveReviewError),
                    responseCode = HttpStatusUtils.getStatus(saveReviewError != null)
                )
            }

            // The photo id is ignored, so every delete in one test has the same outcome, set by
            // deletePhotoSuccess.
            override fun delete(
                businessId: Int,
                reviewId: Int,
                photoId: Int
            ) = SimpleCall(
                response = EmptyResponse(),
                responseCode = HttpStatusUtils.getStatus(!deletePhotoSuccess)
            )

            override fun getDetailed(businessId: Int, reviewId: Int) = throw ShouldNotBeCalledException()

            override fun put(
                businessId: Int,
                reviewId: Int,
                review: Review
            ): SimpleCall<ReviewDetailed> {
                // Unlike post, the returned id is the reviewId the caller passed.
                return SimpleCall(
                    response = ReviewDetailed(id = reviewId, rank = review.rank, review = review.review),
                    errors = listOfNotNull(saveReviewError),
                    responseCode = HttpStatusUtils.getStatus(saveReviewError != null)
                )
            }

            // The multipart body is ignored, so each upload reports the status chosen by
            // uploadPhotoSuccess.
            override fun postPhotos(
                businessId: Int,
                reviewId: Int,
                imagePart: MultipartBody.Part
            ) = SimpleCall(
                response = EmptyResponse(),
                responseCode = HttpStatusUtils.getStatus(!uploadPhotoSuccess)
            )

            override fun getClientPhotos(businessId: Int, page: Int, perPage: Int) =
                throw ShouldNotBeCalledException()
        })
    }

}
