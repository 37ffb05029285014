/*
 * Backs a form for writing a new business review or editing an existing one, with a star rating,
 * text and up to six photos. The init block picks one of three entry modes, which fixes the
 * business id, analytics source, edited review, appointment id and secret, and seeds the form
 * state. The review text lives in Compose snapshot state, while photos, stars and appointment
 * details live in StateFlows; all four feed uiState through createUiState. Added and removed
 * photos are only queued, and are sent to the server after the review itself is saved. After that
 * the progress dialog is hidden, a toast is shown and the screen finishes, possibly through the
 * Google Play review dialog first.
 */
package net.quamera.customer.mvvm.reviews

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import net.quamera.customer.R
import net.quamera.customer.basic.android.utils.file.FileUtils
import net.quamera.customer.basic.logic.utils.analytics.features.reviews.CustomerReviewActionEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.reviews.CustomerReviewActionScreenName
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.data.ImageCropMode
import net.quamera.customer.features.reviews.api.analytics.CustomerReviewActionEventSource
import net.quamera.customer.features.reviews.api.domain.model.Review
import net.quamera.customer.features.reviews.api.domain.model.ReviewPhoto
import net.quamera.customer.features.reviews.api.navigation.ReviewFormEntryDataObject
import net.quamera.customer.features.reviews.api.navigation.ReviewFormExitDataObject
import net.quamera.customer.lib.connection.request.cust.BusinessDetailsRequest
import net.quamera.customer.lib.connection.request.cust.reviews.BusinessReviewsRequest
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.ImageCaptureUtils
import net.quamera.customer.utils.ImageUploadUtils
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.textResource
import java.io.File
import java.time.LocalDateTime

class ReviewFormViewModel(
    data: ReviewFormEntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<ReviewFormEntryDataObject>(resolvers) {

    companion object {
        /**
         * Only ratings strictly above this value, meaning 4 or 5 stars, try to show the Google
         * Play review dialog before the screen finishes.
         */
        const val GOOGLE_PLAY_REVIEW_RANK_THRESHOLD = 3
    }

    /**
     * Set by onSaveClicked and cleared once requestSaveReview returns, whether it succeeded or
     * failed, so repeated taps during a save start no second request.
     */
    private var isSaving = false

    /**
     * Photos picked on the device get id 0 and a local file path as url. They are uploaded after
     * the save, and their files are deleted when they are removed or when the ViewModel is
     * cleared.
     */
    private val photosToUpload = mutableListOf<ReviewPhoto>()
    /**
     * Server photos (positive id) that the user removed; they are deleted on the server after the
     * review is saved. Neither list is a flow, but every change to them goes with a photos.update,
     * so uiState still recomputes saveEnabled.
     */
    private val photosToDelete = mutableListOf<ReviewPhoto>()

    private val appointmentData = MutableStateFlow(AppointmentData())
    private val photos = MutableStateFlow<List<ReviewPhoto>>(emptyList())
    private val selectedStarsCount = MutableStateFlow(0)

    /**
     * Compose state so that snapshotFlow in uiState can observe edits; it is written only through
     * onReviewTextChanged and the Edit prefill.
     */
    var reviewText by mutableStateOf("")
        private set

    /**
     * This initializer runs before the init block below, so initialValue is built from empty
     * defaults. The values that init seeds reach uiState through the four combined sources.
     */
    val uiState: StateFlow<UiState> = combineAsStateInViewModelScope(
        snapshotFlow { reviewText },
        photos,
        selectedStarsCount,
        appointmentData,
        initialValue = createUiState(
            reviewText, photos.value, selectedStarsCount.value, appointmentData.value
        )
    ) { reviewText, photos, selectedStarsCount, appointmentData ->
        createUiState(reviewText, photos, selectedStarsCount, appointmentData)
    }

    /**
     * Each of these vals is assigned exactly once in every branch of the when in init, as Kotlin
     * requires for definite assignment.
     */
    private val businessId: Int
    private val reviewSource: CustomerReviewActionEventSource
    private val editedReview: Review?
    private val appointmentId: Int?
    private val secret: String?

    init {
        when (val mode = data.mode) {
            is ReviewFormEntryDataObject.Mode.Basic -> {
                businessId = mode.business.id
                reviewSource = mode.reviewSource
                editedReview = null
                appointmentId = mode.appointmentId
                secret = null

                // moreServicesText counts only the services after the first, so three service
                // names give the template with 2.
                appointmentData.value = AppointmentData(
                    businessName = mode.business.name,
                    date = mode.appointmentDate,
                    firstServiceName = mode.serviceNames.firstOrNull(),
                    moreServicesText = prepareMoreServicesText(mode.serviceNames.size),
                )
            }

            is ReviewFormEntryDataObject.Mode.Edit -> {
                businessId = mode.business.id
                reviewSource = mode.reviewSource
                editedReview = mode.review
                appointmentId = null
                secret = null

                // Prefilling from the existing review is what createUiState compares against to
                // decide whether anything changed.
                reviewText = mode.review.review
                selectedStarsCount.value = mode.review.rank
                photos.value = mode.review.photos.toPersistentList()

                appointmentData.value = AppointmentData(
                    businessName = mode.business.name,
                    date = mode.review.appointmentDate,
                    firstServiceName = mode.review.services.firstOrNull()?.name,
                    moreServicesText = prepareMoreServicesText(mode.review.services.size),
                )
            }

            is ReviewFormEntryDataObject.Mode.DeepLink -> {
                businessId = mode.businessId
                reviewSource = mode.reviewSource
                editedReview = null
                appointmentId = null
                secret = mode.secret

                // Only the business id is known in this mode, so the name is fetched. Until it
                // arrives appointmentData keeps its defaults, and a failed request leaves the name
                // empty through orEmpty.
                viewModelScope.launch {
                    val businessName = requestBusinessName()
                    appointmentData.value = AppointmentData(
                        businessName = businessName.orEmpty()
                    )
                }
            }
        }

        // The started event is reported only for new reviews, while ViewOpened is reported in
        // every mode.
        if (editedReview == null) {
            analyticsResolver.reportReviewStarted(businessId, reviewSource.source.value)
        }
        reportEvent(CustomerReviewActionEventAction.ViewOpened)
    }

    override fun backPressed() {
        reportEvent(CustomerReviewActionEventAction.CancelClicked)
        // Cancelling finishes without applyResultOk, unlike a successful save, so the caller can
        // tell the two apart.
        finishWithResult(ReviewFormExitDataObject())
    }

    override fun onCleared() {
        // Files of photos still queued for upload are deleted here, so picked images that were
        // never saved do not remain on disk.
        photosToUpload.forEach { photo ->
            FileUtils.tryDeleteFile(File(photo.url))
        }

        super.onCleared()
    }

    private fun createUiState(
        reviewText: String,
        photos: List<ReviewPhoto>,
        selectedStarsCount: Int,
        appointmentData: AppointmentData
    ): UiState {
        // Six is the photo limit, matching the checks in onAddPhotoClicked.
        val canAddPhotos = photos.size < 6
        val ratingWasSelected = selectedStarsCount > 0

        // When editing, a rating must be set and something must differ from the stored review. For
        // example, with a stored rank of 4 and the same text, tapping the fourth star again leaves
        // save disabled until a photo is added or removed.
        val saveEnabled = if (editedReview != null) {
            ratingWasSelected && (
                    editedReview.review != reviewText ||
                            editedReview.rank != selectedStarsCount ||
                            photosToDelete.isNotEmpty() ||
                            photosToUpload.isNotEmpty()
                    )
        } else {
            ratingWasSelected
        }

        val headerTitleResId =
            if (editedReview != null) R.string.review_edit_review
            else R.string.review_add_your_review

        return UiState(
            headerTitleResId = headerTitleResId,
            selectedStarsCount = selectedStarsCount,
            appointmentData = appointmentData,
            photoUrls = photos.map { it.url }.toImmutableList(),
            canAddPhotos = canAddPhotos,
            saveEnabled = saveEnabled,
        )
    }

    /**
     * Zero or one service needs no suffix; four services give the template with 3.
     */
    private fun prepareMoreServicesText(servicesNamesCount: Int): TextResource? {
        if (servicesNamesCount <= 1) {
            return null
        }
        return textResource(R.string.and_more_template, servicesNamesCount - 1)
    }

    private suspend fun requestBusinessName(): String? {
        val request = getRequestEndpoint(BusinessDetailsRequest::class.java)
        // getOrNull turns a failed request into null, so the caller ends up with an empty name
        // rather than an error.
        val response = resolve(request.get(businessId, cacheResolver.gender)).getOrNull()
        return response?.businessDetails?.name
    }

    fun onReviewTextChanged(text: String) {
        this.reviewText = text
    }

    /**
     * Star indexes are zero-based, so tapping index 2 selects 3 stars.
     */
    fun onStarClicked(index: Int) {
        selectedStarsCount.value = index + 1
    }

    fun onAddPhotoClicked() {
        val photosSize = photos.value.size
        // With 4 photos there are 2 free slots, so the multi picker is used and take(2) keeps only
        // the first two images picked. With 5 photos only one slot is left, so the single picker
        // is used.
        if (photosSize < 6) {
            val type: ImageCaptureUtils.Type =
                if (6 - photosSize > 1) {
                    ImageCaptureUtils.Type.Multi(
                        onImagesReady = { imageUrls: List<String> ->
                            val newPhotos = imageUrls.take(6 - photosSize).map { ReviewPhoto(0, it) }
                            photosToUpload.addAll(newPhotos)
                            photos.update { it + newPhotos }
                        }
                    )
                } else {
                    ImageCaptureUtils.Type.Single(
                        onImageReady = { imageUrl: String ->
                            val newPhoto = ReviewPhoto(0, imageUrl)
                            photosToUpload.add(newPhoto)
                            photos.update { it + newPhoto }
                        }
                    )
                }
            utilsResolver.startImageCaptureActivity(
                type = type,
                imageCropMode = ImageCropMode.MODE_NO_CROPPING,
                mode = ImageCaptureUtils.Mode.SELECT,
            )
        } else {
            showWarningToast(R.string.review_photo_limit_reached)
        }
    }

    fun onRemovePhotoClicked(photoUrl: String) {
        // Photos are matched by url; an unknown url does nothing.
        val photo = photos.value.find { it.url == photoUrl } ?: return

        // Photos already saved on the server have a positive id
        if (photo.id > 0) {
            photosToDelete.add(photo)
        } else {
            // A photo that was never uploaded only needs to leave the upload queue, and its local
            // file is deleted straight away.
            photosToUpload.remove(photo)
            FileUtils.tryDeleteFile(File(photo.url))
        }

        photos.update { it - photo }
    }

    fun onSaveClicked() {
        if (isSaving) {
            return
        }
        isSaving = true

        viewModelScope.launch {
            requestSaveReview()
            isSaving = false
        }
    }

    private suspend fun requestSaveReview() {
        // The star count is read once, so the request, the analytics and the Google Play threshold
        // all use the same value.
        val selectedStarsCount = selectedStarsCount.value

        // Fully qualified because the imported Review is the domain model, while the request needs
        // this connection-layer type.
        val review = net.quamera.customer.lib.data.cust.review.Review(
            rank = selectedStarsCount,
            review = reviewText,
            secret = secret,
            appointmentId = appointmentId,
        )

        val request = getRequestEndpoint(BusinessReviewsRequest::class.java)
        // showLoader = false leaves the dialog to this code, so it stays up through the photo
        // requests. It is hidden only on failure or after all photo jobs finish.
        showProgressDialog.postValue(true)
        // Edit mode updates the stored review by its id; the other modes create a new one.
        val response = if (editedReview != null)
            resolve(request.put(businessId, editedReview.id, review), showLoader = false).getOrNull()
        else
            resolve(request.post(businessId, review), showLoader = false).getOrNull()

        // On failure the dialog is hidden and both photo queues are kept, so a later tap on save
        // retries with the same changes.
        if (response == null) {
            showProgressDialog.postValue(false)
            return
        }

        // Analytics uses the rank and text returned by the server, falling back to 0 and an empty
        // string when they are missing.
        val reviewRank = response.rank ?: 0
        val reviewText = response.review ?: ""
        val hasPhotos = photos.value.isNotEmpty()
        reportEvent(
            CustomerReviewActionEventAction.ProceedClicked(
                rating = reviewRank,
                withPhotos = hasPhotos,
                description = reviewText,
            )
        )

        if (editedReview == null) {
            analyticsResolver.reportReviewSubmitted(selectedStarsCount, businessId)
            removeAwaitingAppointment()
        }

        // Photo requests need the review id from the response, which is why they run only after
        // the review is saved; for a new review no id exists before this.
        processPhotoOperations(reviewId = response.id)

        showProgressDialog.postValue(false)
        showSuccessToast()
        finishWithGooglePlayDialogIfNeeded(selectedStarsCount)
    }

    private suspend fun removeAwaitingAppointment() {
        appointmentId?.let { utilsResolver.pendingReviewsRepository.removeAwaitingAppointment(it) }
    }

    private suspend fun processPhotoOperations(reviewId: Int) {
        // Every request is launched at once in viewModelScope, so deletes and uploads run
        // concurrently.
        val deleteOperations = photosToDelete
            .map { it.id }
            .filter { it > 0 }
            .map { viewModelScope.launch { requestDeletePhoto(reviewId, it) } }

        val uploadOperations = photosToUpload
            .map { viewModelScope.launch { requestUploadPhoto(reviewId, it.url) } }

        // Joining deletes before uploads only waits in that order; it does not order the requests
        // themselves.
        deleteOperations.joinAll()
        uploadOperations.joinAll()
    }

    private suspend fun requestDeletePhoto(reviewId: Int, photoId: Int) {
        val request = getRequestEndpoint(BusinessReviewsRequest::class.java)
        val response = request.delete(businessId, reviewId, photoId)
        resolve(response, showLoader = false)
    }

    private suspend fun requestUploadPhoto(reviewId: Int, photoUrl: String) {
        val request = getRequestEndpoint(BusinessReviewsRequest::class.java)
        val response = request.postPhotos(businessId, reviewId, ImageUploadUtils.getImagePart(photoUrl))
        resolve(response, showLoader = false)
    }

    private fun showSuccessToast() {
        showSuccessToast(
            if (editedReview == null) R.string.review_added else R.string.review_edited
        )
    }

    private fun finishWithGooglePlayDialogIfNeeded(selectedStarsCount: Int) {
        if (selectedStarsCount > GOOGLE_PLAY_REVIEW_RANK_THRESHOLD) {
            // The screen finishes from the callback, so the result is delivered after the Google
            // Play dialog attempt ends.
            utilsResolver.googlePlayUtilsTryToShowGoogleReviewDialog(
                callback = { finishWithResult(ReviewFormExitDataObject().applyResultOk()) }
            )
        } else {
            finishWithResult(ReviewFormExitDataObject().applyResultOk())
        }
    }

    /**
     * The screen name follows the mode: leave-review for new reviews and edit-review when
     * editedReview is set.
     */
    private fun reportEvent(eventAction: CustomerReviewActionEventAction) {
        analyticsResolver.reportCustomerReviewAction(
            screenName = if (editedReview == null) {
                CustomerReviewActionScreenName.LEAVE_REVIEW
            } else {
                CustomerReviewActionScreenName.EDIT_REVIEW
            },
            eventAction = eventAction,
            source = reviewSource,
            businessId = businessId,
            null,
            appointmentId = appointmentId
        )
    }

    /**
     * The defaults describe an appointment with nothing known yet, as in DeepLink mode before the
     * name arrives.
     */
    data class AppointmentData(
        val businessName: String = "",
        val date: LocalDateTime? = null,
        val firstServiceName: String? = null,
        val moreServicesText: TextResource? = null,
    )

    /**
     * photoUrls and the other fields are derived solely by createUiState; the UI never sees
     * ReviewPhoto ids.
     */
    data class UiState(
        val headerTitleResId: Int,
        val selectedStarsCount: Int,
        val appointmentData: AppointmentData,
        val photoUrls: ImmutableList<String>,
        val canAddPhotos: Boolean,
        val saveEnabled: Boolean,
    )
}
