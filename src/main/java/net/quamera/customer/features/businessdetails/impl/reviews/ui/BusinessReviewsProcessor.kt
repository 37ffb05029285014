package net.quamera.customer.features.businessdetails.impl.reviews.ui

import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.customer.api.domain.CustomerRepository
import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage
import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsCoordinator
import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsSession
import net.quamera.customer.features.businessdetails.impl.reviews.analytics.BusinessReviewsAnalytics
import net.quamera.customer.features.reviews.api.domain.BusinessReviewsRepository
import net.quamera.customer.features.reviews.api.domain.model.BusinessReviewsData
import net.quamera.customer.features.reviews.api.domain.model.ClientPhotosData
import net.quamera.customer.features.reviews.api.domain.model.ReviewsFilters
import net.quamera.customer.features.reviews.api.domain.model.ReviewsSorting
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

/**
 * Each private builder handles one intent or source and returns a stream of outputs. process
 * merges them, so they run side by side and no ordering holds between them.
 */
internal class BusinessReviewsProcessor @Inject constructor(
    private val businessDetailsSession: BusinessDetailsSession,
    private val customerRepository: CustomerRepository,
    private val businessReviewsRepository: BusinessReviewsRepository,
    private val businessDetailsCoordinator: BusinessDetailsCoordinator,
    private val analytics: BusinessReviewsAnalytics,
    private val ioDispatcher: CoroutineDispatcher
) : Processor {

    /**
     * This is read from the session on every access, not cached.
     */
    private val businessId: Int
        get() = businessDetailsSession.businessId

    private val bookingSource: AnalyticsConstants.BookingSource
        get() = businessDetailsSession.bookingSource

    override fun process(
        intents: Flow<BusinessReviewsIntent>,
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = merge(
        pageOpened(),
        clientPhotosScrolled(intents),
        screenOpen(intents, state),
        reviewsSortingResult(intents, state),
        reviewsFiltersResult(intents, state),
        reviewsPagination(intents, state),
        photosPagination(intents, state),
        filtersClick(intents, state),
        sortClick(intents, state),
        howReviewsWorkClick(intents),
        verifiedBadgeClick(intents),
        reviewPhotoClick(intents, state),
        clientPhotoClick(intents, state),
        addReviewClick(intents, state),
        reviewFormResult(intents, state),
        reportClick(intents),
        bookNowClick(intents),
    )

    /**
     * Each Reviews page emission reports analytics. flatMapLatest to emptyFlow means this stream
     * never emits outputs.
     */
    private fun pageOpened(): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = businessDetailsSession.currentPage
        .filter { it is BusinessDetailsPage.Reviews }
        .onEach { analytics.reportViewOpened(businessId, bookingSource) }
        .flatMapLatest { emptyFlow() }

    private fun clientPhotosScrolled(
        intents: Flow<BusinessReviewsIntent>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.ClientPhotosScrolled>()
        .take(1)
        .onEach { analytics.reportClientPhotosScrollStarted(businessId, bookingSource) }
        .flatMapLatest { emptyFlow() }

    private fun observeBusinessDetails(): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = businessDetailsSession.businessDetails.map {
        result(BusinessReviewsResult.BusinessDetailsUpdated(it))
    }

    private fun observeCustomerInfo(): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = businessDetailsSession.customerInfo.map {
        result(BusinessReviewsResult.CustomerInfoUpdated(it))
    }

    private fun initialReviewsLoad(
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = flow {
        // The user id is emitted before the reviews load, so the id change comes before the page
        // result.
        val loggedUserId = customerRepository.get()?.id
        emit(result(BusinessReviewsResult.LoggedUserIdUpdated(loggedUserId)))
        // Page 1 uses the filters and sorting that are in state when the flow is collected.
        emitAll(loadReviewsPage(state.value.reviewsLoadParams(1), state.value))
    }

    private fun photosInitialLoad(
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = state
        .map { it.businessDetails != null }
        .distinctUntilChanged()
        .filter { it }
        .take(1)
        .transformLatest {
            emitAll(loadPhotosPage(1, state.value))
        }

    private fun loggedUserIdChanges(
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = customerRepository.flow
        .map { customer -> customer?.id }
        .distinctUntilChanged()
        // The current value is already handled by the initial load
        .drop(1)
        .transformLatest {
            // transformLatest cancels a reload that is still running if the user id changes again.
            emit(result(BusinessReviewsResult.LoggedUserIdUpdated(it)))
            emitAll(loadReviewsPage(state.value.reviewsLoadParams(1), state.value))
        }

    private fun reviewsSortingResult(
        intents: Flow<BusinessReviewsIntent>,
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.ReviewsSortingResult>()
        .mapNotNull { intent ->
            val currentSorting = state.value.sorting
            when (intent) {
                BusinessReviewsIntent.ReviewsSortingResult.Cancel -> null
                is BusinessReviewsIntent.ReviewsSortingResult.SortingSelected -> if (intent.sorting == currentSorting) null else intent.sorting
            }
        }
        .onEach { analytics.reportSortingApplied(it, businessId, bookingSource) }
        .transformLatest {
            emit(result(BusinessReviewsResult.UpdateReviewsSorting(it)))
            // The new sorting is passed directly because the UpdateReviewsSorting result may not
            // be in state yet. Filters are still read from state.
            emitAll(loadReviewsPage(ReviewsLoadParams(page = 1, filters = state.value.filters, sorting = it), state.value))
        }

    private fun reviewsFiltersResult(
        intents: Flow<BusinessReviewsIntent>,
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.ReviewsFiltersResult>()
        .mapNotNull { intent ->
            val currentFilters = state.value.filters
            when (intent) {
                BusinessReviewsIntent.ReviewsFiltersResult.Cancel -> null
                is BusinessReviewsIntent.ReviewsFiltersResult.FiltersSelected -> if (intent.filters == currentFilters) null else intent.filters
            }
        }
        .onEach { analytics.reportFiltersApplied(it, businessId, bookingSource) }
        .transformLatest {
            emit(result(BusinessReviewsResult.UpdateReviewsFilters(it)))
            // The new filters are passed directly for the same reason. Sorting is still read from
            // state.
            emitAll(loadReviewsPage(ReviewsLoadParams(page = 1, filters = it, sorting = state.value.sorting), state.value))
        }

    private fun reviewsPagination(
        intents: Flow<BusinessReviewsIntent>,
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.ShouldLoadMoreReviews>()
        .filter {
            // Two guards apply. The loading flag in state blocks a request while a load is
            // pending, and flatMapFirst drops requests that arrive while a page load is still
            // running.
            val loadingMore = state.value.isLoadingMoreReviews

            val shouldLoadMore = loadingMore.not() && state.value.reviewsHasMore
            shouldLoadMore
        }
        .flatMapFirst { loadReviewsPage(state.value.reviewsLoadParams(state.value.reviewsPage + 1), state.value) }

    private fun photosPagination(
        intents: Flow<BusinessReviewsIntent>,
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.ShouldLoadMorePhotos>()
        .filter {
            // Two guards apply. The loading flag in state blocks a request while a load is
            // pending, and flatMapFirst drops requests that arrive while a page load is still
            // running.
            val loadingMore = state.value.isLoadingMorePhotos

            val shouldLoadMore = loadingMore.not() && state.value.photosHasMore
            shouldLoadMore
        }
        .flatMapFirst { loadPhotosPage(state.value.photosPage + 1, state.value) }

    private fun reviewPhotoClick(
        intents: Flow<BusinessReviewsIntent>,
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.ReviewPhotoClick>()
        .flatMapFirst {
            // A click on a review that is no longer in the list emits nothing and reports nothing.
            val review = state.value.reviews.find { r -> r.id == it.reviewId } ?: return@flatMapFirst emptyFlow()
            analytics.reportReviewImageClick(businessId, bookingSource)
            flowOf(sideEffect(BusinessReviewsSideEffect.ShowReviewImageModal(review)))
        }

    private fun clientPhotoClick(
        intents: Flow<BusinessReviewsIntent>,
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.ClientPhotoClick>()
        .flatMapFirst {
            // A click on a photo that is no longer in the list emits nothing and reports nothing.
            val photo = state.value.clientPhotos.find { p -> p.id == it.photoId } ?: return@flatMapFirst emptyFlow()
            analytics.reportClientImageClick(businessId, bookingSource)
            flowOf(sideEffect(BusinessReviewsSideEffect.ShowClientPhotoModal(photo)))
        }

    private fun addReviewClick(
        intents: Flow<BusinessReviewsIntent>,
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = state
        .mapNotNull { state.value.customerInfo?.reviewToken }
        .distinctUntilChanged()
        .flatMapLatest { reviewToken ->
            intents
                .filterIsInstance<BusinessReviewsIntent.AddReviewClick>()
                .map { sideEffect(BusinessReviewsSideEffect.OpenReviewForm(reviewToken)) }
        }

    private fun bookNowClick(
        intents: Flow<BusinessReviewsIntent>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.BookNowClick>()
        .flatMapFirst {
            // The booking flow is handed to the coordinator, and no output is emitted here.
            businessDetailsCoordinator.requestBookingFlow()
            emptyFlow()
        }

    private fun loadReviewsPage(
        params: ReviewsLoadParams,
        currentState: BusinessReviewsState,
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = flow {
        val data = businessReviewsRepository.loadBusinessReviews(businessId, params.page, params.filters, params.sorting)
        // currentState is the state captured when the load was built, not when the response
        // arrives, so later pages are merged onto that snapshot.
        emit(result(prepareReviewsPageLoaded(currentState, params.page, data)))
    }
        .catch { error ->
            emit(result(BusinessReviewsResult.ReviewsPageLoadFailed(page = params.page, error = error)))
        }
        .flowOn(ioDispatcher)

    private fun prepareReviewsPageLoaded(
        currentState: BusinessReviewsState,
        page: Int,
        data: BusinessReviewsData,
    ): BusinessReviewsResult.ReviewsPageLoaded {
        val reviews = when {
            // Page 1 replaces the list, the count and the summary. Later pages append by id and
            // keep the count and summary already in state.
            page == 1 -> data.reviews
            else -> mergeById(
                current = currentState.reviews,
                incoming = data.reviews,
                idSelector = { review -> review.id },
            )
        }
        val reviewsCount = when {
            page == 1 -> data.filteredReviewsCount
            else -> currentState.filteredReviewsCount
        }
        // hasMore example with filteredReviewsCount 45: page 2 brings the list to 40 with 20 new
        // items, so hasMore is true. Page 3 returns 5 items, the list reaches 45 and hasMore is
        // false.
        return BusinessReviewsResult.ReviewsPageLoaded(
            reviews,
            when {
                page == 1 -> data.toReviewsSummary()
                else -> currentState.reviewsSummary
            },
            reviewsCount,
            page,
            // A page shorter than 20 items is the last one
            reviews.size < reviewsCount && data.reviews.size == 20,
        )
    }

    private fun loadPhotosPage(
        page: Int,
        currentState: BusinessReviewsState,
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = flow {
        val data = businessReviewsRepository.loadClientPhotos(businessId, page)
        emit(result(preparePhotosPageLoaded(currentState, page, data)))
    }
        .catch { error ->
            emit(result(BusinessReviewsResult.PhotosPageLoadFailed(page = page, error = error)))
        }
        .flowOn(ioDispatcher)

    private fun preparePhotosPageLoaded(
        currentState: BusinessReviewsState,
        page: Int,
        data: ClientPhotosData,
    ): BusinessReviewsResult.PhotosPageLoaded {
        val clientPhotos = when {
            page == 1 -> data.photos
            else -> mergeById(
                current = currentState.clientPhotos,
                incoming = data.photos,
                idSelector = { it.id },
            )
        }
        // Items are built only from this page's photos and merged by their own id, separately from
        // the raw photo list.
        val newClientPhotoItems = data.photos.toClientPhotoItemParams()
        val clientPhotoItems = when {
            page != 1 -> mergeById(
                current = currentState.clientPhotoItems,
                incoming = newClientPhotoItems,
                idSelector = { it.id },
            )
            else -> newClientPhotoItems
        }
        val photosCount = when {
            page == 1 -> data.photosCount
            else -> currentState.photosCount
        }
        // A page shorter than 20 items is the last one
        val photosHasMore = clientPhotos.size < photosCount && data.photos.size == 20
        // photosHasMore example with photosCount 30: page 1 returns 20 photos, so it is true. Page
        // 2 returns 10, and both size checks fail.
        return BusinessReviewsResult.PhotosPageLoaded(
            clientPhotoItems.toImmutableList(),
            photosCount,
            clientPhotos,
            page,
            photosHasMore,
        )
    }

    // Dedupes by id: keeps the order of first occurrence, later items replace earlier ones
    private fun <T, K> mergeById(
        current: List<T>,
        incoming: List<T>,
        idSelector: (T) -> K,
    ): List<T> {
        // When either list is empty the other is returned as it is, so duplicates inside that
        // single list are kept.
        if (current.isEmpty()) return incoming
        if (incoming.isEmpty()) return current
        // associateBy keeps a key at the position it first appeared and stores the last value seen
        // for it. For current [a1, b1] and incoming [b2, c1], the result is [a1, b2, c1].
        val map = (current + incoming).associateBy(idSelector)
        return map.values.toList()
    }

    private fun BusinessReviewsState.reviewsLoadParams(page: Int): ReviewsLoadParams =
        ReviewsLoadParams(page, filters, sorting)

    private fun screenOpen(
        intents: Flow<BusinessReviewsIntent>,
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.ScreenOpen>()
        .flatMapLatest {
            // A repeated ScreenOpen cancels all five streams and starts them again, including a
            // fresh initial load.
            merge(
                observeBusinessDetails(),
                observeCustomerInfo(),
                initialReviewsLoad(state),
                photosInitialLoad(state),
                loggedUserIdChanges(state),
            )
        }

    private fun filtersClick(
        intents: Flow<BusinessReviewsIntent>,
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.FiltersClick>()
        .mapNotNull {
            // The filters screen opens only when a reviews summary exists, which is set from a
            // page 1 load. Until then the click is dropped.
            val reviewsSummary = state.value.reviewsSummary ?: return@mapNotNull null
            sideEffect(BusinessReviewsSideEffect.OpenFilters(businessId, state.value.filters, reviewsSummary))
        }

    private fun sortClick(
        intents: Flow<BusinessReviewsIntent>,
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.SortClick>()
        .flatMapFirst { flowOf(sideEffect(BusinessReviewsSideEffect.OpenSorting(businessId, state.value.sorting))) }

    private fun howReviewsWorkClick(
        intents: Flow<BusinessReviewsIntent>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.HowReviewsWorkClick>()
        .flatMapFirst { flowOf(sideEffect(BusinessReviewsSideEffect.ShowHowReviewsWork)) }

    private fun verifiedBadgeClick(
        intents: Flow<BusinessReviewsIntent>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.VerifiedBadgeClick>()
        .flatMapFirst { flowOf(sideEffect(BusinessReviewsSideEffect.ShowVerifiedBadgeInfo)) }

    private fun reviewFormResult(
        intents: Flow<BusinessReviewsIntent>,
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.ReviewFormResult>()
        .filter { it.reviewAdded }
        .flatMapLatest { loadReviewsPage(state.value.reviewsLoadParams(1), state.value) }

    private fun reportClick(
        intents: Flow<BusinessReviewsIntent>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.ReportClick>()
        .flatMapFirst { flowOf(sideEffect(BusinessReviewsSideEffect.OpenReport(it.reviewId))) }

    /**
     * These are the page, filters and sorting sent to loadBusinessReviews for one request.
     */
    internal data class ReviewsLoadParams(
        val page: Int,
        val filters: ReviewsFilters,
        val sorting: ReviewsSorting,
    )
}
