package net.quamera.customer.features.explore.impl.ui

import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.CategoryUtils
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.config.api.domain.ConfigRepository
import net.quamera.customer.customer.api.domain.CustomerRepository
import net.quamera.customer.customer.api.domain.GetGenderUseCase
import net.quamera.customer.features.booksyclub.api.analytics.QuameraClubNewProviderPromotionAnalytics
import net.quamera.customer.features.booksyclub.api.domain.QuameraClubEnrollmentRepository
import net.quamera.customer.features.booksyclub.api.domain.QuameraClubPromotionsRepository
import net.quamera.customer.features.booksyclub.api.model.QuameraClubEnrollment
import net.quamera.customer.features.explore.api.navigation.ExploreEntryDataObject
import net.quamera.customer.features.explore.api.navigation.ExploreTarget
import net.quamera.customer.features.explore.impl.analytics.ExploreAnalytics
import net.quamera.customer.features.explore.impl.analytics.ExploreSearchQueryAnalytics
import net.quamera.customer.features.explore.impl.data.toDomain
import net.quamera.customer.features.explore.impl.domain.ListingIdGenerator
import net.quamera.customer.features.explore.impl.domain.model.Category
import net.quamera.customer.features.explore.impl.navigation.toSearchHubEntryData
import net.quamera.customer.features.searchhub.api.search.domain.SearchRepository
import net.quamera.customer.features.searchhub.api.search.model.SearchBusiness
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.mapFirstOutput
import net.quamera.shared.lifecycle.redux.mapFirstResult
import net.quamera.shared.lifecycle.redux.mapFirstSideEffect
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect
import net.quamera.shared.location.api.LocationRepository
import net.quamera.shared.location.api.model.LocationStatus

/**
 * The opt-in is required by mapLatest and transformLatest.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class ExploreProcessor @Inject constructor(
    private val entryData: ExploreEntryDataObject,
    private val locationRepository: LocationRepository,
    private val searchRepository: SearchRepository,
    private val customerRepository: CustomerRepository,
    private val getGender: GetGenderUseCase,
    private val promotionsRepository: QuameraClubPromotionsRepository,
    private val enrollmentRepository: QuameraClubEnrollmentRepository,
    private val promotionAnalytics: QuameraClubNewProviderPromotionAnalytics,
    private val configRepository: ConfigRepository,
    private val cacheResolver: BasicCacheResolver,
    private val featureFlags: FeatureFlags,
    private val exceptionLogger: ExceptionLogger,
    private val listingIdGenerator: ListingIdGenerator,
    private val searchQueryAnalytics: ExploreSearchQueryAnalytics,
    private val exploreAnalytics: ExploreAnalytics,
    private val ioDispatcher: CoroutineDispatcher,
) : Processor<ExploreState, ExploreIntent, ExploreResult, ExploreSideEffect> {

    override fun process(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> {
        // All streams are collected concurrently, so outputs from different streams have no set
        // order. Handlers read state.value when an intent arrives, so they see the state at that
        // moment.
        return merge(
            handleScreenOpen(intents),
            openSearchHubOnStart(state),
            loadCategories(),
            loadDisplayConfig(),
            loadReferralConfig(),
            resolveLocation(),
            resolveGender(),
            loadNewProviderPromotion(),
            loadRecommendedTreatments(state),
            startListings(state),
            loadGallery(state),
            loadCategoryFacets(state),
            resolveEntryParentCategory(),
            handleCategorySelect(intents, state),
            handleRecommendedTreatmentClick(intents, state),
            handleSearchHubClick(intents, state),
            handleSearchHubResult(intents),
            handleSearchHubDismissed(intents, state),
            handleDetailsResult(intents, state),
            handleClearWhat(intents, state),
            handleClearWhere(intents, state),
            handleWhenClick(intents, state),
            handleWhenResult(intents),
            handleClearWhen(intents, state),
            handleSortClick(intents, state),
            handleSortResult(intents),
            handleFiltersClick(intents, state),
            handleFiltersResult(intents),
            handleListingDetails(intents, state),
            handleMapClick(intents, state),
            handleBusinessClick(intents, state),
            handleGalleryBusinessClick(intents, state),
            handleBusinessPhotoSwipe(intents, state),
            handleListingItemDisplayed(intents, state),
            handleGalleryItemDisplayed(intents, state),
            handleDiscoverMoreServicesClick(intents, state),
            handleServiceClick(intents, state),
            handleBookClick(intents, state),
            handleHighlightBadgeClick(intents, state),
            handlePromotedLabelClick(intents),
            handleNoResultsCategoryClick(intents, state),
            handleCategoriesToggleClick(intents),
            handleResultsScoringInfoClick(intents),
            handleSubcategoryClick(intents),
            handleParentCategoryBack(intents),
            handleReferralShareClick(intents, state),
            handlePromotionBannerClick(intents),
        )
    }

    /**
     * Runs once per collection. On failure the error is reported and no CategoriesLoaded result is
     * emitted.
     */
    private fun loadCategories(): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = flow {
        val categories = cacheResolver.getCategories()
        val mapped = categories.map { it.toDomain() }.toImmutableList()
        emit(result(ExploreResult.CategoriesLoaded(categories = mapped)))
    }
        .catch { exceptionLogger.reportException(it) }
        .flowOn(ioDispatcher)

    /**
     * Deduplicated after mapping, so config updates that leave the display config equal emit
     * nothing.
     */
    private fun loadDisplayConfig(): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = configRepository.getFlow()
        .map { config -> config.toExploreDisplayConfig(featureFlags) }
        .distinctUntilChanged()
        .map { displayConfig -> result(ExploreResult.DisplayConfigLoaded(displayConfig = displayConfig)) }

    /**
     * Only changes in the referral part of the config emit. The share message is null when the
     * referral onboarding has no buttons.
     */
    private fun loadReferralConfig(): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = configRepository.getFlow()
        .map { it.cust_referral }
        .distinctUntilChanged()
        .map { referral ->
            result(
                ExploreResult.ReferralConfigLoaded(
                    pointsValueInCurrency = referral.pointsValueInCurrency,
                    maxRewardAmount = referral.maxRewardAmount,
                    referralShareMessage = referral.referralOnboarding.buttons?.shareUrlMessage,
                    referralTermsUrl = referral.termsUrl,
                ),
            )
        }

    /**
     * Every status emits a result, repeats included. Repeated locations are dropped later in
     * startListings by deduplicating state.location.
     */
    private fun resolveLocation(): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> =
        locationRepository.observeLocationStatus()
            .map { status -> status.toSearchLocation() }
            .catch {
                // catch ends the upstream, so after a failure this stream emits one null location
                // and completes. Later status changes are no longer observed.
                exceptionLogger.reportException(it)
                // Still emit on failure so the screen resolves without a location.
                emit(null)
            }
            .map { searchLocation -> result(ExploreResult.LocationResolved(searchLocation = searchLocation)) }
            .flowOn(ioDispatcher)

    /**
     * Repeated genders emit nothing.
     */
    private fun resolveGender(): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = getGender()
        .distinctUntilChanged()
        .map { gender ->
            result(ExploreResult.GenderResolved(gender = gender))
        }
        .flowOn(ioDispatcher)

    /**
     * The customer id is deduplicated before combining, so unrelated customer updates do not
     * restart the lookup. mapLatest cancels an enrollment check or promotion fetch that is still
     * running when a newer pair arrives. The second distinctUntilChanged fetches the promotion
     * only when the user or the enrolled flag actually changes.
     */
    private fun loadNewProviderPromotion(): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> =
        combine(
            customerRepository.getFlow()
                .map { customer -> customer?.id }
                .distinctUntilChanged(),
            enrollmentRepository.getEnrollment(),
        ) { userId, enrollment ->
            userId to enrollment
        }.distinctUntilChanged()
            .mapLatest { (userId, enrollment) ->
                userId to resolveEnrolled(userId, enrollment)
            }.distinctUntilChanged()
            .mapLatest { (userId, enrolled) ->
                val promotion = userId
                    ?.takeIf { enrolled }
                    ?.let { promotionsRepository.getNewProviderPromotion(it) }
                // With no user, no enrollment or no promotion, every field is null. This clears
                // any promotion shown for an earlier user.
                result(
                    ExploreResult.NewProviderPromotionLoaded(
                        bonusPoints = promotion?.bonusPoints,
                        bookBy = promotion?.bookBy,
                        completeBy = promotion?.completeBy,
                        termsOfServiceUrl = promotion?.termsOfServiceUrl,
                    ),
                )
            }.flowOn(ioDispatcher)

    /**
     * Resolves whether [userId] is enrolled, using the emitted [enrollment] when it belongs to that
     * user and otherwise falling back to [QuameraClubEnrollmentRepository.loadIfAbsent].
     */
    private suspend fun resolveEnrolled(userId: Int?, enrollment: QuameraClubEnrollment?): Boolean =
        if (userId == null) {
            false
        } else if (enrollment != null && enrollment.userId == userId) {
            // An emitted enrollment is only trusted when it belongs to the same user. One left
            // over from another account falls through to the repository.
            enrollment.isEnrolled
        } else {
            // A null answer from the repository counts as not enrolled.
            enrollmentRepository.loadIfAbsent(userId) == true
        }

    /**
     * Fetches recommended treatments whenever the gender/category/treatment key changes; failures are
     * reported and skipped.
     */
    private fun loadRecommendedTreatments(
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = state
        .map { s ->
            s.gender?.let {
                // There is no key, and so no request, until a gender is known. Requests repeat
                // only when the key changes, not on every state update.
                RecommendedTreatmentsKey(
                    it,
                    s.selectedCategoryId,
                    s.selectedTreatmentId,
                )
            }
        }
        .distinctUntilChanged()
        .filterNotNull()
        .mapLatest { key ->
            runCatching {
                searchRepository.getRecommendedTreatments(
                    8,
                    key.gender,
                    key.categoryId,
                    key.treatmentId,
                )
            }.getOrElse { throwable ->
                currentCoroutineContext().ensureActive()
                // runCatching also catches the CancellationException thrown when mapLatest drops
                // this request for a newer key. ensureActive rethrows it, so a superseded request
                // is not reported. On a real failure nothing is emitted and the state keeps the
                // earlier treatments.
                exceptionLogger.reportException(throwable)
                null
            }
        }
        .filterNotNull()
        .map { treatments -> result(ExploreResult.RecommendedTreatmentsLoaded(treatments = treatments)) }
        .flowOn(ioDispatcher)

    /**
     * Each new non-null location starts a listing with a fresh id. Clearing the location starts
     * nothing.
     */
    private fun startListings(
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = state
        .map { it.location }
        .distinctUntilChanged()
        .filterNotNull()
        .map<SearchLocation, Output<ExploreIntent, ExploreResult, ExploreSideEffect>> { location ->
            result(ExploreResult.ListingsRequested(location = location, listingId = listingIdGenerator()))
        }

    /**
     * Galleries are only requested for queries that have a location. The first key is a list
     * compared element by element, so a change in any one of its five fields counts as a change.
     */
    private fun loadGallery(
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = state
        .mapNotNull { s -> s.query.takeIf { it.location != null } }
        .distinctUntilChangedBy { q ->
            listOf(
                q.categoryId,
                q.treatmentId,
                q.location,
                q.dateRange,
                q.businessId,
            )
        }
        .distinctUntilChangedBy { it.sortInput }
        .transformLatest { exploreQuery ->
            emit(result(ExploreResult.GalleryRequested))
            // GalleryRequested goes out first, so the loading state is set before the request. A
            // newer query cancels this block through transformLatest.
            val gallery = runCatching { searchRepository.getGallery(exploreQuery.toGalleryQuery()) }
                .getOrElse { throwable ->
                    currentCoroutineContext().ensureActive()
                    // Rethrows cancellation from transformLatest, so only real failures are
                    // reported, and the gallery then becomes null.
                    exceptionLogger.reportException(throwable)
                    null
                }
                ?.toExploreGallery(listingIdGenerator::invoke)
            // Always emitted, with null on failure, so the loading state started by
            // GalleryRequested ends.
            emit(result(ExploreResult.GalleryLoaded(gallery = gallery)))
        }
        .flowOn(ioDispatcher)

    /**
     * Resolves [categoryId] to a domain [Category] from the cached categories, or null when it is
     * unknown or the lookup fails (failures are reported).
     */
    private fun findCategoryOrSubcategory(categoryId: Int): Category? = runCatching {
        // Returns null both for an unknown id and for a failed lookup, so callers cannot tell the
        // two apart.
        CategoryUtils.findCategoryOrSubcategoryById(categoryId, cacheResolver)?.toDomain()
    }.onFailure(exceptionLogger::reportException).getOrNull()

    /**
     * Loads category facets for the current query. When there is no query, emits an empty
     * [ExploreResult.FacetsLoaded] so previous facets are cleared.
     */
    private fun loadCategoryFacets(
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = state
        .map { s -> s.categoryFacetsQuery }
        .distinctUntilChanged()
        .transformLatest { query ->
            if (query == null) {
                // A null query clears the facets without making a request.
                emit(result(ExploreResult.FacetsLoaded(facets = persistentListOf())))
                return@transformLatest
            }
            emit(result(ExploreResult.FacetsRequested))
            // On failure the facets become empty and FacetsLoaded is still emitted, which ends the
            // loading state. The facet for the query's own category is dropped. For categoryId 12
            // with facets for 12 and 15, only 15 is kept.
            val facets = runCatching { searchRepository.getCategoryFacets(query) }
                .getOrElse { throwable ->
                    // Don't swallow cooperative cancellation of the in-flight query.
                    currentCoroutineContext().ensureActive()
                    exceptionLogger.reportException(throwable)
                    emptyList()
                }
                .filterNot { facet -> facet.categoryId == query.categoryId }
                .toImmutableList()
            emit(result(ExploreResult.FacetsLoaded(facets = facets)))
        }
        .flowOn(ioDispatcher)

    /**
     * For a search entry with a category that has a parent, emits the parent together with the
     * entered category's name and internal name.
     */
    private fun resolveEntryParentCategory(): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = flow {
        // Each early return ends the flow without emitting. Only a Search target whose category is
        // found and has a parent produces a result.
        val search = entryData.target as? ExploreTarget.Search
            ?: return@flow
        val categoryId = search.criteria?.categoryId ?: return@flow
        val category = findCategoryOrSubcategory(categoryId) ?: return@flow
        val parentId = category.parentId ?: return@flow
        emit(
            result(
                ExploreResult.ParentCategoryResolved(
                    parentId = parentId,
                    parentName = category.name,
                    selectedInternalName = category.internalName,
                ),
            ),
        )
    }.flowOn(ioDispatcher)

    /**
     * Opens Search Hub on start when the entry data asks for it, after [SearchHubOpenDelay].
     */
    private fun openSearchHubOnStart(
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = flow {
        // Entry data does not change inside this processor, so the check and the delay run once
        // per collection.
        if (!entryData.openSearchHub) return@flow
        delay(SearchHubOpenDelay)
        // State is read after the delay, so anything resolved during those 300 ms, such as the
        // location, goes into the Search Hub entry data.
        emit(sideEffect(ExploreSideEffect.NavigateToSearchHub(state.value.toSearchHubEntryData())))
    }

    /** Reports each newly displayed listing item once a listing id is known. */
    private fun handleListingItemDisplayed(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents
        .filterIsInstance<ExploreIntent.ListingItemDisplayed>()
        .filter { state.value.listingId != null }
        .filter { intent -> intent.toDisplayedItem() !in state.value.displayedItems }
        .onEach { intent ->
            exploreAnalytics.reportBusinessDisplayed(
                intent.businessId,
                intent.index,
                requireNotNull(state.value.listingId),
                intent.isBListing,
            )
        }
        .map { intent -> result(ExploreResult.ItemDisplayed(item = intent.toDisplayedItem())) }

    /** Reports each newly displayed gallery item once a listing id is known. */
    private fun handleGalleryItemDisplayed(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents
        .filterIsInstance<ExploreIntent.GalleryItemDisplayed>()
        .filter { state.value.listingId != null }
        .filter { intent -> intent.toDisplayedItem() !in state.value.displayedItems }
        .onEach { intent ->
            exploreAnalytics.reportGalleryDisplayed(intent.businessId, intent.index, requireNotNull(state.value.listingId))
        }
        .map { intent -> result(ExploreResult.ItemDisplayed(item = intent.toDisplayedItem())) }

    /**
     * Displayed items are keyed by business id and index, so the same business at another index is
     * reported again.
     */
    private fun ExploreIntent.ListingItemDisplayed.toDisplayedItem() = DisplayedItem.Listing(businessId, index)

    private fun ExploreIntent.GalleryItemDisplayed.toDisplayedItem() = DisplayedItem.Gallery(businessId, index)

    /**
     * Business details always receive the current selection, date range, time of day and listing
     * id. Only the business and the booking source vary between callers.
     */
    private fun ExploreState.toBusinessDetailsNavigation(
        business: SearchBusiness,
        bookingSource: AnalyticsConstants.BookingSource,
    ): ExploreSideEffect.NavigateToBusinessDetails = ExploreSideEffect.NavigateToBusinessDetails(
        business = business,
        categoryId = selectedCategoryId,
        categoryTreatmentId = selectedTreatmentId,
        dateRange = dateRange,
        timeOfDay = timeOfDay,
        listingId = listingId,
        bookingSource = bookingSource,
    )

    /**
     * Unlike the analytics handlers, this passes the listing id as it is, which may be null.
     */
    private fun handleHighlightBadgeClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstOutput { intent: ExploreIntent.HighlightBadgeClick ->
        sideEffect(ExploreSideEffect.OpenHighlightBadgeInfo(businessId = intent.businessId, listingId = state.value.listingId))
    }

    /**
     * The banner analytics run for each side effect this stream emits, after it has been mapped.
     */
    private fun handlePromotionBannerClick(
        intents: Flow<ExploreIntent>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstSideEffect { _: ExploreIntent.PromotionBannerClick ->
        ExploreSideEffect.OpenPromotionDetails
    }.onEach { promotionAnalytics.reportSearchBannerClicked() }

    /** Handles a tap on the "Promoted" label. */
    private fun handlePromotedLabelClick(
        intents: Flow<ExploreIntent>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstOutput { _: ExploreIntent.PromotedLabelClick ->
        sideEffect(ExploreSideEffect.OpenPromotedInfo)
    }

    /**
     * Maps the [LocationStatus] to a [SearchLocation]. [LocationStatus.Unavailable] and
     * [LocationStatus.Error] fall back to the last search location.
     */
    private fun LocationStatus.toSearchLocation(): SearchLocation? = when (this) {
        is LocationStatus.Available -> SearchLocation.Gps(coordinates = coordinates)
        // getLastSearchLocation may return null. The location then stays null and startListings
        // starts no listing.
        LocationStatus.Unavailable, is LocationStatus.Error -> searchRepository.getLastSearchLocation()
    }

    /**
     * Runs on every ScreenOpen intent, not only the first. The page view follows ScreenOpened, and
     * searchQueryAnalytics is initialized before AnalyticsSourceAvailable is emitted.
     */
    private fun handleScreenOpen(
        intents: Flow<ExploreIntent>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.filterIsInstance<ExploreIntent.ScreenOpen>().transform {
        emit(result(ExploreResult.ScreenOpened))
        emit(sideEffect(ExploreSideEffect.TrackPageView(entryData.toScreenName())))
        searchQueryAnalytics.initialize(entryData)
        emit(result(ExploreResult.AnalyticsSourceAvailable(analyticsSource = entryData.toAnalyticsSource())))
    }

    /**
     * Analytics receive the listing id held in state before the selection. The result carries a
     * new id for the listing that follows.
     */
    private fun handleCategorySelect(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { intent: ExploreIntent.CategorySelected ->
        searchQueryAnalytics.trackCategoryClicked(state.value.listingId, intent.categoryId)
        // The category is null when the id is unknown or the lookup failed. The selection still
        // goes through with the id alone.
        ExploreResult.CategorySelected(
            categoryId = intent.categoryId,
            category = findCategoryOrSubcategory(intent.categoryId),
            listingId = listingIdGenerator(),
        )
    }

    /** Marks a tapped subcategory chip as the entered subcategory. */
    private fun handleSubcategoryClick(
        intents: Flow<ExploreIntent>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { intent: ExploreIntent.SubcategoryClicked ->
        ExploreResult.SubcategoryEntered(subcategory = intent.subcategory)
    }

    /** Clears the entered subcategory when navigating back to the parent category. */
    private fun handleParentCategoryBack(
        intents: Flow<ExploreIntent>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { _: ExploreIntent.ParentCategoryBackClicked ->
        ExploreResult.SubcategoryCleared
    }

    /**
     * Share clicks are dropped until the referral config has supplied a share message. The shared
     * text comes from the intent, not from state.
     */
    private fun handleReferralShareClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents
        .filter { state.value.referralShareMessage != null }
        .mapFirstSideEffect { intent: ExploreIntent.ReferralShareClick ->
            ExploreSideEffect.ShareReferral(message = intent.message)
        }

    private fun handleRecommendedTreatmentClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { intent: ExploreIntent.RecommendedTreatmentClick ->
        // Category is the suggestion's own parent, else the currently selected category.
        ExploreResult.RecommendedTreatmentSelected(
            treatment = intent.treatment,
            categoryId = intent.treatment.parentCategoryId ?: state.value.selectedCategoryId,
        )
    }

    private fun handleSearchHubClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstSideEffect { _: ExploreIntent.SearchHubClicked ->
        ExploreSideEffect.NavigateToSearchHub(state.value.toSearchHubEntryData())
    }

    private fun handleSearchHubResult(
        intents: Flow<ExploreIntent>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { intent: ExploreIntent.SearchHubResultReceived ->
        ExploreResult.SearchHubResultReceived(result = intent.result)
    }

    /**
     * Dismissing Search Hub leaves the screen only when no location has been set. Otherwise the
     * dismissal is ignored.
     */
    private fun handleSearchHubDismissed(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents
        .filterIsInstance<ExploreIntent.HandleSearchHubDismissed>()
        .filter { state.value.location == null }
        .map { sideEffect(ExploreSideEffect.NavigateBack) }

    /**
     * The result carries the listing id that is current when the details result arrives.
     */
    private fun handleDetailsResult(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.filterIsInstance<ExploreIntent.DetailsResultReceived>().transform { intent ->
        emit(result(ExploreResult.DetailsResultReceived(result = intent.result, listingId = state.value.listingId)))
    }

    /**
     * Clearing starts a new listing id and passes on the previous one alongside it.
     */
    private fun handleClearWhat(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { _: ExploreIntent.ClearWhat ->
        ExploreResult.WhatCleared(listingId = listingIdGenerator(), previousListingId = state.value.listingId)
    }

    /**
     * Clearing starts a new listing id and passes on the previous one alongside it.
     */
    private fun handleClearWhere(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { _: ExploreIntent.ClearWhere ->
        ExploreResult.WhereCleared(listingId = listingIdGenerator(), previousListingId = state.value.listingId)
    }

    private fun handleWhenClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstSideEffect { _: ExploreIntent.WhenClick ->
        ExploreSideEffect.OpenCalendarBottomSheet(selectedDate = state.value.dateRange)
    }

    private fun handleWhenResult(
        intents: Flow<ExploreIntent>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { intent: ExploreIntent.WhenResultReceived ->
        ExploreResult.DateRangeChanged(dateRange = intent.dateRange, timeOfDay = intent.timeOfDay)
    }

    /**
     * Clearing starts a new listing id and passes on the previous one alongside it.
     */
    private fun handleClearWhen(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { _: ExploreIntent.ClearWhen ->
        ExploreResult.WhenCleared(listingId = listingIdGenerator(), previousListingId = state.value.listingId)
    }

    private fun handleSortClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstSideEffect { _: ExploreIntent.SortClick ->
        ExploreSideEffect.OpenSortBottomSheet(sorting = state.value.sorting)
    }

    private fun handleSortResult(
        intents: Flow<ExploreIntent>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { intent: ExploreIntent.SortResultReceived ->
        ExploreResult.SortChanged(sorting = intent.sorting)
    }

    private fun handleFiltersClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstSideEffect { _: ExploreIntent.FiltersClick ->
        ExploreSideEffect.OpenFiltersBottomSheet(filters = state.value.filters, query = state.value.query)
    }

    /**
     * Expects listings to have started. requireNotNull throws when no listing id is set.
     */
    private fun handleListingDetails(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { intent: ExploreIntent.ListingDetailsClick ->
        exploreAnalytics.reportListingDetailsTapped(intent.businessId, requireNotNull(state.value.listingId))
        ExploreResult.ListingDetailsShown(businessId = intent.businessId)
    }

    private fun handleMapClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstSideEffect { _: ExploreIntent.MapClick ->
        ExploreSideEffect.NavigateToMap(query = state.value.query, listingId = state.value.listingId)
    }

    private fun handleFiltersResult(
        intents: Flow<ExploreIntent>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { intent: ExploreIntent.FiltersResultReceived ->
        ExploreResult.FiltersChanged(filters = intent.filters)
    }

    /**
     * Expects a listing id in state. The click is reported before navigation is built from the
     * same state.
     */
    private fun handleBusinessClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstSideEffect { businessClick: ExploreIntent.BusinessClick ->
        exploreAnalytics.reportBusinessTapped(
            businessId = businessClick.business.id,
            position = businessClick.index,
            listingId = requireNotNull(state.value.listingId),
            isBListing = businessClick.business.bListing,
        )
        state.value.toBusinessDetailsNavigation(
            business = businessClick.business,
            bookingSource = AnalyticsConstants.BookingSource.PROVIDER_LISTING,
        )
    }

    /**
     * Gallery clicks are ignored while no gallery is loaded.
     */
    private fun handleGalleryBusinessClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents
        .filter { state.value.gallery != null }
        .mapFirstSideEffect { intent: ExploreIntent.GalleryBusinessClick ->
            exploreAnalytics.reportGalleryTileTapped(
                businessId = intent.business.id,
                position = intent.index,
                listingId = requireNotNull(state.value.listingId),
            )
            state.value.toBusinessDetailsNavigation(
                business = intent.business,
                bookingSource = AnalyticsConstants.BookingSource.GALLERY,
            )
        }

    private fun handleBusinessPhotoSwipe(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents
        .filterIsInstance<ExploreIntent.BusinessPhotoSwiped>()
        .transform { intent ->
            exploreAnalytics.reportGallerySwiped(
                businessId = intent.businessId,
                photoPosition = intent.photoIndex,
                photoId = intent.photoId,
                listingId = requireNotNull(state.value.listingId),
            )

            // The swipe is reported before the photo change is emitted.
            emit(result(ExploreResult.BusinessPhotoChanged(businessId = intent.businessId, photoId = intent.photoId)))
        }

    /**
     * Unlike the other business navigations, this reports no analytics and passes the listing id
     * as it is.
     */
    private fun handleDiscoverMoreServicesClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstSideEffect { intent: ExploreIntent.DiscoverMoreServicesClicked ->
        val current = state.value
        ExploreSideEffect.NavigateToDiscoverMoreServices(
            business = intent.business,
            selectedCategoryId = current.selectedCategoryId,
            selectedTreatmentId = current.selectedTreatmentId,
            dateRange = current.dateRange,
            timeOfDay = current.timeOfDay,
            listingId = current.listingId,
        )
    }

    private fun handleServiceClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstSideEffect { serviceClick: ExploreIntent.ServiceClick ->
        exploreAnalytics.reportBusinessServiceTapped(
            businessId = serviceClick.business.id,
            listingId = requireNotNull(state.value.listingId),
        )
        state.value.toBusinessDetailsNavigation(
            business = serviceClick.business,
            bookingSource = AnalyticsConstants.BookingSource.PROVIDER_LISTING,
        )
    }

    private fun handleBookClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstSideEffect { bookClick: ExploreIntent.BookClick ->
        exploreAnalytics.reportBusinessBookTapped(
            businessId = bookClick.business.id,
            listingId = requireNotNull(state.value.listingId),
        )
        state.value.toBusinessDetailsNavigation(
            business = bookClick.business,
            bookingSource = AnalyticsConstants.BookingSource.PROVIDER_LISTING,
        )
    }

    private fun handleNoResultsCategoryClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { categoryClicked: ExploreIntent.NoResultsCategoryClicked ->
        searchQueryAnalytics.trackCategoryClicked(state.value.listingId, categoryClicked.categoryId)
        // Same result as a regular category selection, including a new listing id. The click is
        // tracked against the current listing id.
        ExploreResult.CategorySelected(
            categoryId = categoryClicked.categoryId,
            category = findCategoryOrSubcategory(categoryClicked.categoryId),
            listingId = listingIdGenerator(),
        )
    }

    private fun handleCategoriesToggleClick(
        intents: Flow<ExploreIntent>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { _: ExploreIntent.CategoriesToggleClicked ->
        ExploreResult.CategoriesCollapsedToggled
    }

    private fun handleResultsScoringInfoClick(
        intents: Flow<ExploreIntent>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstSideEffect { _: ExploreIntent.ResultsScoringInfoClicked ->
        ExploreSideEffect.OpenResultsScoringInfoBottomSheet
    }

    private companion object {
        val SearchHubOpenDelay = 300.toDuration(DurationUnit.MILLISECONDS)
    }
}
