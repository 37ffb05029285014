/*
 * Turns the Explore screen's intents and state into one stream of results and side effects for the
 * redux Processor. Some flows load data once or follow repositories: categories, display and
 * referral config, location, gender and the club promotion. Other flows watch ExploreState, derive
 * a key, and restart remote work only when that key changes: recommended treatments, listings, the
 * gallery and category facets. The remaining flows react to user intents. They usually report
 * analytics from the current state snapshot first and then emit a result or a navigation side
 * effect. Heavy work runs on ioDispatcher, and no handler keeps state of its own beyond what it
 * reads from the StateFlow.
 */
package net.quamera.customer.features.explore.impl.ui

import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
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
import net.quamera.customer.config.api.model.Config
import net.quamera.customer.customer.api.domain.CustomerRepository
import net.quamera.customer.customer.api.domain.GetGenderUseCase
import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.customer.features.booksyclub.api.analytics.QuameraClubNewProviderPromotionAnalytics
import net.quamera.customer.features.booksyclub.api.domain.QuameraClubEnrollmentRepository
import net.quamera.customer.features.booksyclub.api.domain.QuameraClubPromotionsRepository
import net.quamera.customer.features.booksyclub.api.model.QuameraClubEnrollment
import net.quamera.customer.features.explore.api.navigation.ExploreEntryDataObject
import net.quamera.customer.features.explore.api.navigation.ExploreTarget
import net.quamera.customer.features.explore.impl.analytics.ExploreAnalytics
import net.quamera.customer.features.explore.impl.analytics.ExploreSearchQueryAnalytics
import net.quamera.customer.features.explore.impl.analytics.toAnalyticsValue
import net.quamera.customer.features.explore.impl.analytics.toExploreSearchContext
import net.quamera.customer.features.explore.impl.data.toDomain
import net.quamera.customer.features.explore.impl.domain.ListingIdGenerator
import net.quamera.customer.features.explore.impl.domain.model.Category
import net.quamera.customer.features.explore.impl.domain.model.ExploreFilter
import net.quamera.customer.features.explore.impl.domain.model.ListingDisplayConfig
import net.quamera.customer.features.explore.impl.domain.model.availableReferralReward
import net.quamera.customer.features.explore.impl.domain.model.listingDisplayConfig
import net.quamera.customer.features.explore.impl.filters.navigation.FiltersEntryDataObject
import net.quamera.customer.features.explore.impl.navigation.toSearchHubEntryData
import net.quamera.customer.features.explore.impl.navigation.toSearchQueryContext
import net.quamera.customer.features.explore.impl.sort.navigation.SortEntryDataObject
import net.quamera.customer.features.explore.impl.ui.listing.HighlightBadge
import net.quamera.customer.features.searchhub.api.datetime.navigation.WhenEntryDataObject
import net.quamera.customer.features.searchhub.api.search.domain.SearchRepository
import net.quamera.customer.features.searchhub.api.search.model.SearchBusiness
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.customer.features.searchhub.api.search.model.WhatSelection
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags
import net.quamera.shared.featuremanagement.api.featureflag.isEnabled
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.mapFirstOutput
import net.quamera.shared.lifecycle.redux.mapFirstResult
import net.quamera.shared.lifecycle.redux.mapFirstSideEffect
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect
import net.quamera.shared.location.api.LocationRepository
import net.quamera.shared.location.api.model.LocationStatus
import net.quamera.shared.resources.text.textResource

/**
 * The opt-in is needed because mapLatest and transformLatest are experimental coroutine operators.
 * The processor keeps no mutable fields. All screen data lives in the StateFlow that process
 * receives, and entryData stays fixed for the processor's lifetime.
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

    /**
     * Every flow below shares the same intents and state. Intent handlers read state.value at the
     * moment an intent arrives. Key-driven loaders follow the StateFlow, so they re-run on state
     * updates rather than on intents.
     */
    override fun process(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> {
        // merge collects all these flows concurrently, so the argument order does not fix the
        // order of outputs between flows. Only the order inside a single flow is guaranteed, for
        // example FacetsRequested before FacetsLoaded.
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
     * Runs once per collection and then completes, so categories cached later are not picked up by
     * this flow. A failure is reported by catch and ends the flow without any CategoriesLoaded.
     */
    private fun loadCategories(): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = flow {
        // A null cache becomes an empty list, so CategoriesLoaded is still emitted, with no
        // categories.
        val categories = cacheResolver.categories.orEmpty()
        // Each cached category is converted to the domain model before being frozen into an
        // immutable list for the result.
        val mapped = categories.map { it.toDomain() }.toImmutableList()
        // This is the single emission of this flow.
        emit(result(ExploreResult.CategoriesLoaded(categories = mapped)))
    }
        .catch { exceptionLogger.reportException(it) }
        .flowOn(ioDispatcher)

    /**
     * Each config emission recomputes the display config, and the feature flags are read again
     * each time. distinctUntilChanged drops a recomputed value equal to the last one. For example,
     * a config change that leaves display settings and flags unchanged emits nothing. There is no
     * flowOn, so this work runs on the collector's dispatcher.
     */
    private fun loadDisplayConfig(): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = configRepository.flow
        .map { config -> toListingDisplayConfig(config) }
        .distinctUntilChanged()
        .map { displayConfig -> result(ExploreResult.DisplayConfigLoaded(displayConfig = displayConfig)) }

    /**
     * Both flags are read for each config, not once at construction.
     */
    private fun toListingDisplayConfig(config: Config?): ListingDisplayConfig = listingDisplayConfig(
        config = config,
        quameraPayCashback = featureFlags.isEnabled(CustomerFeatureFlags.QuameraPayBadgeCashbackOngoing),
        klarnaEnabled = featureFlags.isEnabled(CustomerFeatureFlags.QuameraPayKlarnaImplementation),
    )

    /**
     * Only changes in the referral reward emit. The reward is null while referrals are off.
     */
    private fun loadReferralConfig(): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = configRepository.flow
        .map { it.availableReferralReward() }
        .distinctUntilChanged()
        .map { reward -> result(ExploreResult.ReferralConfigLoaded(reward)) }

    /**
     * Every status emits a result, repeats included. Repeated locations are dropped later in
     * startListings by deduplicating the listing criteria.
     */
    private fun resolveLocation(): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> =
        locationRepository.observeLocationStatus()
            .map { status -> status.toSearchLocation() }
            .catch {
                // catch ends the upstream, so after a failure no further location statuses are
                // observed. The flow still emits LocationResolved(null) once and then completes.
                exceptionLogger.reportException(it)
                // Still emit on failure so the screen resolves without a location.
                emit(null)
            }
            .map { searchLocation -> result(ExploreResult.LocationResolved(location = searchLocation)) }
            .flowOn(ioDispatcher)

    /**
     * A repeated identical gender is dropped here, so the gender-dependent keys derived from state
     * are not disturbed by duplicate emissions.
     */
    private fun resolveGender(): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = getGender()
        .distinctUntilChanged()
        .map { gender ->
            result(ExploreResult.GenderResolved(gender = gender))
        }
        .flowOn(ioDispatcher)

    /**
     * combine waits until both the customer id and the enrollment have emitted. The first
     * distinctUntilChanged drops identical pairs. The first mapLatest resolves enrollment, which
     * may suspend on a repository load; a newer pair cancels that load. The second
     * distinctUntilChanged drops pairs whose id and enrolled flag did not change, so a new
     * enrollment object with the same status causes no promotion request. The last mapLatest
     * fetches the promotion only for a known, enrolled user, and a newer pair cancels a pending
     * fetch.
     */
    private fun loadNewProviderPromotion(): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> =
        combine(
            customerRepository.flow
                .map { customer -> customer?.id }
                .distinctUntilChanged(),
            enrollmentRepository.enrollment,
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
                // A result is emitted even when there is no promotion, for example when logged out
                // (null, false) or not enrolled. All four fields are then null, which replaces any
                // promotion shown before.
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
            // Without a user id there is nothing to look up, so the user counts as not enrolled
            // and no repository call is made.
            false
        } else if (enrollment != null && enrollment.userId == userId) {
            // The emitted enrollment is used only if it belongs to this same user. For example,
            // user 7 with an enrollment for user 7 answers from isEnrolled without a repository
            // call.
            enrollment.isEnrolled
        } else {
            // The comparison with true turns a null answer into false. For example, user 7 with an
            // enrollment for user 3, or with no enrollment, falls back to loadIfAbsent(7).
            enrollmentRepository.loadIfAbsent(userId) == true
        }

    /**
     * Fetches recommended treatments whenever the gender/category/treatment key changes; failures are
     * reported and skipped.
     */
    private fun loadRecommendedTreatments(
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = state
        // There is no key, and so no request, until the gender is resolved. Requests repeat only
        // when the key changes, not on every state update.
        .map { s -> s.toRecommendedTreatmentsKey() }
        .distinctUntilChanged()
        .filterNotNull()
        .mapLatest { key ->
            runCatching {
                // Passes RecommendedTreatmentsLimit together with the key's gender, category id
                // and treatment id. A newer key cancels this call through mapLatest.
                searchRepository.getRecommendedTreatments(
                    RecommendedTreatmentsLimit,
                    key.gender,
                    key.categoryId,
                    key.treatmentId,
                )
            }.getOrElse { throwable ->
                currentCoroutineContext().ensureActive()
                // Reached only while the coroutine is still active. A cancellation caused by a
                // newer key makes ensureActive throw first, so it is neither reported nor turned
                // into null.
                exceptionLogger.reportException(throwable)
                // The null is dropped by the following filterNotNull, so a failed request emits no
                // result and the treatments already in state stay as they were.
                null
            }
        }
        .filterNotNull()
        .map { treatments -> result(ExploreResult.RecommendedTreatmentsLoaded(treatments = treatments.toImmutableList())) }
        .flowOn(ioDispatcher)

    /**
     * Each new listing criteria starts a listing with a fresh id. While the criteria cannot be
     * built yet (search hub, location or gender pending), nothing starts.
     */
    private fun startListings(
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = state
        .map { it.toListingSearchCriteria() }
        .distinctUntilChanged()
        .filterNotNull()
        .map { result(ExploreResult.ListingStarted(listingId = listingIdGenerator.next())) }

    /**
     * Galleries are requested for each listing whose gallery key (gender, category, treatment and
     * location) differs from the previous one.
     */
    private fun loadGallery(
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = state
        .mapNotNull { s -> s.toListingSearchQuery() }
        .distinctUntilChangedBy { it.listingId }
        .distinctUntilChangedBy { it.toGalleryKey() }
        .transformLatest { query ->
            emit(result(ExploreResult.GalleryRequested))
            // GalleryRequested goes out first, so the old gallery is dropped before the request. A
            // newer query cancels this block through transformLatest.
            val gallery = runCatching { searchRepository.getGallery(query.toGalleryQuery()) }
                .getOrElse { throwable ->
                    currentCoroutineContext().ensureActive()
                    // As in the other loaders, ensureActive runs first, so only real failures of
                    // an active request are reported here.
                    exceptionLogger.reportException(throwable)
                    // The safe call that follows skips gallery conversion for null. Category ids
                    // inside a gallery are resolved through findCategoryOrSubcategory, which can
                    // itself yield null per item.
                    null
                }
                ?.toExploreGallery(::findCategoryOrSubcategory)
            // Always emitted, with null on failure.
            emit(result(ExploreResult.GalleryLoaded(gallery = gallery)))
        }
        .flowOn(ioDispatcher)

    /**
     * Resolves [categoryId] to a domain [Category] from the cached categories, or null when it is
     * unknown or the lookup fails (failures are reported).
     */
    private fun findCategoryOrSubcategory(categoryId: Int): Category? = runCatching {
        // Looks the id up among both top-level categories and subcategories via the cache
        // resolver, then converts the match to the domain model. onFailure reports any exception,
        // and getOrNull then returns null, so callers see an unknown id and a failed lookup the
        // same way.
        CategoryUtils.findCategoryOrSubcategoryById(categoryId, cacheResolver)?.toDomain()
    }.onFailure(exceptionLogger::reportException).getOrNull()

    /**
     * Loads category facets for the current query. When there is no query, emits an empty
     * [ExploreResult.FacetsLoaded] so previous facets are cleared.
     */
    private fun loadCategoryFacets(
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = state
        .map { s -> s.toFacetsQuery() }
        .distinctUntilChanged()
        .transformLatest { query ->
            if (query == null) {
                // No query means no request and no FacetsRequested. The empty list clears facets
                // left from an earlier query.
                emit(result(ExploreResult.FacetsLoaded(subcategories = persistentListOf())))
                // Returning ends only this block. The flow keeps waiting for the next distinct
                // query.
                return@transformLatest
            }
            // Emitted before the request starts. A newer query cancels this block inside
            // transformLatest, so a stale FacetsLoaded is never emitted after FacetsRequested for
            // a newer query.
            emit(result(ExploreResult.FacetsRequested))
            // The facet for the query's own category is removed from the response. For example,
            // with query.categoryId 12 and facets 12, 15 and 18, only 15 and 18 are shown as
            // subcategories.
            val facets = runCatching { searchRepository.getCategoryFacets(query) }
                .getOrElse { throwable ->
                    // Don't swallow cooperative cancellation of the in-flight query.
                    currentCoroutineContext().ensureActive()
                    // Reported only after ensureActive has confirmed the coroutine is still
                    // active.
                    exceptionLogger.reportException(throwable)
                    // A failure becomes an empty list, so a FacetsRequested is still followed by a
                    // FacetsLoaded with no subcategories.
                    emptyList()
                }
                .filterNot { facet -> facet.categoryId == query.categoryId }
                .toImmutableList()
            // Emitted with the filtered list; the order from the repository is kept.
            emit(result(ExploreResult.FacetsLoaded(subcategories = facets)))
        }
        .flowOn(ioDispatcher)

    /**
     * For a search entry with a category that has a parent, emits the parent together with the
     * entered category's name and internal name.
     */
    private fun resolveEntryParentCategory(): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = flow {
        // Only a Search entry target can carry a category. Any other target completes the flow
        // without output.
        val search = entryData.target as? ExploreTarget.Search
            ?: return@flow
        // A search entry without a category id emits nothing.
        val categoryId = search.criteria.categoryId ?: return@flow
        // An unknown id, or a lookup that failed and was reported, emits nothing.
        val category = findCategoryOrSubcategory(categoryId) ?: return@flow
        // A top-level category has no parentId and emits nothing. Only a subcategory entry, for
        // example a subcategory whose parentId is 4, produces a result with parentCategoryId 4.
        val parentId = category.parentId ?: return@flow
        // This is computed once from the fixed entry data and is not repeated on later state
        // changes.
        emit(
            result(
                ExploreResult.ParentCategoryResolved(
                    parentCategoryId = parentId,
                    subcategoryName = category.name,
                    subcategoryInternalName = category.internalName,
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
        // entryData is fixed, so this check happens once; when the flag is false the flow
        // completes immediately.
        if (!entryData.openSearchHub) return@flow
        // Waits SearchHubOpenDelay, which is 300 ms, before navigating.
        delay(SearchHubOpenDelay)
        // state.value is read after the delay, so Search Hub opens with whatever the state holds
        // at that moment, not the state at start.
        emit(sideEffect(ExploreSideEffect.NavigateToSearchHub(state.value.toSearchHubEntryData())))
    }

    /** Records each newly displayed listing item once a listing id is known. */
    private fun handleListingItemDisplayed(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents
        .filterIsInstance<ExploreIntent.ListingItemDisplayed>()
        .filter { state.value.listingId != null }
        .filter { intent -> toDisplayedItem(intent) !in state.value.displayedItems }
        .onEach { intent ->
            exploreAnalytics.reportBusinessDisplayed(
                intent.businessId,
                intent.index,
                requireNotNull(state.value.listingId),
                intent.isBListing,
            )
        }
        .map { intent -> result(ExploreResult.DisplayedItemRecorded(item = toDisplayedItem(intent))) }

    /** Records each newly displayed gallery item while a listing and a gallery are shown. */
    private fun handleGalleryItemDisplayed(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents
        .filterIsInstance<ExploreIntent.GalleryItemDisplayed>()
        .filter { state.value.listingId != null && state.value.gallery != null }
        .filter { intent -> toDisplayedItem(intent) !in state.value.displayedItems }
        .onEach { intent ->
            exploreAnalytics.reportGalleryDisplayed(intent.businessId, intent.index, requireNotNull(state.value.listingId))
        }
        .map { intent -> result(ExploreResult.DisplayedItemRecorded(item = toDisplayedItem(intent))) }

    /**
     * A listing item is identified by business id and position together, so the same business
     * shown at index 3 and later at index 8 is recorded and reported twice.
     */
    private fun toDisplayedItem(intent: ExploreIntent.ListingItemDisplayed) = DisplayedItem.Listing(intent.businessId, intent.index)

    /**
     * Gallery items are keyed the same way, by business id and index, but as DisplayedItem.Gallery
     * rather than DisplayedItem.Listing.
     */
    private fun toDisplayedItem(intent: ExploreIntent.GalleryItemDisplayed) = DisplayedItem.Gallery(intent.businessId, intent.index)

    /**
     * Builds the business details navigation from the given snapshot and booking source. It is
     * shared by the business, gallery business and discover-more clicks, and callers pass
     * state.value read after their analytics call.
     */
    private fun toBusinessDetailsNavigation(
        currentState: ExploreState,
        business: SearchBusiness,
        bookingSource: AnalyticsConstants.BookingSource,
    ): ExploreSideEffect.NavigateToBusinessDetails = ExploreSideEffect.NavigateToBusinessDetails(
        business = business,
        categoryId = currentState.selectedCategoryId,
        treatmentId = currentState.selectedTreatmentId,
        dateRange = currentState.dateRange,
        timeOfDay = currentState.timeOfDay,
        listingId = currentState.listingId,
        bookingSource = bookingSource,
    )

    /**
     * Gift cards and payment badges navigate, a Recommended badge with a hint shows it, and the
     * other badges have no click action.
     */
    private fun handleHighlightBadgeClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstOutput { intent: ExploreIntent.HighlightBadgeClick ->
        flow {
            // A single snapshot feeds every field of the gift card navigation.
            val current = state.value
            // The when is used as an expression, so it must be exhaustive: a new HighlightBadge
            // type will not compile until it gets a branch here.
            val effect: ExploreSideEffect? = when (val badge = intent.badge) {
                // isOnlineOnly is true only while the ONLINE_SERVICES filter is active.
                HighlightBadge.GiftCards -> ExploreSideEffect.NavigateToQuameraGiftCards(
                    categoryId = current.selectedCategoryId,
                    what = current.what,
                    location = current.location,
                    sortOrder = current.sortOrder,
                    onlineServicesOnly = ExploreFilter.ONLINE_SERVICES in current.filters,
                )
                // Both Quamera Pay badges open the same info screen with false; only Klarna passes
                // true.
                HighlightBadge.QuameraPay, HighlightBadge.QuameraPayCashback ->
                    ExploreSideEffect.NavigateToQuameraPayBadgeInfo(intent.businessId, false)
                // Klarna is the only badge that passes true to the badge info screen.
                HighlightBadge.Klarna -> ExploreSideEffect.NavigateToQuameraPayBadgeInfo(intent.businessId, true)
                // A Recommended badge without a hint has no click action.
                is HighlightBadge.Recommended -> badge.hint?.let { ExploreSideEffect.ShowHint(badge.label, it) }
                is HighlightBadge.Discount, HighlightBadge.SelectedForYou -> null
            }
            // A null effect leaves the flow empty, so that click produces no output at all.
            if (effect != null) emit(sideEffect(effect))
        }
    }

    /**
     * The navigation takes the promotion fields carried by the click intent, not the state. onEach
     * then reports the banner click once for each navigation output.
     */
    private fun handlePromotionBannerClick(
        intents: Flow<ExploreIntent>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstSideEffect { intent: ExploreIntent.PromotionBannerClick ->
        ExploreSideEffect.NavigateToNewProviderPromotion(
            bonusPoints = intent.bonusPoints,
            bookBy = intent.bookBy,
            completeBy = intent.completeBy,
            termsOfServiceUrl = intent.termsOfServiceUrl,
        )
    }.onEach { promotionAnalytics.reportSearchBannerClicked() }

    /** Handles a tap on the "Promoted" label: shows its hint, or nothing when it has none. */
    private fun handlePromotedLabelClick(
        intents: Flow<ExploreIntent>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstOutput { intent: ExploreIntent.PromotedLabelClick ->
        flow {
            // A label without a hint ends the flow with no output.
            val hint = intent.label.hint ?: return@flow
            // The label's text is wrapped with textResource for ShowHint, and the hint is passed
            // as it is.
            emit(sideEffect(ExploreSideEffect.ShowHint(textResource(intent.label.label), hint)))
        }
    }

    /**
     * Maps the [LocationStatus] to a [SearchLocation]. [LocationStatus.Unavailable] and
     * [LocationStatus.Error] fall back to the last search location.
     */
    private fun LocationStatus.toSearchLocation(): SearchLocation? = when (this) {
        is LocationStatus.Available -> SearchLocation.Gps(coordinates = coordinates)
        // getLastSearchLocation may return null. The location then stays null, and the listing
        // waits for a location the user picks.
        LocationStatus.Unavailable, is LocationStatus.Error -> searchRepository.getLastSearchLocation()
    }

    /**
     * Runs on every ScreenOpen intent, not only the first. It only reports the opened view.
     */
    private fun handleScreenOpen(
        intents: Flow<ExploreIntent>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.filterIsInstance<ExploreIntent.ScreenOpen>().transform {
        // transform never emits here, so this flow produces no outputs; its only effect is the
        // analytics call.
        exploreAnalytics.reportViewOpened()
    }

    /**
     * Analytics receive the state before the selection, with the tapped category copied in.
     */
    private fun handleCategorySelect(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { intent: ExploreIntent.CategorySelect ->
        searchQueryAnalytics.reportCategoryTextClicked(state.value, intent.categoryId)
        // Emitted after the report, so the analytics saw the category that was selected before
        // this tap.
        ExploreResult.CategorySelected(intent.categoryId)
    }

    /** Opens a tapped subcategory chip. */
    private fun handleSubcategoryClick(
        intents: Flow<ExploreIntent>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { intent: ExploreIntent.SubcategoryClick ->
        ExploreResult.SubcategorySelected(intent.categoryId, intent.name)
    }

    /** Goes back from a subcategory to its parent category. */
    private fun handleParentCategoryBack(
        intents: Flow<ExploreIntent>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { _: ExploreIntent.ParentCategoryBack ->
        ExploreResult.ParentCategoryBack
    }

    /**
     * Share clicks are dropped until the referral config has supplied a reward.
     */
    private fun handleReferralShareClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents
        .filter { state.value.referralReward != null }
        .mapFirstSideEffect { _: ExploreIntent.ReferralShareClick ->
            ExploreSideEffect.NavigateToReferral
        }

    /**
     * Tapping the selected treatment again clears the selection; the tapped id is sent either way.
     */
    private fun handleRecommendedTreatmentClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { intent: ExploreIntent.RecommendedTreatmentClick ->
        val treatment = intent.treatment
        // Compares the tapped id with the currently selected treatment. For example, with 42
        // selected, tapping 42 gives a null selection, while tapping 7 gives Treatment(7, name).
        val selection = if (treatment.id == state.value.selectedTreatmentId) {
            null
        } else {
            WhatSelection.Treatment(treatment.id, treatment.name)
        }
        ExploreResult.RecommendedTreatmentSelected(selection, treatment.id)
    }

    /**
     * Both the what and the where field open Search Hub; only the reported event differs.
     */
    private fun handleSearchHubClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstSideEffect { intent: ExploreIntent.SearchHubClick ->
        when (intent) {
            // The what field reports a generic query click.
            ExploreIntent.WhatClick -> searchQueryAnalytics.reportGenericQueryClicked(state.value)
            // The where field reports a choose-location click.
            ExploreIntent.WhereClick -> searchQueryAnalytics.reportChooseLocationClicked(state.value)
        }
        // The entry data is built from state.value after the report, the same way for both fields.
        ExploreSideEffect.NavigateToSearchHub(state.value.toSearchHubEntryData())
    }

    /**
     * Passes on the what and location from Search Hub's exit data unchanged.
     */
    private fun handleSearchHubResult(
        intents: Flow<ExploreIntent>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { intent: ExploreIntent.HandleSearchHubResult ->
        ExploreResult.SearchHubResultHandled(intent.exitData.what, intent.exitData.location)
    }

    /**
     * Dismissing Search Hub leaves the screen only while the screen still waits for it. Otherwise
     * the dismissal is ignored.
     */
    private fun handleSearchHubDismissed(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents
        .filterIsInstance<ExploreIntent.HandleSearchHubDismissed>()
        .filter { state.value.awaitingSearchHub }
        .map { sideEffect(ExploreSideEffect.ExitExplore) }

    /**
     * Only reports the listing again when returning from details; nothing is emitted.
     */
    private fun handleDetailsResult(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.filterIsInstance<ExploreIntent.HandleDetailsResult>().transform {
        // A single snapshot serves both the search context and the count.
        val current = state.value
        // Without current listing details, the reported total is 0.
        exploreAnalytics.reportListingDisplayed(
            current.toExploreSearchContext(),
            AnalyticsConstants.BookingSource.SearchResults,
            current.currentListingDetails?.total ?: 0,
        )
    }

    /**
     * Analytics read the state before WhatCleared is emitted.
     */
    private fun handleClearWhat(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { _: ExploreIntent.ClearWhatClick ->
        searchQueryAnalytics.reportClearGenericQueryClicked(state.value)
        ExploreResult.WhatCleared
    }

    /**
     * Analytics read the state before WhereCleared is emitted, so they see the location still set.
     */
    private fun handleClearWhere(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { _: ExploreIntent.ClearWhereClick ->
        searchQueryAnalytics.reportClearLocationClicked(state.value)
        ExploreResult.WhereCleared
    }

    /**
     * Reports the click before building the navigation.
     */
    private fun handleWhenClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstSideEffect { _: ExploreIntent.WhenClick ->
        searchQueryAnalytics.reportChooseDatetimeClicked(state.value)
        // The When screen receives the search query context derived from the current state.
        ExploreSideEffect.NavigateToWhen(WhenEntryDataObject(state.value.toSearchQueryContext()))
    }

    /**
     * Passes on the date range and time of day from the When screen's exit data unchanged.
     */
    private fun handleWhenResult(
        intents: Flow<ExploreIntent>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { intent: ExploreIntent.HandleWhenResult ->
        ExploreResult.WhenResultHandled(dateRange = intent.exitData.dateRange, timeOfDay = intent.exitData.timeOfDay)
    }

    /**
     * Analytics read the state before WhenCleared is emitted.
     */
    private fun handleClearWhen(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { _: ExploreIntent.ClearWhenClick ->
        searchQueryAnalytics.reportClearDatetimeClicked(state.value)
        ExploreResult.WhenCleared
    }

    /**
     * Reports the click before building the navigation.
     */
    private fun handleSortClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstSideEffect { _: ExploreIntent.SortClick ->
        searchQueryAnalytics.reportSortClicked(state.value)
        // The Sort screen receives the current sort order, so it can show it as selected, along
        // with the query context.
        ExploreSideEffect.NavigateToSort(SortEntryDataObject(state.value.sortOrder, state.value.toSearchQueryContext()))
    }

    /**
     * Passes on the sort order chosen on the Sort screen.
     */
    private fun handleSortResult(
        intents: Flow<ExploreIntent>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { intent: ExploreIntent.HandleSortResult ->
        ExploreResult.SortResultHandled(sortOrder = intent.exitData.sortOrder)
    }

    /**
     * The filters are copied into a new set, so later state changes don't alter the passed
     * selection.
     */
    private fun handleFiltersClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstSideEffect { _: ExploreIntent.FiltersClick ->
        searchQueryAnalytics.reportFiltersClicked(state.value)
        // The Filters screen receives the copied filter set together with the current query
        // context.
        ExploreSideEffect.NavigateToFilters(
            FiltersEntryDataObject(HashSet(state.value.filters), state.value.toSearchQueryContext()),
        )
    }

    /**
     * Analytics are reported only when the details belong to the listing held in state; the
     * result is emitted either way, and the reducer drops details of another listing.
     */
    private fun handleListingDetails(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { intent: ExploreIntent.HandleListingDetails ->
        val current = state.value
        // The details carry their own listing id, which is used to match them against the state.
        val details = intent.details
        // For example, details for listing 5 while state holds listing 6 are not reported. The
        // same holds while state has no listing id and the details carry one.
        if (details.listingId == current.listingId) {
            // Reports the search context built with these details, their total and their B-listing
            // count.
            exploreAnalytics.reportNewListingDisplayed(
                current.toExploreSearchContext(details),
                AnalyticsConstants.BookingSource.SearchResults,
                details.total,
                details.bListingsCount,
            )
        }
        // Emitted whether or not the listing ids matched.
        ExploreResult.ListingDetailsHandled(details)
    }

    /**
     * State is read once, so analytics and navigation see the same snapshot. Without current
     * listing details, both counts are reported as 0.
     */
    private fun handleMapClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstSideEffect { _: ExploreIntent.MapClick ->
        val s = state.value
        // The counts come from currentListingDetails, while regionDetails below comes from the
        // separate listingDetails field. Each can be null on its own.
        val details = s.currentListingDetails
        // The map click is reported before the navigation is built.
        exploreAnalytics.reportMapButtonClicked(
            s.toExploreSearchContext(),
            AnalyticsConstants.BookingSource.SearchResults,
            details?.total ?: 0,
            details?.bListingsCount ?: 0,
        )
        // The map receives the full current query (category, what, location, sort, filters, date
        // range and time of day) plus the listing id. regionDetails is null when listingDetails is
        // absent.
        ExploreSideEffect.NavigateToMap(
            categoryId = s.selectedCategoryId,
            what = s.what,
            location = s.location,
            sortOrder = s.sortOrder,
            filters = s.filters,
            dateRange = s.dateRange,
            timeOfDay = s.timeOfDay,
            listingId = s.listingId,
            regionDetails = s.listingDetails?.locationDetails,
        )
    }

    /**
     * The selected filters from the exit data are frozen into an immutable set.
     */
    private fun handleFiltersResult(
        intents: Flow<ExploreIntent>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { intent: ExploreIntent.HandleFiltersResult ->
        ExploreResult.FiltersResultHandled(intent.exitData.selected.toImmutableSet())
    }

    /**
     * The click and the navigation share one booking source. The click goes to both the search
     * action and the merchant click events before navigation is built from the current state.
     */
    private fun handleBusinessClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstSideEffect { businessClick: ExploreIntent.BusinessClick ->
        val bookingSource = AnalyticsConstants.BookingSource.SearchResults
        // Search action event: search context, booking source, business id and position.
        exploreAnalytics.reportBusinessClicked(
            state.value.toExploreSearchContext(),
            bookingSource,
            businessClick.business.id,
            businessClick.position,
        )
        // Merchant click event: business id, its index and whether the item is a B-listing.
        exploreAnalytics.reportMerchantClickedOnSearch(
            businessId = businessClick.business.id,
            businessIndex = businessClick.position,
            isBListing = businessClick.isBListing,
        )
        // state.value is read again here for the navigation fields.
        toBusinessDetailsNavigation(state.value, businessClick.business, bookingSource)
    }

    /**
     * Gallery clicks are ignored while no gallery is loaded. The booking source names the gallery
     * type for both analytics and navigation.
     */
    private fun handleGalleryBusinessClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents
        .filter { state.value.gallery != null }
        .mapFirstSideEffect { intent: ExploreIntent.GalleryBusinessClick ->
            // Throws if the gallery was cleared after filtering.
            val gallery = requireNotNull(state.value.gallery)
            // The booking source embeds the gallery type, so the details screen is told the click
            // came from this kind of gallery.
            val bookingSource = AnalyticsConstants.BookingSource.SearchGallery(gallery.type)
            // The gallery type is passed both inside the booking source and as its own argument.
            exploreAnalytics.reportGalleryClicked(
                state.value.toExploreSearchContext(),
                bookingSource,
                intent.business.id,
                intent.position,
                gallery.type,
            )
            // Navigation uses the same gallery booking source as the analytics call.
            toBusinessDetailsNavigation(state.value, intent.business, bookingSource)
        }

    /**
     * Only reports each swipe; nothing is emitted. The listing id comes from the state at report
     * time.
     */
    private fun handleBusinessPhotoSwipe(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents
        .filterIsInstance<ExploreIntent.BusinessPhotoSwipe>()
        .transform { intent ->
            exploreAnalytics.reportBusinessPhotoSwiped(
                bookingSource = AnalyticsConstants.BookingSource.SearchResults,
                listingId = state.value.listingId,
                businessId = intent.businessId,
                businessIndex = intent.position,
                photoIndex = intent.photoIndex,
                photoType = intent.photoType.toAnalyticsValue(),
            )
        }

    /**
     * The click is reported before the navigation to the business details.
     */
    private fun handleDiscoverMoreServicesClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstSideEffect { intent: ExploreIntent.DiscoverMoreServicesClick ->
        val bookingSource = AnalyticsConstants.BookingSource.SearchResults
        // Reports the business id and position with the search context before navigating.
        exploreAnalytics.reportDiscoverMoreServicesClicked(
            state.value.toExploreSearchContext(),
            bookingSource,
            intent.business.id,
            intent.position,
        )
        // Opens the business details, like a plain business click, with the SearchResults booking
        // source.
        toBusinessDetailsNavigation(state.value, intent.business, bookingSource)
    }

    /**
     * A service tap opens the service details, not the business details, and uses the
     * SearchResultsService booking source.
     */
    private fun handleServiceClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstSideEffect { serviceClick: ExploreIntent.ServiceClick ->
        val bookingSource = AnalyticsConstants.BookingSource.SearchResultsService
        // Reports the service's business id and position with the search context.
        exploreAnalytics.reportServiceClicked(
            state.value.toExploreSearchContext(),
            bookingSource,
            serviceClick.businessId,
            serviceClick.position,
        )
        // State is read again after the report for the navigation fields.
        val current = state.value
        // Carries the current date range, time of day and listing id along with the tapped
        // service.
        ExploreSideEffect.NavigateToServiceDetails(
            businessId = serviceClick.businessId,
            service = serviceClick.service,
            dateRange = current.dateRange,
            timeOfDay = current.timeOfDay,
            listingId = current.listingId,
            bookingSource = bookingSource,
        )
    }

    /**
     * A book tap goes straight to time slots for the tapped variant, with the SearchResultsService
     * booking source.
     */
    private fun handleBookClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstSideEffect { bookClick: ExploreIntent.BookClick ->
        val bookingSource = AnalyticsConstants.BookingSource.SearchResultsService
        // Reports the book click with the search context, business id and position.
        exploreAnalytics.reportBookClicked(
            state.value.toExploreSearchContext(),
            bookingSource,
            bookClick.businessId,
            bookClick.position,
        )
        // State is read again after the report for the navigation fields.
        val current = state.value
        // The variant id comes from the intent; date range, time of day and listing id come from
        // the state.
        ExploreSideEffect.NavigateToTimeSlots(
            businessId = bookClick.businessId,
            variantId = bookClick.variantId,
            dateRange = current.dateRange,
            timeOfDay = current.timeOfDay,
            listingId = current.listingId,
            bookingSource = bookingSource,
        )
    }

    /**
     * Handles taps on the category pills shown when a search has no results.
     */
    private fun handleNoResultsCategoryClick(
        intents: Flow<ExploreIntent>,
        state: StateFlow<ExploreState>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { categoryClicked: ExploreIntent.NoResultsCategoryClick ->
        // Analytics read the state before the selection result is emitted.
        searchQueryAnalytics.reportCategoryPillsClicked(state.value)
        ExploreResult.NoResultsCategorySelected(categoryClicked.categoryId)
    }

    /**
     * Emits the toggle result only; the new expansion value is decided from state elsewhere, not
     * here.
     */
    private fun handleCategoriesToggleClick(
        intents: Flow<ExploreIntent>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstResult { _: ExploreIntent.CategoriesToggleClick ->
        ExploreResult.CategoriesExpansionToggled
    }

    /**
     * Opens the results scoring info with no analytics and no state read.
     */
    private fun handleResultsScoringInfoClick(
        intents: Flow<ExploreIntent>,
    ): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = intents.mapFirstSideEffect { _: ExploreIntent.ResultsScoringInfoClick ->
        ExploreSideEffect.NavigateToResultsScoringInfo
    }

    /**
     * Holds the delay used by openSearchHubOnStart.
     */
    private companion object {
        /**
         * 300 milliseconds, used only before the automatic Search Hub opening.
         */
        val SearchHubOpenDelay = 300.toDuration(DurationUnit.MILLISECONDS)
    }
}
