/*
 * Runs a review screen for one booking. start stores the ids and loads appointment details to
 * build a two-line summary, or closes the screen if there is no usable booking or the load fails.
 * The user picks stars, writes text and may attach up to six photos, all held in state flows the
 * UI observes. Submitting validates, posts the review, uploads any photos in parallel with its new
 * id, then reports analytics and finishes with an OK result. The pop-up notification, if one was
 * given, is marked REJECTED on back press and USED on the success path.
 */
package net.quamera.customer.mvvm.reviews

import androidx.lifecycle.viewModelScope
import java.io.Serializable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.isMoreThan
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.ui.forms.FormLayoutParams.ValidationState
import net.quamera.common.ui.reviews.RatingStarsParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionScreenName
import net.quamera.customer.data.ImageCropMode
import net.quamera.customer.lib.connection.request.cust.PopUpNotificationActionRequest
import net.quamera.customer.lib.connection.request.cust.appointment.AppointmentDetailsRequest
import net.quamera.customer.lib.connection.request.cust.reviews.BusinessReviewsRequest
import net.quamera.customer.lib.connection.response.cust.appointment.AppointmentResponse
import net.quamera.customer.lib.data.business.AppointmentType
import net.quamera.customer.lib.data.cust.notifications.PopUpNotificationAction
import net.quamera.customer.lib.data.cust.review.Review
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.ImageCaptureUtils
import net.quamera.customer.utils.ImageUploadUtils
import net.quamera.customer.utils.NavigationUtils

class ReviewEncouragementViewModel :
    BaseViewModel<ReviewEncouragementViewModel.EntryDataObject>() {

    /**
     * Holds -1 until start copies the entry data; reportEvent sends it as the subbooking id.
     */
    private var subbookingId = -1
    private var businessId = -1
    /**
     * reportEvent reads this, so start must run before any event is reported, including from
     * backPressed; otherwise the lateinit access throws.
     */
    private lateinit var reviewSource: String
    private var popUpNotificationId: Int? = null

    /**
     * starsSelected of 0 means no star chosen, which validate treats as missing; onStarClicked is
     * passed in so the stars widget writes back through this flow.
     */
    val ratingStarsParams =
        MutableStateFlow(
            RatingStarsParams(
                starsSelected = 0,
                size = RatingStarsParams.Size.LARGE,
                onStarClicked = ::onStarClicked,
            )
        )
    val reviewText = MutableStateFlow("")
    val appointmentText = MutableStateFlow("")
    val validationState = MutableStateFlow<ValidationState>(ValidationState.Normal())
    /**
     * A Set, so picking the same URL twice keeps one entry; += and -= assign a new set, which
     * makes the flow emit to observers.
     */
    val photosUrls = MutableStateFlow<Set<String>>(emptySet())

    /**
     * One-shot signal the UI consumes to shake the stars, sent only from validate when no star is
     * selected.
     */
    val shakeStarsEvent = Channel<Unit>()

    /**
     * Closes without applyResultOk, so the caller gets a result that is not marked OK.
     */
    override fun backPressed() {
        requestPopUpNotificationActionIfNeeded(PopUpNotificationAction.REJECTED)
        reportEvent(CustomerTemporaryActionEventAction.CANCEL_CLICKED)
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        businessId = data.businessId
        subbookingId = data.subbookingId
        reviewSource = data.reviewSource
        popUpNotificationId = data.popUpNotificationId

        // When letMoreThanZero yields null, the screen closes at once with an empty exit result
        // and no request is made.
        subbookingId.letMoreThanZero { requestAppointmentDetails(it) } ?: finishWithResult(ExitDataObject())
    }

    fun onReviewTextChanged(text: String) {
        reviewText.value = text
        clearError()
    }

    fun onAddPhotoClicked() {
        // The limit is checked only when the button is tapped; with six photos already added a
        // toast is shown instead of the picker.
        if (photosUrls.value.size < MAX_ADDED_PHOTOS_COUNT) {
            utilsResolver.startImageCaptureActivity(
                ImageCaptureUtils.Type.Single(
                    onImageReady = { photoUrl ->
                        photosUrls.value += photoUrl
                    },
                ),
                ImageCropMode.MODE_NO_CROPPING,
                ImageCaptureUtils.Mode.SELECT,
                ImageCaptureUtils.ExtraConfiguration(true),
            )
        } else {
            showErrorToast(R.string.review_photo_limit_reached)
        }
    }

    fun onRemovePhotoClicked(url: String) {
        photosUrls.value -= url
    }

    fun onShareFeedbackClicked() {
        if (validate()) {
            createAndSaveReview()
        }
    }

    /**
     * Takes the same success path as submitting, but posts no review.
     */
    fun onDidNotAttendClicked() {
        reportEvent(CustomerTemporaryActionEventAction.DIDNT_ATTEND_CLICKED)
        showSuccessInfoAndFinish()
    }

    /**
     * On success the summary text is built before VIEW_OPENED is reported; any request error
     * closes the screen.
     */
    private fun requestAppointmentDetails(subbookingId: Int) {
        resolve(
            requestCall = getRequestEndpoint<AppointmentDetailsRequest>().getLegacy(
                appointmentType = AppointmentType.SINGLE,
                appointmentId = subbookingId,
            ),
            callback = { response ->
                prepareAppointmentText(response)
                reportEvent(CustomerTemporaryActionEventAction.VIEW_OPENED)
            },
            errorCallback = { finishWithResult(ExitDataObject()) },
        )
    }

    private fun prepareAppointmentText(response: AppointmentResponse) {
        // If the response has no appointment details, appointmentText stays empty.
        response.appointmentDetails?.let { appointmentDetails ->
            val businessNameAndDate = StringUtils.format2Values(
                value1 = appointmentDetails.business?.name.orEmpty(),
                value2 = localizationHelperResolver.formatMediumDate(appointmentDetails.bookedFromAsDate),
                format = StringUtils.Format2Values.DOT_WITH_SPACES,
            )
            val firstServiceName = appointmentDetails.subbookings?.firstOrNull()?.service?.name.orEmpty()
            // "and more" suffix is appended only when there is more than one subbooking
            val firstServiceAndAndMore = appointmentDetails.subbookings?.size?.minus(1)
                ?.takeIf { it > 0 }
                ?.let {
                    StringUtils.format2Values(
                        value1 = firstServiceName,
                        value2 = StringUtils.formatSafe(getString(R.string.and_more_template), it),
                        format = StringUtils.Format2Values.SPACE,
                    )
                } ?: firstServiceName

            // First line is business name and medium date joined by a dot, second line is the
            // service part.
            appointmentText.value = StringUtils.format2Values(
                value1 = businessNameAndDate,
                value2 = firstServiceAndAndMore,
                format = StringUtils.Format2Values.TWO_LINES,
            )
        }
    }

    private fun requestPopUpNotificationActionIfNeeded(
        popUpNotificationAction: PopUpNotificationAction,
    ) {
        // Acts only for a non-null id that letMoreThanZero accepts; the response is ignored and no
        // error callback is passed here.
        popUpNotificationId?.let { popUpNotificationId ->
            popUpNotificationId.letMoreThanZero { notificationId ->
                resolve(
                    requestCall = getRequestEndpoint<PopUpNotificationActionRequest>().put(
                        id = notificationId,
                        action = popUpNotificationAction,
                    ),
                    callback = {},
                )
            }
        }
    }

    /**
     * Both a non-empty text and a non-zero star count are required; whitespace-only text passes
     * the length check. Example: 3 stars with empty text shows the error message without a shake.
     */
    private fun validate(): Boolean {
        return if (
            reviewText.value.length > 0 &&
            ratingStarsParams.value.starsSelected != 0
        ) {
            true
        } else {
            if (ratingStarsParams.value.starsSelected == 0) {
                shakeStarsEvent.sendInViewModelScope(Unit)
            }
            validationState.value = ValidationState.Error(
                getString(R.string.review_encouragement_validation_message)
            )

            false
        }
    }

    /**
     * The review is posted first because photo uploads need the id it returns.
     */
    private fun createAndSaveReview() {
        resolve(
            requestCall = getRequestEndpoint<BusinessReviewsRequest>().post(
                businessId = businessId,
                review = Review(
                    rank = ratingStarsParams.value.starsSelected,
                    review = reviewText.value,
                ),
            ),
            callback = { reviewDetailed ->
                uploadPhotosIfNeeded(reviewDetailed.id) {
                    reviewDetailed.rank?.let {
                        // The store review dialog is tried only when isMoreThan(4) holds for the
                        // returned rank; a null rank skips it.
                        if (it.isMoreThan(4)) {
                            utilsResolver.googlePlayUtilsTryToShowGoogleReviewDialog()
                        }
                    }
                    // The returned rank and review are reported, not the local values; a null
                    // rating is dropped by reportEvent.
                    reportEvent(
                        eventAction = CustomerTemporaryActionEventAction.PROCEED_CLICKED,
                        additionalProperties = mapOf(
                            "rating" to reviewDetailed.rank,
                            "description" to BasicEventUtils.trimPropertyValueToMax100Signs(reviewDetailed.review),
                            "with_photos" to photosUrls.value.isNotEmpty(),
                        ),
                    )
                    showSuccessInfoAndFinish()
                }
            },
        )
    }

    /**
     * callback runs exactly once, either directly when there are no photos or after every upload
     * finishes.
     */
    private fun uploadPhotosIfNeeded(reviewId: Int, callback: () -> Unit) {
        if (photosUrls.value.isNotEmpty()) {
            viewModelScope.launch {
                showProgressDialog.postValue(true)
                // Each non-empty URL becomes its own async upload and awaitAll waits for all of
                // them; since uploadPhoto resumes on error too, one failed upload neither cancels
                // the others nor blocks the callback.
                photosUrls.value.mapNotNull { photoUrl ->
                    StringUtils.letNotEmpty(photoUrl) {
                        async { uploadPhoto(it, reviewId) }
                    }
                }.awaitAll()
                showProgressDialog.postValue(false)

                callback()
            }
        } else {
            callback()
        }
    }

    private suspend fun uploadPhoto(url: String, reviewId: Int) {
        // Bridges the callback-based resolve into a suspend call; success and error both resume
        // with Unit, so a failed upload is not surfaced to the caller.
        suspendCoroutine<Unit> { continuation ->
            resolve(
                getRequestEndpoint<BusinessReviewsRequest>().postPhotos(
                    businessId = businessId,
                    reviewId = reviewId,
                    imagePart = ImageUploadUtils.getImagePart(url),
                ),
                {
                    continuation.resume(Unit)
                },
                false,
                {
                    continuation.resume(Unit)
                }
            )
        }
    }

    /**
     * Shared by the submit and did-not-attend paths: toast, mark the notification USED, then
     * finish with an OK result.
     */
    private fun showSuccessInfoAndFinish() {
        showSuccessToast(R.string.review_thanks)
        requestPopUpNotificationActionIfNeeded(PopUpNotificationAction.USED)

        finishWithResult(ExitDataObject().applyResultOk())
    }

    private fun onStarClicked(index: Int) {
        // The widget's index is turned into a star count by adding one, so index 0 selects 1 star;
        // any earlier validation error is cleared.
        ratingStarsParams.update { it.copy(starsSelected = index + 1) }

        clearError()
    }

    private fun clearError() {
        validationState.value = ValidationState.Normal()
    }

    private fun reportEvent(
        eventAction: CustomerTemporaryActionEventAction,
        additionalProperties: Map<String, Serializable?>? = null,
    ) {
        // Base properties sent with every event; keys from additionalProperties overwrite these on
        // collision via putAll.
        val properties = mutableMapOf<String, Serializable?>(
            "subbooking_id" to BasicEventUtils.getIdWithPrefix(
                id = subbookingId,
                cacheResolver = cacheResolver,
            ),
            "Review_Source" to reviewSource,
        )
        additionalProperties?.let { properties.putAll(it) }

        // Null values are filtered out before the cast, so the map passed on holds only non-null
        // Serializable values.
        analyticsResolver.reportCustomerTemporaryAction(
            screenName = CustomerTemporaryActionScreenName.LEAVE_REVIEW,
            eventAction = eventAction,
            additionalProperties = properties.filterValues { it != null } as Map<String, Serializable>,
        )
    }

    /**
     * All four fields are copied into the view model's own fields by start.
     */
    data class EntryDataObject(
        val businessId: Int,
        val subbookingId: Int,
        val reviewSource: String,
        val popUpNotificationId: Int?,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.REVIEW_ENCOURAGEMENT,
    )

    class ExitDataObject : BaseExitDataObject()

    companion object {
        /**
         * Upper bound on photos checked in onAddPhotoClicked.
         */
        private const val MAX_ADDED_PHOTOS_COUNT = 6
    }
}
