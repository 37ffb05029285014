/*
 * Backs a full-screen photo swiper for a business, fed by one of three entry kinds: the business's
 * own images, client photos from reviews, or the photos of a single review. The current images
 * list and position are held in state flows, and the header, URLs, overlay and analytics are
 * derived from them. Swiping calls onCurrentPageChanged, which moves the position and may fetch
 * the next page of 20 into the same list. For review-backed photos, a booking button can appear
 * for five-star reviews whose one staffer and one service still match the business; an experiment
 * assignment picks where that button leads. On back, the loaded images are returned to the caller.
 */
package net.quamera.customer.mvvm.photoswipe

import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.reviews.RatingStarsParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.features.businessprofile.PhotoBusinessProfileEventAction
import net.quamera.customer.lib.connection.request.cust.BusinessImagesRequest
import net.quamera.customer.lib.connection.request.cust.reviews.BusinessReviewsRequest
import net.quamera.customer.lib.connection.response.cust.RemoteImagesResponse
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.ServiceCategory
import net.quamera.customer.lib.data.business.BusinessImage
import net.quamera.customer.lib.data.business.ImageCategory
import net.quamera.customer.lib.data.cust.RemoteImage
import net.quamera.customer.lib.data.cust.ReportObjectType
import net.quamera.customer.lib.data.cust.review.ClientPhoto
import net.quamera.customer.lib.data.cust.review.ReviewDetailed
import net.quamera.customer.lib.data.cust.review.ReviewPhoto
import net.quamera.customer.lib.data.cust.review.ReviewSimplified
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.mvvm.report.ReportContentViewModel
import net.quamera.customer.utils.DeepLinkUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.TimeSlotsNavigationUtils
import net.quamera.customer.utils.featuremanagement.Experiments
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.customer.utils.views.ReviewUtils
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.textResource
import retrofit2.Call

class BusinessPhotosSwipeViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<BusinessPhotosSwipeViewModel.EntryDataObject>(resolvers) {

    /**
     * Set in init from the entry kind. BIZ_PHOTO maps to SPACE, INSPIRATION maps to PORTFOLIO, any
     * other business category gives null, and both review kinds give CLIENT_PHOTO.
     */
    private val photoTypeForAnalytics: PhotoBusinessProfileEventAction.PhotoType?
    private val dataLoadingEnabled: Boolean
    /**
     * Null or missing ids make resolveBookButtonData return null, so no booking button is offered.
     */
    private val activeStafferIds = data.activeStafferIds

    /**
     * Backing property is nullable - initially null until we handle experiment assignment.
     */
    private var bookButtonExperimentVariant: BookButtonExperimentVariant? = null

    /**
     * The flag is read once, on the first eligibility check, and kept for the life of the view
     * model.
     */
    private val bookWithStaffFromReviewPhotosEnabled: Boolean by lazy {
        externalToolsResolver.featureFlagsGet(
            FeatureFlags.FEATURE_BOOK_WITH_STAFF_FROM_REVIEW_PHOTOS
        )
    }
    /**
     * Cached service categories are used only when the cache was filled for this same business;
     * otherwise this is null and no booking button can be built. Services from all categories are
     * flattened into one list, and a category with null services adds nothing.
     */
    private val businessServices: List<Service>? by lazy {
        if (cacheResolver.getInt("service_categories_business_id") == data.businessId) {
            cacheResolver.getSerializedObject(
                "service_categories",
                object : TypeToken<ArrayList<ServiceCategory>?>() {}
            )?.flatMap { it.services ?: emptyList() }
        } else null
    }

    /**
     * Derived from how many images the caller already has, at 20 per page: 0 images gives page 1,
     * and 40 images gives page 3. Page 1 replaces the list in requestData, and later pages append
     * to it.
     */
    private var currentPage = (data.images.size / 20) + 1
    private var isLoading = false

    /**
     * Null means the total is unknown, which forces a load in init. It also makes isLastPage
     * report false.
     */
    private val totalImagesCount = MutableStateFlow(data.totalImagesCount)
    private val images = MutableStateFlow(data.images)
    /**
     * An empty images list gives position 0. A position past either end is clamped, so 7 with 5
     * images becomes 4.
     */
    private val currentPosition = MutableStateFlow(data.position.coerceIn(0, (data.images.size - 1).coerceAtLeast(0)))
    private val isReviewExpanded = MutableStateFlow(false)

    private val review = when (data) {
        is EntryDataObject.BusinessImages -> emptyFlow<ReviewSimplified?>()

        is EntryDataObject.ClientPhotos ->
            combine(images, currentPosition) { imageList, position ->
                (imageList.getOrNull(position) as? ClientPhoto)?.reviewData
            }

        is EntryDataObject.ReviewPhotos -> flowOf(data.review)
    }.stateInViewModelScope(null)

    /**
     * This is the raw entry position, not the clamped value held in currentPosition.
     */
    val initialPosition = data.position
    /**
     * The header stays empty until a total is known. Position 0 with a total of 12 shows "1/12".
     */
    val headerTitle = combineAsStateInViewModelScope(
        currentPosition,
        totalImagesCount.filterNotNull(),
        onNewValue = { position, total -> "${position + 1}/$total" },
        initialValue = ""
    )
    /**
     * A null URL becomes an empty string, so URL indexes stay aligned with images and
     * currentPosition.
     */
    val imageUrls = images.mapAsStateInViewModelScope(emptyList()) { imageList ->
        imageList.map { it.url.orEmpty() }
    }

    /**
     * Reactive [BookButtonData]. Only not-null when not in Control mode and experiment is running.
     */
    private val bookButtonData = review.mapAsStateInViewModelScope(null) { simplified ->
        simplified?.let { resolveBookButtonData(it) }
    }

    /**
     * Built without the expanded state and the button; imageOverlay adds both, so toggling
     * expansion does not rebuild the rest of the overlay.
     */
    private val reviewOverlayBase = review.mapAsStateInViewModelScope(null) { simplified ->
        simplified?.let(::createReviewOverlayBase)
    }

    /**
     * Business images show their own description, and a blank description or a non-BusinessImage
     * gives no overlay. Review-backed photos show the review, and the booking button label is the
     * staffer's name.
     */
    val imageOverlay: StateFlow<ImageOverlay?> = when (data) {
        is EntryDataObject.BusinessImages ->
            combineAsStateInViewModelScope(
                images,
                currentPosition,
                onNewValue = { imageList, position ->
                    (imageList.getOrNull(position) as? BusinessImage)
                        ?.description
                        ?.takeIf { it.isNotBlank() }
                        ?.let { ImageOverlay.Description(it) }
                },
                initialValue = null
            )

        is EntryDataObject.ClientPhotos,
        is EntryDataObject.ReviewPhotos ->
            combineAsStateInViewModelScope(
                reviewOverlayBase,
                isReviewExpanded,
                bookButtonData,
                onNewValue = { reviewBase, isExpanded, bookButton ->
                    reviewBase?.copy(
                        isExpanded = isExpanded,
                        bookButton = bookButton?.let { textResource(it.stafferName) }
                    )
                },
                initialValue = null
            )

    }

    /**
     * Hidden by zooming, toggled by tapping the container, and restored by the first back press.
     */
    val controlsVisible = MutableStateFlow(true)

    init {
        // This and dataLoadingEnabled must be assigned before observeCurrentImageForAnalytics
        // runs, because its reports read photoTypeForAnalytics.
        photoTypeForAnalytics = when (data) {
            is EntryDataObject.BusinessImages -> when (data.imageCategory) {
                ImageCategory.BIZ_PHOTO -> PhotoBusinessProfileEventAction.PhotoType.SPACE
                ImageCategory.INSPIRATION -> PhotoBusinessProfileEventAction.PhotoType.PORTFOLIO
                else -> null
            }

            is EntryDataObject.ClientPhotos,
            is EntryDataObject.ReviewPhotos -> PhotoBusinessProfileEventAction.PhotoType.CLIENT_PHOTO
        }

        // Only ReviewPhotos never paginates, because it already holds every photo of its single
        // review.
        dataLoadingEnabled = when (data) {
            is EntryDataObject.BusinessImages,
            is EntryDataObject.ClientPhotos -> true

            is EntryDataObject.ReviewPhotos -> false
        }

        observeCurrentImageForAnalytics()

        // Each value the review flow emits collapses the review text again, so a newly shown
        // review starts collapsed.
        review
            .onEach { isReviewExpanded.value = false }
            .launchIn(viewModelScope)

        // Loads at once when the total is unknown or the opening list is already near its end. For
        // example, with 2 images, 0 + 3 >= 2 triggers a load.
        if (dataLoadingEnabled && (totalImagesCount.value == null || shouldTriggerPagination(0)))
            loadNextImagesPage()
    }

    /**
     * With a total of 45, the last page is reached once 45 or more images are loaded. An unknown
     * total never counts as the last page.
     */
    private fun isLastPage(): Boolean = totalImagesCount.value?.let { images.value.size >= it } ?: false

    override fun backPressed() {
        // When controls are hidden, the first back press only shows them again and does not leave
        // the screen.
        if (!controlsVisible.value) {
            controlsVisible.value = true
            return
        }

        // Business and client photos return their loaded images and total, so the caller can keep
        // the pages fetched here. ReviewPhotos returns nothing.
        val exitDataObject = when (data) {
            is EntryDataObject.BusinessImages -> ExitDataObject.BusinessImages(
                data.imageCategory,
                images.value as? List<BusinessImage> ?: emptyList(),
                totalImagesCount.value
            )

            is EntryDataObject.ClientPhotos -> ExitDataObject.ClientPhotos(
                images.value as? List<ClientPhoto> ?: emptyList(),
                totalImagesCount.value
            )

            is EntryDataObject.ReviewPhotos -> ExitDataObject.ReviewPhotos
        }

        finishWithResult(exitDataObject)
    }

    fun onMoreClicked() {
        // Opens a confirm dialog whose only buttons are Share, which shares the current image, and
        // Report, which reports the current content.
        navigateTo(
            ConfirmDialogEntryDataObject(
                image = null,
                null,
                null,
                null,
                null,
                ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.business_details_share),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = { shareCurrentImage() },
                ),
                null,
                null,
                ConfirmDialogEntryDataObject.ButtonData(
                    text = getString(R.string.report),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel),
                    onClick = { reportContentClicked() },
                ),
            )
        )
    }

    fun onContainerClicked() {
        controlsVisible.update { !it }
    }

    fun onZoomStarted() {
        controlsVisible.value = false
    }

    /**
     * The position is stored before the pagination check, because that check measures against the
     * list size.
     */
    fun onCurrentPageChanged(position: Int) {
        currentPosition.value = position

        if (shouldTriggerPagination(position)) {
            loadNextImagesPage()
        }
    }

    /**
     * With 20 images loaded, position 17 gives 17 + 3 = 20 >= 20 and loads the next page, while
     * position 16 gives 19 and does not. The isLoading check stops a second request while one is
     * running.
     */
    private fun shouldTriggerPagination(position: Int) = dataLoadingEnabled &&
        !isLastPage() &&
        !isLoading &&
        position + PAGINATION_NOTIFY_OFFSET >= images.value.size

    fun onExpandClicked() {
        isReviewExpanded.update { !it }
    }

    fun onBookButtonClicked() {
        // Takes the button data shown for the current photo, and does nothing when no button is
        // shown.
        val bookButtonData = bookButtonData.value ?: return
        // Runs in a coroutine because building the target may suspend. The analytics event below
        // is sent straight away, even if no target is built.
        viewModelScope.launch {
            createBookButtonEntryData(bookButtonData)?.let(::navigateTo)
        }
        analyticsResolver.reportPhotoBusinessProfileAction(
            PhotoBusinessProfileEventAction.BookButtonClicked(
                data.businessId,
                bookButtonData.reviewId,
                bookButtonData.variantId,
            )
        )
    }

    /**
     * Missing author, avatar or review text become empty strings, and the rank passes through
     * zeroIfLessOrNull before it is drawn as stars.
     */
    private fun createReviewOverlayBase(simplified: ReviewSimplified) = ImageOverlay.Review(
        author = simplified.user?.firstName.orEmpty(),
        avatar = simplified.user?.avatar.orEmpty(),
        date = localizationHelperResolver.formatMediumDate(simplified.createdAsDate),
        ratingStars = RatingStarsParams(simplified.rank.zeroIfLessOrNull(), RatingStarsParams.Size.SMALL),
        additionalDescription = ReviewUtils.prepareServicesAndStaffText(
            services = simplified.services,
            staff = simplified.staff,
            resourcesResolver = resourcesResolver
        ),
        reviewText = simplified.review.orEmpty(),
        isExpanded = false,
        bookButton = null,
    )

    /**
     * The checks run from cheapest to costliest. Once a CONTROL assignment is stored, every later
     * review returns null straight away.
     */
    private fun resolveBookButtonData(simplified: ReviewSimplified): BookButtonData? {
        if (!bookWithStaffFromReviewPhotosEnabled) return null
        if (bookButtonExperimentVariant == BookButtonExperimentVariant.CONTROL) return null

        // Review must have 5 stars.
        if (simplified.rank.zeroIfLessOrNull() != 5) return null

        // Must have exactly one staff member.
        val staff = simplified.staff
            ?.singleOrNull()
            ?.takeIf { it.id != 0 }
            ?: return null

        // Staff member must be currently active.
        if (staff.id !in (activeStafferIds ?: return null)) return null

        // Must have exactly one service.
        val reviewService = simplified.services
            ?.singleOrNull()
            ?.takeIf { it.id != 0 }
            ?: return null

        // Service from review must exist in business services
        val businessService = businessServices
            ?.firstOrNull { it.serviceId == reviewService.id }
            ?: return null

        // Service variant from review must be non-null
        val serviceVariantId = reviewService.serviceVariantId
            ?: return null

        // Service variant from review must exist in business-service variants
        if (businessService.variants?.any { it.id == serviceVariantId } != true) return null

        // Resolve experiment - should run only when everything above is satisfied
        if (bookButtonExperimentVariant == null)
            // The assignment is fetched only for a review that passes every check, and it is
            // stored so it is fetched at most once.
            bookButtonExperimentVariant = resolveBookButtonExperimentVariant().also {
                // This return leaves resolveBookButtonData itself, because also is inline; the
                // CONTROL value is still stored above.
                if (it == BookButtonExperimentVariant.CONTROL) return null // control group doesn't see the book button
            }

        return BookButtonData(
            stafferId = staff.id,
            stafferName = staff.name.orEmpty(),
            serviceId = reviewService.id,
            variantId = serviceVariantId,
            reviewId = simplified.id
        )
    }

    /**
     * Only the exact strings "variant_A" and "variant_B" select a variant; every other answer,
     * including none, is treated as CONTROL.
     */
    private fun resolveBookButtonExperimentVariant() =
        when (
            externalToolsResolver.eppoGetAssignment(
                Experiments.EXPERIMENT_BOOK_WITH_STAFF_FROM_REVIEW_PHOTOS
            )
        ) {
            "variant_A" -> BookButtonExperimentVariant.VARIANT_A
            "variant_B" -> BookButtonExperimentVariant.VARIANT_B
            else -> BookButtonExperimentVariant.CONTROL
        }

    /**
     * Here, data is the clicked button's data, and this.data is the entry object. VARIANT_A opens
     * business details with the staffer and service preselected, and VARIANT_B opens time slots
     * for the service variant and staffer. No stored variant, or CONTROL, gives null, so nothing
     * opens.
     */
    private suspend fun createBookButtonEntryData(data: BookButtonData): CommonEntryDataObject? =
        when (bookButtonExperimentVariant) {
            BookButtonExperimentVariant.VARIANT_A -> BusinessDetailsViewModel.EntryDataObject(
                businessIdOrUrlPart = this.data.businessId,
                bookingSource = this.data.bookingSource,
                clickedStaffId = data.stafferId,
                bookClickedId = data.serviceId,
            )

            // The helper needs this view model and the basic cache resolver, so cacheResolver must
            // be a BasicCacheResolver or the cast fails.
            BookButtonExperimentVariant.VARIANT_B -> TimeSlotsNavigationUtils.createTimeSlotsEntryDataObject(
                viewModel = this,
                businessId = this.data.businessId,
                bookingSource = this.data.bookingSource,
                externalToolsResolver = externalToolsResolver,
                cacheResolver = cacheResolver as BasicCacheResolver,
                variantId = data.variantId,
                stafferId = data.stafferId,
            ) as CommonEntryDataObject

            else -> null
        }

    /**
     * Sends one ViewOpened event for each new current image. Consecutive values with the same
     * image id are dropped, so a later change in button state for that same photo is not reported
     * again.
     */
    private fun observeCurrentImageForAnalytics() {
        combine(images, currentPosition, bookButtonData) { imageList, position, bookButton ->
            imageList.getOrNull(position)?.let { it to (bookButton != null) }
        }
            .filterNotNull()
            .distinctUntilChangedBy { it.first.id }
            .onEach { (currentImage, isBookButtonDisplayed) ->
                analyticsResolver.reportPhotoBusinessProfileAction(
                    PhotoBusinessProfileEventAction.ViewOpened(
                        businessId = data.businessId,
                        photoId = currentImage.id,
                        photoType = photoTypeForAnalytics,
                        bookButtonAvailable = isBookButtonDisplayed.takeIf {
                            // Button availability is reported only for client photos, and every
                            // other photo type sends null.
                            photoTypeForAnalytics == PhotoBusinessProfileEventAction.PhotoType.CLIENT_PHOTO
                        }
                    )
                )
            }
            .launchIn(viewModelScope)
    }

    /**
     * Chooses the endpoint for the entry kind. ReviewPhotos has no endpoint and returns without
     * loading.
     */
    private fun loadNextImagesPage() {
        when (data) {
            is EntryDataObject.BusinessImages -> requestData { page, pageSize ->
                getRequestEndpoint(BusinessImagesRequest::class.java).get(
                    businessId = data.businessId,
                    imageCategory = data.imageCategory,
                    page = page,
                    perPage = pageSize,
                )
            }

            is EntryDataObject.ClientPhotos -> requestData { page, pageSize ->
                getRequestEndpoint(BusinessReviewsRequest::class.java).getClientPhotos(
                    businessId = data.businessId,
                    page = page,
                    perPage = pageSize
                )
            }

            is EntryDataObject.ReviewPhotos -> return
        }
    }

    /**
     * Each request asks for currentPage with a page size of 20. Success and failure callbacks are
     * handed to resolve, and isLoading is cleared in both, so a failed page can be retried by the
     * next qualifying swipe.
     */
    private fun requestData(requestCall: (page: Int, pageSize: Int) -> Call<out RemoteImagesResponse>) {
        isLoading = true
        resolve(
            requestCall(currentPage, 20),
            { response ->
                images.update { list ->
                    if (currentPage == 1) {
                        // Page 1 replaces the list, so a first load does not append to any images
                        // passed in.
                        response.images.orEmpty()
                    } else {
                        list.plus(response.images.orEmpty())
                    }
                }
                // The page moves forward only on success, and the reported total replaces the
                // stored one, even if it is null.
                currentPage++
                totalImagesCount.value = response.imagesCount

                isLoading = false
            },
            false,
            {
                isLoading = false
            }
        )
    }

    internal fun shareCurrentImage() {
        // Does nothing when the position is outside the list or the current image has no URL. The
        // business profile link is sent as the extra text.
        images.value.getOrNull(currentPosition.value)?.let { currentImage ->
            currentImage.url?.let {
                utilsResolver.shareUtilsShareImage(
                    imageUrl = it,
                    extraText = DeepLinkUtils.getBusinessProfileLink(
                        businessId = data.businessId,
                        cacheResolver = cacheResolver
                    )
                )
            }
        }
    }

    /**
     * Business images report the photo itself. ReviewPhotos reports its fixed review, and
     * ClientPhotos reports the current photo's review, doing nothing if that photo has none.
     */
    internal fun reportContentClicked() {
        when (data) {
            is EntryDataObject.BusinessImages -> navigateToImageReport()
            is EntryDataObject.ReviewPhotos -> navigateToReviewReport(reviewId = data.review.id)
            is EntryDataObject.ClientPhotos -> review.value?.let { navigateToReviewReport(reviewId = it.id) }
        }
    }

    private fun navigateToImageReport() {
        // Does nothing when the current position is outside the loaded list.
        images.value.getOrNull(currentPosition.value)?.let { currentImage ->
            navigateTo(
                ReportContentViewModel.EntryDataObject(
                    type = ReportObjectType.IMAGE,
                    id = currentImage.id
                )
            )
        }
    }

    private fun navigateToReviewReport(reviewId: Int) {
        navigateTo(
            ReportContentViewModel.EntryDataObject(
                type = ReportObjectType.REVIEW,
                id = reviewId
            )
        )
    }

    /**
     * CONTROL hides the button, VARIANT_A opens business details, and VARIANT_B opens time slots.
     */
    private enum class BookButtonExperimentVariant {
        CONTROL, VARIANT_A, VARIANT_B,
    }

    /**
     * Holds only the ids and name needed to label the button, navigate and report the click.
     */
    private data class BookButtonData(
        val stafferId: Int,
        val stafferName: String,
        val serviceId: Int,
        val variantId: Int,
        val reviewId: Int,
    )

    /**
     * The private constructor limits the entry kinds to the three nested classes, so every when
     * over data covers all cases.
     */
    sealed class EntryDataObject private constructor() :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.BUSINESS_PHOTOS_SWIPE) {
        abstract val businessId: Int
        abstract val activeStafferIds: List<Int>?
        abstract val totalImagesCount: Int?
        abstract val images: List<RemoteImage>
        abstract val position: Int
        abstract val bookingSource: AnalyticsConstants.BookingSource

        /**
         * For biz photos and inspiration photos.
         */
        data class BusinessImages(
            val imageCategory: ImageCategory,
            override val businessId: Int,
            override val images: List<BusinessImage>,
            override val totalImagesCount: Int?,
            override val position: Int,
            override val bookingSource: AnalyticsConstants.BookingSource
        ) : EntryDataObject() {
            /**
             * Business images have no review, so there is never a booking button and no staffer
             * ids are needed.
             */
            override val activeStafferIds: List<Int>? = null
        }

        data class ClientPhotos(
            override val businessId: Int,
            override val images: List<ClientPhoto>,
            override val totalImagesCount: Int,
            override val position: Int,
            override val bookingSource: AnalyticsConstants.BookingSource,
            override val activeStafferIds: List<Int>?
        ) : EntryDataObject()

        data class ReviewPhotos(
            val review: ReviewSimplified,
            override val businessId: Int,
            override val images: List<ReviewPhoto>,
            override val totalImagesCount: Int,
            override val position: Int,
            override val bookingSource: AnalyticsConstants.BookingSource,
            override val activeStafferIds: List<Int>?
        ) : EntryDataObject() {
            /**
             * Builds the simplified review from a detailed one. Its photos become the full image
             * list, and their count becomes the total, so no paging is needed. A missing business
             * or photo list passes through zeroIfLessOrNull or orEmpty.
             */
            constructor(
                review: ReviewDetailed,
                position: Int,
                bookingSource: AnalyticsConstants.BookingSource,
                activeStafferIds: List<Int>?
            ) : this(
                ReviewSimplified(
                    id = review.id,
                    rank = review.rank,
                    review = review.review,
                    user = review.user,
                    services = review.services,
                    created = review.created,
                    staff = review.staff,
                    verified = review.verified
                ),
                businessId = review.business?.id.zeroIfLessOrNull(),
                images = review.photos.orEmpty(),
                totalImagesCount = review.photos?.size.zeroIfLessOrNull(),
                position = position,
                bookingSource = bookingSource,
                activeStafferIds = activeStafferIds
            )
        }
    }

    /**
     * Mirrors the entry kinds, so the caller gets back the kind of images it passed in.
     */
    sealed class ExitDataObject private constructor() : BaseExitDataObject() {
        data class BusinessImages(
            val imageCategory: ImageCategory,
            val images: List<BusinessImage>,
            val totalImagesCount: Int?
        ) : ExitDataObject()

        data class ClientPhotos(
            val images: List<ClientPhoto>,
            val totalImagesCount: Int?
        ) : ExitDataObject()

        /**
         * Carries no data, because review photos are never paged or changed here.
         */
        data object ReviewPhotos : ExitDataObject()
    }

    /**
     * Description is used only for business images with a non-blank description, and Review is
     * used for both review-backed kinds.
     */
    sealed class ImageOverlay private constructor() {
        data class Description(val text: String) : ImageOverlay()

        data class Review(
            val author: String,
            val avatar: String,
            val date: String,
            val ratingStars: RatingStarsParams,
            val additionalDescription: String,
            val reviewText: String,
            val isExpanded: Boolean,
            val bookButton: TextResource?,
        ) : ImageOverlay()
    }

    companion object {
        /**
         * Number of remaining items before the end of the list at which the next page is loaded.
         */
        private const val PAGINATION_NOTIFY_OFFSET = 3
    }
}
