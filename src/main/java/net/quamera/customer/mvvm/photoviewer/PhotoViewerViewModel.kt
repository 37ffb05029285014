/*
 * Shows a pageable set of business photos, starting from the images and position in the entry
 * data, and exposes the state the screen draws: the "current/total" header, image URLs, an overlay
 * and whether controls are visible. Moving between pages updates the current position. That
 * position drives the current review, the booking offer, analytics and, near the end of the list,
 * a request for the next page from the photo viewer repository. Photos of review-based types show
 * a review overlay whose expanded state resets on each new review. Other types show a title and
 * description overlay. User actions lead to sharing, reporting, booking or closing with an exit
 * result.
 */
package net.quamera.customer.mvvm.photoviewer

import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.reviews.RatingStarsParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.features.businessprofile.PhotoBusinessProfileEventAction
import net.quamera.customer.features.photoviewer.api.model.Photo
import net.quamera.customer.features.photoviewer.api.model.PhotoType
import net.quamera.customer.features.photoviewer.api.navigation.PhotoViewerEntryDataObject
import net.quamera.customer.features.photoviewer.api.navigation.PhotoViewerExitDataObject
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.ServiceCategory
import net.quamera.customer.lib.data.cust.ReportObjectType
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.mvvm.report.ReportContentViewModel
import net.quamera.customer.utils.DeepLinkUtils
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.textResource
import net.quamera.shared.utils.strings.formatValues

class PhotoViewerViewModel(
    data: PhotoViewerEntryDataObject, resolvers: Resolvers
) : BaseViewModel<PhotoViewerEntryDataObject>(resolvers) {

    private val data = data
    /**
     * `ClientPhotos` and `Review` both map to `CLIENT_PHOTO`, and only that category sends
     * `bookButtonAvailable` in the view event.
     */
    private val photoTypeForAnalytics = when (data.photoType) {
        PhotoType.Portfolio ->
            PhotoBusinessProfileEventAction.PhotoType.PORTFOLIO

        PhotoType.BusinessPhotos ->
            PhotoBusinessProfileEventAction.PhotoType.SPACE

        PhotoType.ServicePhoto -> PhotoBusinessProfileEventAction.PhotoType.SERVICE_PHOTO
        PhotoType.ClientPhotos,
        PhotoType.Review -> PhotoBusinessProfileEventAction.PhotoType.CLIENT_PHOTO
    }

    /**
     * A `Review` viewer only shows the images it was given; `shouldTriggerPagination` returns
     * false for it, so it never requests a page.
     */
    private val dataLoadingEnabled = when (data.photoType) {
        PhotoType.BusinessPhotos, PhotoType.Portfolio, PhotoType.ServicePhoto, PhotoType.ClientPhotos -> true
        PhotoType.Review -> false
    }
    /**
     * When this is null the `contains(...) == true` check fails, so no staffer qualifies and no
     * book button is offered.
     */
    private val activeStafferIds: List<Int>? = data.activeStafferIds

    // Cached service categories are only used when they belong to the same business
    private val businessServices: List<Service>? by lazy {
        // Read once, on first access; a null result makes `resolveBookButtonData` return null for
        // every review.
        if (cacheResolver.getInt("service_categories_business_id") != data.businessId) null
        else {
            cacheResolver.getSerializedObject(
                "service_categories",
                object : TypeToken<List<ServiceCategory>>() {}
            )?.flatMap { it.services.orEmpty() }
        }
    }

    private var isLoading = false
    /**
     * This is the next 1-based page to request. With 20 given images it is 20/20+1 = 2, and with
     * none it is 1, whose result replaces the whole list. With 25 images it is also 2, and that
     * page's result is appended after the first 20, so the 5 extra are dropped.
     */
    private var currentPage = data.images.size / PAGE_SIZE + 1
    /**
     * Null means the total is unknown: the header then counts loaded images, `isLastPage` is
     * false, and `init` requests a page.
     */
    private val totalImagesCount = MutableStateFlow(data.totalImagesCount)
    private val images = MutableStateFlow(data.images)

    /**
     * Clamped into the list bounds, e.g. position 30 with 10 images becomes 9.
     */
    private val currentPosition = MutableStateFlow(data.position.coerceIn(data.images.indices))
    private val isReviewExpanded = MutableStateFlow(false)
    /**
     * Null when the current photo has no review or the position is outside the list.
     */
    private val review = combine(images, currentPosition) { images, position ->
        images.getOrNull(position)?.review
    }.stateInViewModelScope(initialValue = null)

    /**
     * Exposed as received, without the clamping applied to `currentPosition`.
     */
    val initialPosition = data.position

    /**
     * Position 2 with a known total of 45 passes "3" and "45" to `formatValues` with "/"; without
     * a total, the loaded image count is shown instead.
     */
    val headerTitle = combineAsStateInViewModelScope(
        currentPosition, images, totalImagesCount, initialValue = ""
    ) { index, images, totalImagesCount ->
        val total = totalImagesCount ?: images.size
        arrayOf((index + 1).toString(), total.toString()).formatValues("/", false)
    }

    val imageUrls = images.mapAsStateInViewModelScope(initialValue = emptyList()) {
        it.map { it.url }
    }

    private val bookButtonData = review.mapAsStateInViewModelScope(initialValue = null) {
        it?.resolveBookButtonData()
    }

    private val reviewOverlayBase = review.mapAsStateInViewModelScope(initialValue = null) {
        it?.createReviewOverlayBase()
    }

    /**
     * Which overlay flow is used is fixed at construction by the photo type, so the overlay kind
     * never changes while the screen is open.
     */
    val imageOverlay = when (data.photoType) {
        PhotoType.BusinessPhotos,
        PhotoType.Portfolio,
        PhotoType.ServicePhoto -> combineAsStateInViewModelScope(
            images, currentPosition, initialValue = null
        ) { images, position ->
            images.getOrNull(position)?.toDescriptionOverlay()
        }

        // The base overlay is built with `isExpanded = false` and no button; `copy` fills both
        // from their own flows, so toggling expansion does not rebuild the base from the review.
        PhotoType.ClientPhotos,
        PhotoType.Review -> combineAsStateInViewModelScope(
            reviewOverlayBase, isReviewExpanded, bookButtonData, initialValue = null
        ) { review, expanded, button ->
            review?.copy(
                isExpanded = expanded,
                bookButton = button?.let {
                    textResource(
                        R.string.business_reviews_button_book, button.stafferName
                    )
                }
            )
        }
    }

    /**
     * Shared by `backPressed`, `onContainerClicked` and `onZoomStarted`; a hidden state is undone
     * by the back press before it can close the screen.
     */
    val controlsVisible = MutableStateFlow(true)

    init {
        observeCurrentImageForAnalytics()

        // Every change of the current review collapses the overlay, so a newly shown review starts
        // collapsed.
        review.onEach {
            isReviewExpanded.value = false
        }.launchIn(viewModelScope)

        // The first fetch happens when the total is unknown or fewer than four images are loaded
        // (0 + 3 >= size), regardless of the starting position.
        if (
            dataLoadingEnabled && (
                    totalImagesCount.value == null || shouldTriggerPagination(position = 0)
                    )
        ) {
            loadNextImagesPage()
        }
    }

    /**
     * The first back press with controls hidden only shows them; otherwise the screen finishes
     * with an empty exit object.
     */
    override fun backPressed() {
        if (!controlsVisible.value) {
            controlsVisible.value = true
        } else {
            finishWithResult(PhotoViewerExitDataObject())
        }
    }

    /**
     * The dialog callbacks look up the photo at the current position when the button is pressed,
     * not when the dialog opens.
     */
    fun onMoreClicked() {
        navigateTo(
            ConfirmDialogEntryDataObject(
                image = null,
                header = null,
                paragraph = null,
                firstButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.business_details_share),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                    onClick = ::shareCurrentImage
                ),
                secondButton = ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.report),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.Cancel),
                    onClick = ::reportContentClicked
                )
            )
        )
    }

    fun onContainerClicked() {
        controlsVisible.update { !it }
    }

    fun onZoomStarted() {
        controlsVisible.value = false
    }

    fun onCurrentPageChanged(position: Int) {
        currentPosition.value = position
        // The position is stored first because `shouldTriggerPagination` compares against the list
        // that the loaded page will extend.
        if (shouldTriggerPagination(position)) {
            loadNextImagesPage()
        }
    }

    fun onExpandClicked() {
        isReviewExpanded.update { !it }
    }

    fun onBookButtonClicked() {
        // The local `data` holds the book button data for the current review; nothing happens when
        // that review offers no booking.
        val data = bookButtonData.value ?: return

        navigateTo(
            BusinessDetailsViewModel.EntryDataObject(
                businessId = this@PhotoViewerViewModel.data.businessId,
                bookingSource = this@PhotoViewerViewModel.data.bookingSource,
                stafferId = data.stafferId,
                serviceId = data.serviceId,
            )
        )
        // Sent after navigating, with the review and variant that produced the button.
        analyticsResolver.reportPhotoBusinessProfileAction(
            PhotoBusinessProfileEventAction.BookButtonClicked(
                businessId = this@PhotoViewerViewModel.data.businessId,
                reviewId = data.reviewId,
                serviceVariantId = data.variantId,
            )
        )
    }

    /**
     * With 20 loaded images and an unreached total, position 17 triggers a load (17 + 3 >= 20) but
     * 16 does not. `isLoading` keeps a second request from starting while one is pending.
     */
    private fun shouldTriggerPagination(position: Int) =
        dataLoadingEnabled && !isLastPage() && !isLoading && position + PAGINATION_NOTIFY_OFFSET >= images.value.size

    /**
     * An unknown total never counts as the last page, so loading continues until a response
     * supplies a total.
     */
    private fun isLastPage() =
        totalImagesCount.value?.let { it <= images.value.size } ?: false

    private data class BookButtonData(
        val stafferId: Int,
        val stafferName: String,
        val serviceId: Int,
        val variantId: Int,
        val reviewId: Int,
    )

    private fun Photo.toDescriptionOverlay(): ImageOverlay.Description? {
        /**
         * Empty strings count as absent; when both are absent there is no description overlay for
         * this photo.
         */
        val title = this.title?.takeIf { it.isNotEmpty() }
        val description = this.description?.takeIf { it.isNotEmpty() }
        return if (title != null || description != null) {
            ImageOverlay.Description(
                title = title,
                text = description
            )
        } else null
    }

    // Booking is offered only for five-star reviews with a single active staffer
    // and a single service whose variant is still offered by the business
    private fun Photo.Review.resolveBookButtonData(): BookButtonData? {
        // The rank, after `zeroIfLessOrNull`, must be exactly 5.
        val rating = rank.zeroIfLessOrNull()
        if (rating != 5) return null
        // `singleOrNull` yields null for zero or several staffers, and id 0 is rejected, as is a
        // staffer not in the active list.
        val staffer = staff.singleOrNull()
            ?.takeIf { it.id != 0 && activeStafferIds?.contains(it.id) == true }
        val service = services.singleOrNull()
            ?.takeIf { it.id != 0 }
        if (staffer == null || service == null) return null
        // A service without a variant id cannot be booked.
        val variantId = service.variantId ?: return null
        // The business's cached services must contain this service id listing the same variant;
        // otherwise no button.
        val servicesAtBusiness = businessServices
            ?.firstOrNull { it.serviceId == service.id }
            ?.takeIf { it.variants?.any { it.id == variantId } == true }
        return if (servicesAtBusiness != null) BookButtonData(
            stafferId = staffer.id,
            stafferName = staffer.name,
            serviceId = service.id,
            variantId = variantId,
            reviewId = id
        ) else null
    }

    /**
     * A missing creation date becomes an empty string, and empty service and staff names are left
     * out.
     */
    private fun Photo.Review.createReviewOverlayBase(): ImageOverlay.Review {
        return ImageOverlay.Review(
            author = author,
            avatar = avatar,
            date = createdDate?.let { localizationHelperResolver.formatMediumDate(it) }.orEmpty(),
            ratingStars = RatingStarsParams(
                starsSelected = rank.zeroIfLessOrNull(),
                size = RatingStarsParams.Size.SMALL
            ),
            serviceNames = services.map { it.name }.filter { it.isNotEmpty() },
            staffNames = staff.map { it.name }.filter { it.isNotEmpty() },
            reviewText = reviewText,
            isExpanded = false,
            bookButton = null
        )
    }

    private fun observeCurrentImageForAnalytics() {
        // Only the first emission for each photo id is reported. Later `bookButtonData` updates
        // for the same photo are dropped, so `hasButton` is whatever was present at that first
        // emission.
        combine(images, currentPosition, bookButtonData) { images, position, button ->
            images.getOrNull(position)?.let { it to (button != null) }
        }.filterNotNull()
            .distinctUntilChangedBy { (photo) -> photo.id }
            .onEach { (photo, hasButton) ->
                analyticsResolver.reportPhotoBusinessProfileAction(
                    eventAction = PhotoBusinessProfileEventAction.ViewOpened(
                        businessId = data.businessId,
                        photoId = photo.id,
                        photoType = photoTypeForAnalytics,
                        bookButtonAvailable = hasButton.takeIf { photoTypeForAnalytics == PhotoBusinessProfileEventAction.PhotoType.CLIENT_PHOTO },
                    )
                )
            }.launchIn(viewModelScope)
    }

    private fun loadNextImagesPage() {
        val request = utilsResolver.photoViewerRepository.pageRequest(
            photoType = data.photoType,
            businessId = data.businessId,
            page = currentPage,
            perPage = PAGE_SIZE
        )
        // Set before `resolve` so page changes during the request do not start a duplicate fetch.
        isLoading = true
        resolve(
            request.call,
            { data ->
                val page = request.toPage(data)
                // Page 1 replaces the list. A later page keeps the first (page - 1) * 20 items and
                // appends the result, e.g. page 3 keeps 40 and adds the new ones.
                if (currentPage == 1) {
                    images.update { page.images }
                } else {
                    images.update { images -> images.take((currentPage - 1) * PAGE_SIZE) + page.images }
                }
                currentPage++
                totalImagesCount.value = page.totalCount
                isLoading = false
            },
            false,
            {
                // On failure the page number is not advanced, so the next trigger requests the
                // same page again.
                isLoading = false
            }
        )
    }

    private fun shareCurrentImage() {
        images.value.getOrNull(currentPosition.value)?.run {
            // Sharing happens only when the current photo has a URL; the business profile link is
            // added as the accompanying text.
            url?.let { url ->
                utilsResolver.shareUtilsShareImage(
                    imageUrl = url,
                    extraText = DeepLinkUtils.getBusinessProfileLink(
                        data.businessId,
                        cacheResolver,
                    )
                )
            }
        }
    }

    private fun reportContentClicked() {
        images.value.getOrNull(currentPosition.value)?.run {
            // Review-based types report the review rather than the photo, and do nothing when the
            // current photo has no review.
            when (data.photoType) {
                PhotoType.BusinessPhotos,
                PhotoType.Portfolio -> navigateToReport(ReportObjectType.IMAGE, id)

                PhotoType.ServicePhoto -> navigateToReport(ReportObjectType.SERVICE_PHOTO, id)
                PhotoType.ClientPhotos,
                PhotoType.Review -> review?.let { navigateToReviewReport(it.id) }
            }
        }
    }

    private fun navigateToReport(objectType: ReportObjectType, objectId: Int) {
        navigateTo(
            ReportContentViewModel.EntryDataObject(
                type = objectType,
                id = objectId
            )
        )
    }

    private fun navigateToReviewReport(objectId: Int) {
        navigateTo(
            ReportContentViewModel.EntryDataObject(
                type = ReportObjectType.REVIEW,
                id = objectId
            )
        )
    }

    /**
     * `Description` is used for business, portfolio and service photos, `Review` for client and
     * review photos; the screen picks the layout from the subtype.
     */
    sealed class ImageOverlay {
        data class Description(val title: String?, val text: String?) : ImageOverlay()

        data class Review(
            val author: String,
            val avatar: String,
            val date: String,
            val ratingStars: RatingStarsParams,
            val serviceNames: List<String>,
            val staffNames: List<String>,
            val reviewText: String,
            val isExpanded: Boolean,
            val bookButton: TextResource?,
        ) : ImageOverlay()
    }

    companion object {
        /**
         * Also used to derive the starting page and the trim offset when appending pages, so
         * changing it affects both.
         */
        private const val PAGE_SIZE = 20
        /**
         * Loading starts once the current position is within this many images of the loaded end.
         */
        private const val PAGINATION_NOTIFY_OFFSET = 3
    }
}
