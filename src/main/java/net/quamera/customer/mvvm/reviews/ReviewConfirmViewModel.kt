/*
 * Saves a review, then runs photo deletions and uploads one request at a time, then shows a result
 * sheet. Construction starts the save. On success the returned id goes into savedReviewId, and
 * every later photo request uses it. processNextPhotoOperation takes the next item from the delete
 * queue first, then from the upload queue. Each photo request's success and error callbacks call
 * it again, so the chain ends only when both queues are empty. Only a failed save shows the
 * failure sheet. Closing either sheet finishes the screen with an ExitDataObject.
 */
package net.quamera.customer.mvvm.reviews

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.isMoreThan
import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.customer.R
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.connection.request.cust.reviews.BusinessReviewsRequest
import net.quamera.customer.lib.data.cust.review.Review
import net.quamera.customer.lib.data.cust.review.ReviewDetailed
import net.quamera.customer.lib.data.cust.review.ReviewPhoto
import net.quamera.customer.lib.data.utils.ErrorsUtils
import net.quamera.customer.mvvm.base.BaseLoaderSheetViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.ImageUploadUtils
import net.quamera.customer.utils.NavigationUtils

class ReviewConfirmViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers
) : BaseLoaderSheetViewModel<ReviewConfirmViewModel.EntryDataObject>(resolvers) {

    /**
     * Working copies that removeFirstOrNull drains. The lists in data stay whole, so
     * data.photoUrlsToUpload.size still gives the total for the progress text.
     */
    private val photoUrlsToUploadQueue = data.photoUrlsToUpload.toMutableList()
    private val photoIdsToDeleteQueue = data.photoIdsToDelete.toMutableList()
    /**
     * Set in successSave before any photo request starts, so deletes and uploads target the review
     * that was just saved or edited.
     */
    private var savedReviewId = 0
    /**
     * Pre-incremented before use, so the first upload shows 1 rather than 0.
     */
    private var currentUploadPhotoIndex = 0

    /**
     * The save runs as soon as the view model is constructed, with the loading text set first.
     */
    init {
        updateLoadingParams(R.string.loading)
        requestSaveReview()
    }

    private fun requestSaveReview() {
        // With a reviewId the code uses put, and falls back to post when put returns null. Without
        // a reviewId it always posts.
        val endpoint = getRequestEndpoint<BusinessReviewsRequest>().let {
            if (data.reviewId != null) {
                it.put(data.businessId, data.reviewId, data.review)
                    ?: it.post(data.businessId, data.review)
            } else {
                it.post(data.businessId, data.review)
            }
        }
        resolve(
            requestCall = endpoint,
            callback = ::successSave,
            false,
            errorCallback = ::failureSave,
            false,
        )
    }

    private fun successSave(response: ReviewDetailed) {
        savedReviewId = response.id
        // Analytics fire only for new reviews, not for edits.
        if (data.reviewId == null) {
            analyticsResolver.reportReviewSubmitted(data.review.rank, data.businessId)
        }
        processNextPhotoOperation()
    }

    private fun failureSave(response: BaseResponse) {
        showFailureResult(response)
    }

    private fun processNextPhotoOperation() {
        // Each branch removes one item and starts its request inside let, so the branch matches
        // when an item existed. For example, one delete and two uploads run as: delete, upload 1
        // of 2, upload 2 of 2, then success.
        when {
            // Delete photos first
            photoIdsToDeleteQueue.removeFirstOrNull()?.let { requestDeletePhoto(it) } != null -> {}

            // Upload new photos
            photoUrlsToUploadQueue.removeFirstOrNull()?.let {
                // With three URLs queued, the second upload formats the progress string with 2 and
                // 3.
                updateLoadingParams(
                    text = StringUtils.formatSafe(
                        getString(R.string.review_upload_photo_progress),
                        ++currentUploadPhotoIndex,
                        data.photoUrlsToUpload.size,
                    )
                )
                requestUploadPhoto(it)
            } != null -> {}

            else -> showSuccessResult()
        }
    }

    /**
     * Both callbacks continue the chain, so a failed deletion is skipped and does not block the
     * uploads or the success sheet.
     */
    private fun requestDeletePhoto(photoId: Int) {
        resolve(
            requestCall = getRequestEndpoint<BusinessReviewsRequest>().delete(
                businessId = data.businessId,
                reviewId = savedReviewId,
                photoId = photoId
            ),
            callback = { processNextPhotoOperation() },
            false,
            errorCallback = { processNextPhotoOperation() },
        )
    }

    /**
     * As with deletion, an upload error just moves on to the next item.
     */
    private fun requestUploadPhoto(url: String) {
        resolve(
            requestCall = getRequestEndpoint<BusinessReviewsRequest>().postPhotos(
                businessId = data.businessId,
                reviewId = savedReviewId,
                imagePart = ImageUploadUtils.getImagePart(url)
            ),
            callback = { processNextPhotoOperation() },
            false,
            errorCallback = { processNextPhotoOperation() },
        )
    }

    /**
     * The title depends on whether this was a new review or an edit. The paragraph uses the same
     * description string in both cases, formatted with businessName.
     */
    private fun showSuccessResult() {
        showResult(
            loaderSheetParams = LoaderSheetParams.Result(
                text = getString(if (data.reviewId == null) R.string.review_added else R.string.review_edited),
                paragraph = StringUtils.formatSafe(
                    format = getString(R.string.review_added_description),
                    data.businessName
                ),
                type = LoaderSheetParams.Result.Type.Success,
                exitMode = LoaderSheetParams.Result.ExitMode.Close {
                    // Asks the caller to show the review dialog when
                    // isMoreThan(GOOGLE_PLAY_REVIEW_THRESHOLD) holds for the rank.
                    finishWithResult(
                        ExitDataObject(
                            shouldShowGoogleReviewDialog = data.review.rank.isMoreThan(
                                GOOGLE_PLAY_REVIEW_THRESHOLD
                            )
                        ).applyResultOk()
                    )
                }
            )
        )
    }

    private fun showFailureResult(errorResponse: BaseResponse) {
        // Error details come only from a RequestConnectionException. An empty error string becomes
        // a null paragraph, so the sheet shows just the generic title.
        val exception = errorResponse.exception as? RequestConnectionException
        val errorMessage = ErrorsUtils
            .getErrorsAsString(exception?.errors)
            .takeIf { it.isNotEmpty() }
        showResult(
            loaderSheetParams = LoaderSheetParams.Result(
                text = getString(R.string.something_went_wrong_try_again),
                paragraph = errorMessage,
                type = LoaderSheetParams.Result.Type.Failure,
                exitMode = LoaderSheetParams.Result.ExitMode.Close {
                    // The result is marked false, unlike the success path, which uses
                    // applyResultOk.
                    finishWithResult(
                        ExitDataObject().applyResult(false)
                    )
                }
            )
        )
    }

    class EntryDataObject(
        val review: Review,
        val reviewId: Int?,
        val businessId: Int,
        val businessName: String?,
        photosToUpload: List<ReviewPhoto>,
        photosToDelete: List<ReviewPhoto>,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.REVIEW_CONFIRM
    ) {
        /**
         * Photos without a url are not uploaded.
         */
        val photoUrlsToUpload: List<String> = photosToUpload.mapNotNull { it.url }
        /**
         * Ids that fail isMoreThanZero, such as 0, are dropped, so no delete request is sent for
         * them.
         */
        val photoIdsToDelete: List<Int> = photosToDelete.mapNotNull { photo ->
            photo.id.takeIf { it.isMoreThanZero() }
        }
    }

    class ExitDataObject(
        val shouldShowGoogleReviewDialog: Boolean = false
    ) : BaseExitDataObject() {
    }

    companion object {
        /**
         * Compared against review.rank when building the success exit result.
         */
        const val GOOGLE_PLAY_REVIEW_THRESHOLD = 3
    }
}
