/*
 * Turns the reviews tab's intents and the shared business-details session into results and one-off
 * side effects for a redux-style store. process merges independent pipelines. A ScreenOpen intent
 * starts the session observers and the first reviews load. The first reviews page with a summary
 * and reviews then triggers the first photos load, and later intents page, re-sort, re-filter,
 * refresh or navigate. Every pipeline reads the current BusinessReviewsState from the StateFlow
 * rather than keeping its own copy, and the two page loaders merge new pages into the state
 * snapshot taken when the load began; requests run on the injected IO dispatcher and failures
 * become a failed result plus a generic toast.
 */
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
import kotlinx.coroutines.flow.filterNotNull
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
import net.quamera.customer.basic.android.views.compose.toast.genericErrorToast
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.customer.api.domain.CustomerRepository
import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage
import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsCoordinator
import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsSession
import net.quamera.customer.features.businessdetails.impl.navigation.ReviewsFiltersEntryDataObject
import net.quamera.customer.features.businessdetails.impl.navigation.ReviewsSortingEntryDataObject
import net.quamera.customer.features.businessdetails.impl.reviews.analytics.BusinessReviewsAnalytics
import net.quamera.customer.features.photoviewer.api.navigation.PhotoViewerEntryDataObject
import net.quamera.customer.features.reviews.api.analytics.CustomerReviewActionEventSource
import net.quamera.customer.features.reviews.api.domain.BusinessReviewsRepository
import net.quamera.customer.features.reviews.api.domain.model.BusinessReviewsData
import net.quamera.customer.features.reviews.api.domain.model.ClientPhotosData
import net.quamera.customer.features.reviews.api.domain.model.ReviewsFilters
import net.quamera.customer.features.reviews.api.domain.model.ReviewsSorting
import net.quamera.customer.features.reviews.api.navigation.ReviewFormEntryDataObject
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

/**
 * Holds no mutable fields of its own. Progress such as page numbers, loaded lists and whether more
 * can be loaded lives in BusinessReviewsState and comes back through the state argument of
 * process.
 */
internal class BusinessReviewsProcessor @Inject constructor(
    private val businessDetailsSession: BusinessDetailsSession,
    private val customerRepository: CustomerRepository,
    private val businessReviewsRepository: BusinessReviewsRepository,
    private val businessDetailsCoordinator: BusinessDetailsCoordinator,
    private val analytics: BusinessReviewsAnalytics,
    private val ioDispatcher: CoroutineDispatcher
) : Processor<BusinessReviewsState, BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect> {

    /**
     * Read from the session on every access, so each request and analytics call uses the session's
     * value at that moment.
     */
    private val businessId: Int
        get() = businessDetailsSession.businessId

    /**
     * Also read from the session on each access, and sent with every analytics event below.
     */
    private val bookingSource: AnalyticsConstants.BookingSource
        get() = businessDetailsSession.bookingSource

    /**
     * merge collects all pipelines at once, so their outputs interleave with no order between
     * them. Only pageOpened runs without any intent; loading begins only after a ScreenOpen intent
     * arrives.
     */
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
     * Reports analytics and emits no output. Each emission equal to REVIEWS sends one view-opened
     * event, so the count follows how often currentPage emits that value.
     */
    private fun pageOpened(): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = businessDetailsSession.currentPage
        .filter { it == BusinessDetailsPage.REVIEWS }
        .onEach { analytics.reportViewOpened(businessId, bookingSource) }
        .flatMapLatest { emptyFlow() }

    /**
     * take(1) limits the scroll-started event to the first ClientPhotosScrolled seen while process
     * is collected; later scrolls are ignored.
     */
    private fun clientPhotosScrolled(
        intents: Flow<BusinessReviewsIntent>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.ClientPhotosScrolled>()
        .take(1)
        .onEach { analytics.reportClientPhotosScrollStarted(businessId, bookingSource) }
        .flatMapLatest { emptyFlow() }

    /**
     * Null details are skipped, so nothing is sent until the session has the business. Each later
     * update sends the staff, the listing flag and the business form later used to open the review
     * form.
     */
    private fun observeBusinessDetails(): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = businessDetailsSession.businessDetails.filterNotNull().map {
        result(BusinessReviewsResult.BusinessDetailsUpdated(it.staff, it.isBListing, it.toReviewBusiness()))
    }

    /**
     * Unlike the details, a null customer info is passed on and becomes a null last visit.
     */
    private fun observeCustomerInfo(): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = businessDetailsSession.customerInfo.map {
        // The last visit is offered for a review only while the customer may still add one.
        result(BusinessReviewsResult.CustomerInfoUpdated(it?.lastAppointment.takeIf { _ -> it?.canAddReview == true }))
    }

    /**
     * Runs once per ScreenOpen. The logged user id is emitted before the load starts, and the
     * filters and sorting are read from state when the flow is collected.
     */
    private fun initialReviewsLoad(
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = flow {
        // A missing customer gives a null id, which is still emitted.
        val loggedUserId = customerRepository.get()?.id
        emit(result(BusinessReviewsResult.LoggedUserIdUpdated(loggedUserId)))
        emitAll(loadReviewsPage(state.value.reviewsLoadParams(InitialPage), state.value))
    }

    /**
     * distinctUntilChanged, filter and take(1) together pick the first moment the condition
     * becomes true, so this loads the first photos page at most once per ScreenOpen; later photos
     * pages come only from photosPagination or reviewFormResult.
     */
    private fun photosInitialLoad(
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = state
        // Photos load once the first reviews page has brought a summary and at least one review.
        .map { it.reviewsSummary != null && it.reviews.isNotEmpty() }
        .distinctUntilChanged()
        .filter { it }
        .take(1)
        .transformLatest {
            emitAll(loadPhotosPage(InitialPage, state.value))
        }

    /**
     * Sends each later change of the logged user id, for example a change from null to an id, and
     * reloads the first reviews page with the filters and sorting in state at that time.
     */
    private fun loggedUserIdChanges(
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = customerRepository.flow
        .map { customer -> customer?.id }
        .distinctUntilChanged()
        // The current value is already handled by the initial load
        .drop(1)
        .transformLatest {
            emit(result(BusinessReviewsResult.LoggedUserIdUpdated(it)))
            emitAll(loadReviewsPage(state.value.reviewsLoadParams(InitialPage), state.value))
        }

    /**
     * The comparison uses state when the result intent arrives. Analytics are reported only for
     * sortings that pass both checks.
     */
    private fun reviewsSortingResult(
        intents: Flow<BusinessReviewsIntent>,
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.HandleReviewsSortingResult>()
        .mapNotNull { intent ->
            // Only an accepted sorting that differs from the current one is passed on.
            intent.exitData.sorting
                ?.takeIf { intent.exitData.isResultOk() }
                ?.takeIf { it != state.value.sorting }
        }
        .onEach { analytics.reportSortingApplied(it, businessId, bookingSource) }
        .transformLatest {
            // transformLatest cancels the block still running for an older sorting, so a cancelled
            // load stops emitting once a newer accepted sorting arrives.
            emit(result(BusinessReviewsResult.SortingApplied(it)))
            // The new sorting is passed directly because the SortingApplied result may not
            // be in state yet. Filters are still read from state.
            emitAll(loadReviewsPage(ReviewsLoadParams(page = InitialPage, filters = state.value.filters, sorting = it), state.value))
        }

    /**
     * Has the same shape as the sorting pipeline: only ok results with new filters get analytics,
     * a FiltersApplied result and a first-page reload.
     */
    private fun reviewsFiltersResult(
        intents: Flow<BusinessReviewsIntent>,
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.HandleReviewsFiltersResult>()
        .mapNotNull { intent ->
            // Only accepted filters that differ from the current ones are passed on.
            intent.exitData.reviewsFilters
                ?.takeIf { intent.exitData.isResultOk() }
                ?.takeIf { it != state.value.filters }
        }
        .onEach { analytics.reportFiltersApplied(it, businessId, bookingSource) }
        .transformLatest {
            emit(result(BusinessReviewsResult.FiltersApplied(it)))
            // The new filters are passed directly while sorting comes from state, mirroring the
            // sorting handler.
            emitAll(loadReviewsPage(ReviewsLoadParams(page = InitialPage, filters = it, sorting = state.value.sorting), state.value))
        }

    /**
     * The next page number comes from state. For example, reviewsPage 2 requests page 3 with the
     * filters and sorting in state.
     */
    private fun reviewsPagination(
        intents: Flow<BusinessReviewsIntent>,
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.ReviewsListEndScrollReached>()
        // Two guards apply. canLoadNextReviews is false while a load is pending, and flatMapFirst
        // drops requests that arrive while a page load is still running.
        .filter { state.value.canLoadNextReviews }
        .flatMapFirst { loadReviewsPage(state.value.reviewsLoadParams(state.value.reviewsPage + 1), state.value) }

    /**
     * Mirrors reviews pagination: photosPage 1 requests page 2, and canLoadNextPhotos is the value
     * set by the last PhotosPageLoaded result.
     */
    private fun photosPagination(
        intents: Flow<BusinessReviewsIntent>,
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.ClientPhotosEndScrollReached>()
        .filter { state.value.canLoadNextPhotos }
        .flatMapFirst { loadPhotosPage(state.value.photosPage + 1, state.value) }

    /**
     * Opens the viewer on one review's photos, passing the whole review and the tapped index.
     */
    private fun reviewPhotoClick(
        intents: Flow<BusinessReviewsIntent>,
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.ReviewPhotoClick>()
        .flatMapFirst {
            // One snapshot supplies both the review and the staffers. A review that is no longer in
            // the list, or a photo index outside it, emits nothing and reports nothing.
            val currentState = state.value
            val review = currentState.reviews.find { r -> r.id == it.reviewId } ?: return@flatMapFirst emptyFlow()
            val photo = review.photos.getOrNull(it.index) ?: return@flatMapFirst emptyFlow()
            // Analytics use the photo's own id, while navigation receives the index.
            analytics.reportReviewPhotoClicked(photo.id, businessId, bookingSource)
            flowOf(
                sideEffect(
                    BusinessReviewsSideEffect.NavigateToPhotoViewer(
                        PhotoViewerEntryDataObject.create(review, businessId, it.index, bookingSource, currentState.staffers)
                    )
                )
            )
        }

    /**
     * Opens the viewer over the loaded client photos, passing them with the total photosCount and
     * the tapped index.
     */
    private fun clientPhotoClick(
        intents: Flow<BusinessReviewsIntent>,
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.ClientPhotoClick>()
        .flatMapFirst {
            // State is read once, so the photos and count come from one snapshot. An index outside
            // the list emits nothing and reports nothing.
            val currentState = state.value
            val photo = currentState.clientPhotos.getOrNull(it.index) ?: return@flatMapFirst emptyFlow()
            analytics.reportClientPhotoClicked(photo.id, businessId, bookingSource)
            flowOf(
                sideEffect(
                    BusinessReviewsSideEffect.NavigateToPhotoViewer(
                        PhotoViewerEntryDataObject.create(
                            businessId,
                            currentState.clientPhotos,
                            currentState.photosCount,
                            it.index,
                            bookingSource,
                            currentState.staffers,
                        )
                    )
                )
            )
        }

    /**
     * When either value is missing nothing is emitted and no analytics are sent, for example
     * before the business details arrive.
     */
    private fun addReviewClick(
        intents: Flow<BusinessReviewsIntent>,
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.AddReviewClick>()
        .mapNotNull {
            // The form opens only when the business and a last visit that may be reviewed are
            // known.
            val business = state.value.reviewBusiness ?: return@mapNotNull null
            val lastAppointment = state.value.lastAppointment ?: return@mapNotNull null
            // The form opens in Basic mode with no appointment id and no service names; only the
            // booked date of the last visit is passed.
            sideEffect(
                BusinessReviewsSideEffect.NavigateToReviewForm(
                    ReviewFormEntryDataObject(
                        ReviewFormEntryDataObject.Mode.Basic(
                            business = business,
                            reviewSource = CustomerReviewActionEventSource.BusinessDetails,
                            appointmentId = null,
                            appointmentDate = lastAppointment.bookedFrom,
                            serviceNames = emptyList(),
                        )
                    )
                )
            )
        }

    /**
     * Hands booking to the coordinator and emits nothing itself.
     */
    private fun bookNowClick(
        intents: Flow<BusinessReviewsIntent>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.BookNowClick>()
        .flatMapFirst {
            businessDetailsCoordinator.requestBookingFlow()
            emptyFlow()
        }

    /**
     * Emits a start result, then either the loaded page or a failure. currentState is the snapshot
     * taken by the caller and is the base that later pages are merged into, not the state at the
     * time the response arrives.
     */
    private fun loadReviewsPage(
        params: ReviewsLoadParams,
        currentState: BusinessReviewsState,
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> {
        // Loading is announced before the request, so the page shows as loading while it runs.
        emit(result(BusinessReviewsResult.ReviewsLoadStarted(params.page)))
        // Pages are requested with ReviewsPerPage items and the filters and sorting in params,
        // which may differ from those still in state.
        val data = businessReviewsRepository.getReviews(businessId, params.page, ReviewsPerPage, params.filters, params.sorting)
        emit(result(prepareReviewsPageLoaded(currentState, params.page, data)))
    }
        .catch {
            // Only the page is reported, and a generic toast replaces any specific error.
            emit(result(BusinessReviewsResult.ReviewsLoadFailed(params.page)))
            // The toast follows the failed result. flowOn sits after catch, so the catch block,
            // like the request, runs on ioDispatcher.
            emit(sideEffect(BusinessReviewsSideEffect.ShowToast(genericErrorToast())))
        }
        .flowOn(ioDispatcher)

    /**
     * For the initial page everything comes from the response. For later pages, reviews are merged
     * by id into the snapshot's list, while the summary and filtered count stay as the snapshot
     * had them.
     */
    private fun prepareReviewsPageLoaded(
        currentState: BusinessReviewsState,
        page: Int,
        loadedData: BusinessReviewsData?,
    ): BusinessReviewsResult.ReviewsPageLoaded {
        // A null response falls back to a default-constructed BusinessReviewsData, so a null page
        // still yields a loaded result rather than a failure.
        val data = loadedData ?: BusinessReviewsData()
        val reviews = when {
            page == InitialPage -> data.reviews
            else -> mergeById(
                current = currentState.reviews,
                incoming = data.reviews,
                idSelector = { review -> review.id },
            )
        }
        val reviewsCount = when {
            page == InitialPage -> data.filteredReviewsCount
            else -> currentState.filteredReviewsCount
        }
        // More pages are allowed only when fewer reviews are held than the filtered count and the
        // page just loaded was full. For example, a count of 45 with 40 held after a full page
        // keeps paging on. A short page turns paging off even when the count says more exist.
        return BusinessReviewsResult.ReviewsPageLoaded(
            reviews,
            when {
                page == InitialPage -> data.toReviewsSummary()
                else -> currentState.reviewsSummary
            },
            reviewsCount,
            page,
            // A page shorter than 20 items is the last one
            reviews.size < reviewsCount && data.reviews.size == ReviewsPerPage,
        )
    }

    /**
     * Same structure as loadReviewsPage for photos: a start result, the request on ioDispatcher,
     * and on any error a PhotosLoadFailed for the page plus a generic toast.
     */
    private fun loadPhotosPage(
        page: Int,
        currentState: BusinessReviewsState,
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> {
        emit(result(BusinessReviewsResult.PhotosLoadStarted(page)))
        // The response is passed on as is, with no null fallback.
        val data = businessReviewsRepository.getClientPhotos(businessId, page, PhotosPerPage)
        emit(result(preparePhotosPageLoaded(currentState, page, data)))
    }
        .catch {
            emit(result(BusinessReviewsResult.PhotosLoadFailed(page)))
            emit(sideEffect(BusinessReviewsSideEffect.ShowToast(genericErrorToast())))
        }
        .flowOn(ioDispatcher)

    /**
     * Builds two parallel lists. The raw photos are merged by id on later pages. The display items
     * are built from the new page's photos only and then merged by id into the existing items.
     * Both lists are replaced wholesale on the initial page.
     */
    private fun preparePhotosPageLoaded(
        currentState: BusinessReviewsState,
        page: Int,
        data: ClientPhotosData,
    ): BusinessReviewsResult.PhotosPageLoaded {
        val clientPhotos = when {
            page == InitialPage -> data.photos
            else -> mergeById(
                current = currentState.clientPhotos,
                incoming = data.photos,
                idSelector = { it.id },
            )
        }
        val newClientPhotoItems = data.photos.toClientPhotoItemParams()
        val clientPhotoItems = when {
            page != InitialPage -> mergeById(
                current = currentState.clientPhotoItems,
                incoming = newClientPhotoItems,
                idSelector = { it.id },
            )
            else -> newClientPhotoItems
        }
        // Only the first page sets the total. For example, with photosCount 30 from page 1, later
        // pages keep 30 even if their response reports a different count.
        val photosCount = when {
            page == InitialPage -> data.photosCount
            else -> currentState.photosCount
        }
        // A page shorter than 20 items is the last one
        val photosHasMore = clientPhotos.size < photosCount && data.photos.size == PhotosPerPage
        // The display items are turned into an immutable list for the result, while the raw photos
        // are passed as the merged list.
        return BusinessReviewsResult.PhotosPageLoaded(
            clientPhotoItems = clientPhotoItems.toImmutableList(),
            photosCount = photosCount,
            clientPhotos = clientPhotos,
            photosPage = page,
            canLoadNextPhotos = photosHasMore,
        )
    }

    // Dedupes by id: keeps the order of first occurrence, later items replace earlier ones
    private fun <T, K> mergeById(
        current: List<T>,
        incoming: List<T>,
        idSelector: (T) -> K,
    ): List<T> {
        // When either side is empty the other list is returned unchanged, so duplicates inside
        // that list are not removed.
        if (current.isEmpty()) return incoming
        if (incoming.isEmpty()) return current
        // For example, current [a1, b1] with incoming [b2, c1], where the letter is the id, gives
        // [a1, b2, c1].
        val map = (current + incoming).associateBy(idSelector)
        return map.values.toList()
    }

    /**
     * Takes filters and sorting from whatever state it is called on. Handlers that have just
     * emitted a new filter or sorting build their params by hand instead.
     */
    private fun BusinessReviewsState.reviewsLoadParams(page: Int): ReviewsLoadParams =
        ReviewsLoadParams(page, filters, sorting)

    /**
     * flatMapLatest cancels the previous set of observers and loads when another ScreenOpen
     * arrives. It then starts a fresh set, including a new first reviews load and a new one-time
     * photos trigger.
     */
    private fun screenOpen(
        intents: Flow<BusinessReviewsIntent>,
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.ScreenOpen>()
        .flatMapLatest {
            merge(
                observeBusinessDetails(),
                observeCustomerInfo(),
                initialReviewsLoad(state),
                photosInitialLoad(state),
                loggedUserIdChanges(state),
            )
        }

    /**
     * Needs the summary, which only the first reviews page supplies. Before that, a click sends
     * neither analytics nor navigation.
     */
    private fun filtersClick(
        intents: Flow<BusinessReviewsIntent>,
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.FiltersClick>()
        .mapNotNull {
            val currentState = state.value
            val reviewsSummary = currentState.reviewsSummary ?: return@mapNotNull null
            analytics.reportFiltersClicked(businessId, bookingSource)
            // The filters screen receives the staffers, the overall count, the per-rank counts and
            // the current filters, all from the same snapshot.
            sideEffect(
                BusinessReviewsSideEffect.NavigateToReviewsFilters(
                    ReviewsFiltersEntryDataObject(
                        currentState.staffers,
                        reviewsSummary.allReviewsCount,
                        reviewsSummary.reviewNumPerRank,
                        currentState.filters,
                    )
                )
            )
        }

    private fun sortClick(
        intents: Flow<BusinessReviewsIntent>,
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.SortClick>()
        .flatMapFirst {
            // Analytics is reported before the side effect, and the sorting screen opens with the
            // sorting in state at click time.
            analytics.reportSortingClicked(businessId, bookingSource)
            flowOf(sideEffect(BusinessReviewsSideEffect.NavigateToReviewsSorting(ReviewsSortingEntryDataObject(state.value.sorting))))
        }

    /**
     * Emits one navigation side effect per click, with no analytics.
     */
    private fun howReviewsWorkClick(
        intents: Flow<BusinessReviewsIntent>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.HowReviewsWorkClick>()
        .flatMapFirst { flowOf(sideEffect(BusinessReviewsSideEffect.NavigateToHowReviewsWork)) }

    /**
     * Works like the how-reviews-work handler but is collected with flatMapLatest; a click
     * produces a navigation side effect and no analytics.
     */
    private fun verifiedBadgeClick(
        intents: Flow<BusinessReviewsIntent>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.VerifiedBadgeClick>()
        .flatMapLatest { flowOf(sideEffect(BusinessReviewsSideEffect.NavigateToConfirmedClientInfo)) }

    /**
     * Only results marked ok trigger a refresh, and a newer one cancels a refresh that is still
     * running.
     */
    private fun reviewFormResult(
        intents: Flow<BusinessReviewsIntent>,
        state: StateFlow<BusinessReviewsState>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.HandleReviewFormResult>()
        .filter { it.exitData.isResultOk() }
        .flatMapLatest {
            flow {
                // The business details are refreshed first, then the first reviews and photos
                // pages reload one after the other.
                businessDetailsCoordinator.requestBusinessDetailsRefresh()
                // Each load reads state.value when its call is built. The photos call is built
                // only after the reviews flow completes, so it reads state at that later point.
                emitAll(loadReviewsPage(state.value.reviewsLoadParams(InitialPage), state.value))
                emitAll(loadPhotosPage(InitialPage, state.value))
            }
        }

    /**
     * Passes only the review id and sends no analytics.
     */
    private fun reportClick(
        intents: Flow<BusinessReviewsIntent>
    ): Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> = intents
        .filterIsInstance<BusinessReviewsIntent.ReportClick>()
        .flatMapFirst { flowOf(sideEffect(BusinessReviewsSideEffect.NavigateToReviewReport(it.reviewId))) }

    /**
     * Groups page, filters and sorting so handlers can load with a freshly chosen value before it
     * reaches state.
     */
    internal data class ReviewsLoadParams(
        val page: Int,
        val filters: ReviewsFilters,
        val sorting: ReviewsSorting,
    )
}
