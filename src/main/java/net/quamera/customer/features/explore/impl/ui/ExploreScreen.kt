/*
 * Shows the explore search results screen and links it to ExploreViewModel in both directions.
 * Each user action becomes an ExploreIntent passed to onAction. Each ExploreSideEffect from the
 * view model becomes either an activity launch whose result comes back as another intent, or a
 * direct navigator call. The UI state is mapped by extension functions into parameter objects for
 * the header and for ExploreContent. ExploreContent stacks the promotion banner and the paged
 * business listing, with a map button floating above them. Several scroll and collapse states are
 * keyed on listingId, so a new listing starts from a fresh layout.
 */
package net.quamera.customer.features.explore.impl.ui

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.common.ui.accessibility.rememberIsScreenReaderEnabled
import net.quamera.common.ui.buttons.FAB
import net.quamera.common.ui.buttons.FABParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.conditional
import net.quamera.customer.basic.R
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.features.explore.impl.navigation.ExploreNavigator
import net.quamera.customer.features.explore.impl.navigation.FiltersResultContract
import net.quamera.customer.features.explore.impl.navigation.SearchHubResultContract
import net.quamera.customer.features.explore.impl.navigation.SortResultContract
import net.quamera.customer.features.explore.impl.navigation.WhenResultContract
import net.quamera.customer.features.explore.impl.ui.gallery.GalleryParams
import net.quamera.customer.features.explore.impl.ui.gallery.toGalleryParams
import net.quamera.customer.features.explore.impl.ui.header.ExploreHeader
import net.quamera.customer.features.explore.impl.ui.header.rememberCollapsingHeaderState
import net.quamera.customer.features.explore.impl.ui.header.toHeaderParams
import net.quamera.customer.features.explore.impl.ui.listing.BusinessListingList
import net.quamera.customer.features.explore.impl.ui.listing.BusinessPhotoType
import net.quamera.customer.features.explore.impl.ui.listing.HighlightBadge
import net.quamera.customer.features.explore.impl.ui.listing.ListingRowParams
import net.quamera.customer.features.explore.impl.ui.listing.PromotedLabelParams
import net.quamera.customer.features.explore.impl.ui.listing.ResultsHeaderParams
import net.quamera.customer.features.explore.impl.ui.listing.toResultsHeaderParams
import net.quamera.customer.features.explore.impl.ui.noresults.CategoryTileParams
import net.quamera.customer.features.explore.impl.ui.noresults.NoResultsParams
import net.quamera.customer.features.explore.impl.ui.noresults.toNoResultsParams
import net.quamera.customer.features.explore.impl.ui.treatments.TreatmentChipParams
import net.quamera.customer.features.searchhub.api.search.model.SearchBusiness
import net.quamera.customer.features.searchhub.api.search.model.SearchCategoryFacet
import net.quamera.customer.features.searchhub.api.search.model.SearchService
import net.quamera.customer.features.searchhub.api.search.model.Treatment
import net.quamera.customer.ui.booksyclub.QuameraClubExplorePromotionBanner
import net.quamera.customer.ui.booksyclub.QuameraClubExplorePromotionBannerState
import net.quamera.customer.ui.booksyclub.rememberQuameraClubExplorePromotionBannerState
import net.quamera.customer.ui.components.FiltersAndSortParams
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.GenericResultContract
import net.quamera.shared.navigation.currentComposeNavigator
import net.quamera.shared.navigation.launchWithTransition
import net.quamera.shared.resources.text.asString
import net.quamera.shared.resources.text.textResource

// Lets screen readers reach the map button before the listing.
private const val TraversalIndexAfterMapButton = 1f

/**
 * Collects the view model's state and paged businesses, and drives the header and content from
 * them. The launchers must be created before ObserveAsEvents, because its handlers launch through
 * them.
 */
@Suppress("detekt:LongParameterList")
@Composable
internal fun ExploreScreen(viewModel: ExploreViewModel = hiltViewModel()) {
    // Needed by launchWithTransition and to turn the hint title's text resource into a string.
    val context = LocalContext.current

    val currentNavigator = currentComposeNavigator

    // The cast runs again only when the composition-local navigator instance changes. A navigator
    // of any other type fails at once with its class name in the message, instead of failing later
    // at a navigation call.
    @Suppress("detekt:UnsafeCast")
    val navigator = remember(currentNavigator) {
        currentNavigator as? ExploreNavigator
            ?: throw IllegalStateException(
                "Expected navigator to be of type ExploreNavigator, " +
                    "but found ${currentNavigator.javaClass.simpleName}."
            )
    }

    // Only this launcher reports a null result. Closing the search hub without a choice sends
    // HandleSearchHubDismissed, so the view model can react to the cancel as well as to a result.
    val searchHubLauncher = rememberLauncherForActivityResult(SearchHubResultContract()) { exitData ->
        if (exitData != null) {
            viewModel.onAction(ExploreIntent.HandleSearchHubResult(exitData))
        } else {
            viewModel.onAction(ExploreIntent.HandleSearchHubDismissed)
        }
    }

    // A null result, such as a cancelled picker, is dropped, so the date and time selection stays
    // as it was.
    val whenLauncher = rememberLauncherForActivityResult(WhenResultContract()) { exitData ->
        if (exitData != null) {
            viewModel.onAction(ExploreIntent.HandleWhenResult(exitData))
        }
    }

    // As with the other pickers, only a non-null sort result reaches the view model.
    val sortLauncher = rememberLauncherForActivityResult(SortResultContract()) { exitData ->
        if (exitData != null) {
            viewModel.onAction(ExploreIntent.HandleSortResult(exitData))
        }
    }

    // Filters follow the same rule: a cancelled screen leaves the current filters unchanged.
    val filtersLauncher = rememberLauncherForActivityResult(FiltersResultContract()) { exitData ->
        if (exitData != null) {
            viewModel.onAction(ExploreIntent.HandleFiltersResult(exitData))
        }
    }

    // Business details, service details and time slots all share this launcher.
    // HandleDetailsResult carries no data, so only the fact that a non-null result came back
    // reaches the view model.
    val detailsLauncher = rememberLauncherForActivityResult(GenericResultContract()) { exitData ->
        if (exitData != null) {
            viewModel.onAction(ExploreIntent.HandleDetailsResult)
        }
    }

    // Each side effect is turned into exactly one navigation action. The launcher-based branches
    // get their result back through the callbacks above; navigator-only branches return nothing to
    // the view model.
    ObserveAsEvents(viewModel.sideEffect) { sideEffect ->
        when (sideEffect) {
            is ExploreSideEffect.NavigateToSearchHub -> {
                // The entry data is built by the view model and passed through unchanged.
                searchHubLauncher.launchWithTransition(context, sideEffect.entryData)
            }

            is ExploreSideEffect.NavigateToWhen -> {
                whenLauncher.launchWithTransition(context, sideEffect.entryData)
            }

            is ExploreSideEffect.NavigateToSort -> {
                sortLauncher.launchWithTransition(context, sideEffect.entryData)
            }
            is ExploreSideEffect.NavigateToFilters -> {
                filtersLauncher.launchWithTransition(context, sideEffect.entryData)
            }
            is ExploreSideEffect.NavigateToBusinessDetails -> {
                // The navigator builds the entry data from the side effect's fields, but the
                // result goes back to detailsLauncher, which is owned by this screen.
                detailsLauncher.launchWithTransition(
                    context,
                    navigator.businessDetailsEntryData(
                        sideEffect.business,
                        sideEffect.categoryId,
                        sideEffect.treatmentId,
                        sideEffect.dateRange,
                        sideEffect.timeOfDay,
                        sideEffect.listingId,
                        sideEffect.bookingSource,
                    )
                )
            }
            is ExploreSideEffect.NavigateToServiceDetails -> {
                // Uses the same details launcher as the business branch, so its result is also
                // reported as HandleDetailsResult.
                detailsLauncher.launchWithTransition(
                    context,
                    navigator.serviceDetailsEntryData(
                        sideEffect.businessId,
                        sideEffect.service,
                        sideEffect.dateRange,
                        sideEffect.timeOfDay,
                        sideEffect.listingId,
                        sideEffect.bookingSource,
                    )
                )
            }
            is ExploreSideEffect.NavigateToTimeSlots -> {
                // Time slots are keyed by business and variant rather than by a whole service
                // object, and their result also comes back through detailsLauncher.
                detailsLauncher.launchWithTransition(
                    context,
                    navigator.timeSlotsEntryData(
                        sideEffect.businessId,
                        sideEffect.variantId,
                        sideEffect.dateRange,
                        sideEffect.timeOfDay,
                        sideEffect.listingId,
                        sideEffect.bookingSource,
                    )
                )
            }
            is ExploreSideEffect.NavigateToQuameraGiftCards -> {
                // This is a direct navigator call with no result callback, so nothing returns from
                // this destination to the view model.
                navigator.navigateToQuameraGiftCards(
                    sideEffect.categoryId,
                    sideEffect.what,
                    sideEffect.location,
                    sideEffect.sortOrder,
                    sideEffect.onlineServicesOnly,
                )
            }
            is ExploreSideEffect.NavigateToMap -> {
                // The map receives the full search context, including filters and region details,
                // and, like the gift cards branch, reports no result.
                navigator.navigateToMap(
                    sideEffect.categoryId,
                    sideEffect.what,
                    sideEffect.location,
                    sideEffect.sortOrder,
                    sideEffect.filters,
                    sideEffect.dateRange,
                    sideEffect.timeOfDay,
                    sideEffect.listingId,
                    sideEffect.regionDetails,
                )
            }
            is ExploreSideEffect.NavigateToQuameraPayBadgeInfo -> {
                navigator.navigateToQuameraPayBadgeInfo(
                    sideEffect.businessId,
                    sideEffect.isForKlarna,
                )
            }
            is ExploreSideEffect.ShowHint -> {
                // The title is resolved with the current context before the dialog entry data is
                // built; the hint itself is passed as it is.
                navigator.navigateTo(
                    HintDialogEntryDataObject(
                        sideEffect.title.asString(context),
                        sideEffect.hint
                    )
                )
            }
            // These side effects are singletons, so they are matched by equality rather than with
            // is.
            ExploreSideEffect.NavigateToResultsScoringInfo -> {
                navigator.navigateToResultsScoringInfo()
            }
            ExploreSideEffect.NavigateToReferral -> {
                navigator.navigateToReferral()
            }
            is ExploreSideEffect.NavigateToNewProviderPromotion -> {
                navigator.navigateToNewProviderPromotion(
                    sideEffect.bonusPoints,
                    sideEffect.bookBy,
                    sideEffect.completeBy,
                    sideEffect.termsOfServiceUrl,
                )
            }
            // Leaving explore is handed entirely to the navigator.
            ExploreSideEffect.ExitExplore -> {
                navigator.exitExplore()
            }
        }
    }

    // Collection stops while the lifecycle is below the started state, so no state is gathered
    // while the screen is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Refresh and append load states, and the item count, come from this object and are read by
    // ExploreContent.
    val businesses = viewModel.businesses.collectAsLazyPagingItems()
    // The state survives configuration changes and is keyed on listingId. A new listingId discards
    // the saved state and starts a new list at item 0.
    val listState = rememberSaveable(state.listingId, saver = LazyListState.Saver) { LazyListState() }
    // This state is not keyed on listingId, so the treatments row keeps its offset when the
    // listing changes.
    val treatmentsRowState = rememberLazyListState()
    // Keyed like listState, so the gallery row resets to its start for each new listing.
    val galleryRowState = rememberSaveable(state.listingId, saver = LazyListState.Saver) { LazyListState() }
    // The header's collapse state is also tied to listingId, so a new listing gets a new header
    // state.
    val headerState = rememberCollapsingHeaderState(state.listingId)
    // The banner's collapse state is tied to listingId in the same way.
    val promotionBannerState = rememberQuameraClubExplorePromotionBannerState(state.listingId)
    val isScreenReaderEnabled = rememberIsScreenReaderEnabled()
    // Holds the value seen on the last effect run, so the effect below can detect a change from
    // true to false. It uses plain remember, so it is not saved.
    val previousCategoriesExpanded = remember { mutableStateOf(state.categoriesExpanded) }

    // When a screen reader turns on, the header is expanded. Its nested scroll link is also
    // dropped from the content modifier, so it stays expanded and its fields remain reachable.
    LaunchedEffect(isScreenReaderEnabled) {
        if (isScreenReaderEnabled) {
            headerState.animateExpand()
        }
    }

    // Acts only on a change from true to false. For example, previous true and current false
    // scrolls to item 0, then expands the header and the banner. On the first run the two values
    // are equal, so nothing scrolls.
    LaunchedEffect(state.categoriesExpanded) {
        if (previousCategoriesExpanded.value && !state.categoriesExpanded) {
            listState.scrollToItem(0)
            headerState.animateExpand()
            promotionBannerState.expand()
        }
        // Updated after the check, so the next change is compared with the value in force now.
        previousCategoriesExpanded.value = state.categoriesExpanded
    }

    // Computed once per recomposition and passed down together with galleryRowState.
    val gallery = state.toGalleryParams()

    // Back is intercepted only while a parent category is set, and it then steps up one category
    // level. With no parent category, the system back behaves as usual.
    BackHandler(enabled = state.parentCategoryId != null) {
        viewModel.onAction(ExploreIntent.ParentCategoryBack)
    }

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header shows the what, where and when fields from state. Each click or clear is
        // forwarded as a separate intent.
        ExploreHeader(
            params = state.toHeaderParams(),
            collapsingState = headerState,
            onWhatClick = { viewModel.onAction(ExploreIntent.WhatClick) },
            onWhereClick = { viewModel.onAction(ExploreIntent.WhereClick) },
            onWhenClick = { viewModel.onAction(ExploreIntent.WhenClick) },
            onClearWhenClick = { viewModel.onAction(ExploreIntent.ClearWhenClick) },
            onClearWhatClick = { viewModel.onAction(ExploreIntent.ClearWhatClick) },
            onClearWhereClick = { viewModel.onAction(ExploreIntent.ClearWhereClick) },
            onCategorySelect = { categoryId -> viewModel.onAction(ExploreIntent.CategorySelect(categoryId)) },
        )
        // Weight 1 gives the content all height left below the header. The header's nested scroll
        // link is applied only without a screen reader, while the banner's link is always applied.
        ExploreContent(
            businesses = businesses,
            listState = listState,
            gallery = gallery,
            galleryRowState = galleryRowState,
            treatments = state.toTreatmentChipParams(),
            treatmentsRowState = treatmentsRowState,
            filtersAndSort = state.toFiltersAndSortParams(),
            resultsHeader = state.toResultsHeaderParams(),
            subcategories = state.subcategories,
            noResults = state.toNoResultsParams(),
            loadingFacets = state.loadingFacets,
            referralReward = state.referralReward,
            promotionBonusPoints = state.newProviderPromotionBonusPoints,
            onTreatmentClick = { treatment -> viewModel.onAction(ExploreIntent.RecommendedTreatmentClick(treatment)) },
            onFiltersClick = { viewModel.onAction(ExploreIntent.FiltersClick) },
            onSortClick = { viewModel.onAction(ExploreIntent.SortClick) },
            onBusinessClick = { business, index, isPromoted ->
                viewModel.onAction(ExploreIntent.BusinessClick(business, index, isPromoted))
            },
            onGalleryBusinessClick = { business, index ->
                viewModel.onAction(ExploreIntent.GalleryBusinessClick(business, index))
            },
            onServiceClick = { itemIndex, service, serviceIndex ->
                viewModel.onAction(ExploreIntent.ServiceClick(itemIndex, service, serviceIndex))
            },
            onBookClick = { itemIndex, pagingScrollPosition, businessRank ->
                viewModel.onAction(ExploreIntent.BookClick(itemIndex, pagingScrollPosition, businessRank))
            },
            onHighlightBadgeClick = { itemIndex, badge ->
                viewModel.onAction(ExploreIntent.HighlightBadgeClick(itemIndex, badge))
            },
            onPromotedLabelClick = { label -> viewModel.onAction(ExploreIntent.PromotedLabelClick(label)) },
            onDiscoverMoreClick = { business, index ->
                viewModel.onAction(ExploreIntent.DiscoverMoreServicesClick(business, index))
            },
            onScoringInfoClick = { viewModel.onAction(ExploreIntent.ResultsScoringInfoClick) },
            onCategoryClick = { categoryId -> viewModel.onAction(ExploreIntent.NoResultsCategoryClick(categoryId)) },
            onCategoriesToggleClick = { viewModel.onAction(ExploreIntent.CategoriesToggleClick) },
            onSubcategoryClick = { facet ->
                viewModel.onAction(ExploreIntent.SubcategoryClick(facet.categoryId, facet.name))
            },
            onParentCategoryBack = { viewModel.onAction(ExploreIntent.ParentCategoryBack) },
            onReferralShareClick = { viewModel.onAction(ExploreIntent.ReferralShareClick) },
            onListingItemDisplay = { scrollPosition, businessRank, isPromoted ->
                viewModel.onAction(ExploreIntent.ListingItemDisplayed(scrollPosition, businessRank, isPromoted))
            },
            onGalleryItemDisplay = { index, currentPosition ->
                viewModel.onAction(ExploreIntent.GalleryItemDisplayed(index, currentPosition))
            },
            onPromotionBannerClick = { bonusPoints ->
                viewModel.onAction(
                    ExploreIntent.PromotionBannerClick(
                        bonusPoints,
                        state.newProviderPromotionBookBy,
                        state.newProviderPromotionCompleteBy,
                        state.newProviderPromotionTermsOfServiceUrl,
                    )
                )
            },
            onBusinessPhotoSwipe = { scrollPosition, businessRank, visibleIndex, type ->
                viewModel.onAction(
                    ExploreIntent.BusinessPhotoSwipe(
                        businessId = businessRank,
                        position = scrollPosition,
                        photoIndex = visibleIndex,
                        photoType = type,
                    )
                )
            },
            onMapClick = { viewModel.onAction(ExploreIntent.MapClick) },
            promotionBannerState = promotionBannerState,
            modifier = Modifier
                .weight(1f)
                .conditional(
                    !isScreenReaderEnabled,
                    Modifier.nestedScroll(headerState.nestedScrollConnection),
                )
                .nestedScroll(promotionBannerState.nestedScrollConnection)
        )
    }
}

/**
 * The banner and the listing share a column, and the map button floats over its bottom-end corner.
 * Only the refresh load state affects what is shown here.
 */
@Composable
@Suppress("detekt:LongParameterList")
private fun ExploreContent(
    businesses: LazyPagingItems<ListingRowParams>,
    listState: LazyListState,
    gallery: GalleryParams?,
    galleryRowState: LazyListState,
    treatments: ImmutableList<TreatmentChipParams>,
    treatmentsRowState: LazyListState,
    filtersAndSort: FiltersAndSortParams,
    resultsHeader: ResultsHeaderParams?,
    subcategories: ImmutableList<SearchCategoryFacet>,
    noResults: NoResultsParams,
    loadingFacets: Boolean,
    referralReward: String?,
    onTreatmentClick: (Treatment) -> Unit,
    onFiltersClick: () -> Unit,
    onSortClick: () -> Unit,
    onBusinessClick: (business: SearchBusiness, position: Int, isPromoted: Boolean) -> Unit,
    onGalleryBusinessClick: (SearchBusiness, Int) -> Unit,
    onServiceClick: (Int, SearchService, Int) -> Unit,
    onBookClick: (Int, Int, Int) -> Unit,
    onHighlightBadgeClick: (Int, HighlightBadge) -> Unit,
    onPromotedLabelClick: (PromotedLabelParams) -> Unit,
    onDiscoverMoreClick: (SearchBusiness, Int) -> Unit,
    onScoringInfoClick: () -> Unit,
    onCategoryClick: (Int) -> Unit,
    onCategoriesToggleClick: () -> Unit,
    onSubcategoryClick: (SearchCategoryFacet) -> Unit,
    onParentCategoryBack: () -> Unit,
    onReferralShareClick: () -> Unit,
    onListingItemDisplay: (position: Int, businessRank: Int, isPromoted: Boolean) -> Unit,
    onGalleryItemDisplay: (businessRank: Int, position: Int) -> Unit,
    onBusinessPhotoSwipe: (
        position: Int,
        businessRank: Int,
        visibleIndex: Int,
        type: BusinessPhotoType,
    ) -> Unit,
    onMapClick: () -> Unit,
    onPromotionBannerClick: (Int) -> Unit,
    promotionBonusPoints: Int?,
    promotionBannerState: QuameraClubExplorePromotionBannerState,
    modifier: Modifier = Modifier,
) {
    // Appending more pages does not count as loading, so the banner and map button stay while
    // later pages load.
    val itemsLoadState = businesses.loadState.refresh
    // Error and NotLoading both give false here, so the banner can appear after a failed refresh.
    val isLoading = itemsLoadState is LoadState.Loading
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(QuameraTheme.colors.backgroundPrimary),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The banner needs both a finished refresh and non-null bonus points. It is removed
            // again while a refresh is in progress.
            if (!isLoading && promotionBonusPoints != null) {
                // The click passes the same bonus points that the banner shows.
                QuameraClubExplorePromotionBanner(
                    bonusPoints = promotionBonusPoints,
                    state = promotionBannerState,
                    onClick = {
                        onPromotionBannerClick(promotionBonusPoints)
                    }
                )
            }
            // The listing takes the rest of the column height. Its traversal index is higher than
            // the default 0 of other elements, so screen readers reach it after them.
            BusinessListingList(
                businesses = businesses,
                state = listState,
                gallery = gallery,
                galleryRowState = galleryRowState,
                treatments = treatments,
                treatmentsRowState = treatmentsRowState,
                filtersAndSort = filtersAndSort,
                resultsHeader = resultsHeader,
                subcategories = subcategories,
                noResults = noResults,
                loadingFacets = loadingFacets,
                referralReward = referralReward,
                onTreatmentClick = onTreatmentClick,
                onFiltersClick = onFiltersClick,
                onSortClick = onSortClick,
                onBusinessClick = onBusinessClick,
                onGalleryBusinessClick = onGalleryBusinessClick,
                onServiceClick = onServiceClick,
                onBookClick = onBookClick,
                onHighlightBadgeClick = onHighlightBadgeClick,
                onPromotedLabelClick = onPromotedLabelClick,
                onDiscoverMoreClick = onDiscoverMoreClick,
                onScoringInfoClick = onScoringInfoClick,
                onCategoryClick = onCategoryClick,
                onCategoriesToggleClick = onCategoriesToggleClick,
                onSubcategoryClick = onSubcategoryClick,
                onParentCategoryBack = onParentCategoryBack,
                onReferralShareClick = onReferralShareClick,
                onListingItemDisplay = onListingItemDisplay,
                onGalleryItemDisplay = onGalleryItemDisplay,
                onBusinessPhotoSwipe = onBusinessPhotoSwipe,
                modifier = Modifier
                    .semantics { traversalIndex = TraversalIndexAfterMapButton }
                    .weight(1f)
                    .fillMaxSize(),
            )
        }

        // The map button is shown only when the refresh has finished and at least one item exists.
        // For example, a finished refresh with 0 items keeps it hidden.
        val visible = !isLoading && businesses.itemCount > 0

        // It is aligned to the bottom-end of the Box, over the list, and fades in and out as
        // visibility changes.
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.align(Alignment.BottomEnd),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The test tag lets UI tests find the map button.
            FAB(
                params = FABParams(
                    icon = IconParams(iconId = R.drawable.control_pin_outlined),
                    text = stringResource(R.string.show_map),
                    onClick = onMapClick,
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 24.dp)
                    .testTag("explore_map_button")
            )
        }
    }
}

/**
 * No-results parameters with no category rows and no toggle, used for previews.
 */
internal val EmptyPreviewNoResults = NoResultsParams(
    treatmentName = null,
    categoryRows = persistentListOf(),
    categoriesExpanded = false,
    categoriesToggleVisible = false,
)

/**
 * Builds categoryCount tiles with ids starting at 1, paired into rows of two. Only the first two
 * rows are kept. For example, 5 tiles give rows [1,2], [3,4], [5]; two rows are shown and
 * categoriesToggleVisible is true. With 4 tiles it is false, and 0 tiles give no rows.
 */
internal fun previewNoResultsParams(categoryCount: Int): NoResultsParams {
    val categories = List(categoryCount) { index ->
        CategoryTileParams(index + 1, "Category ${index + 1}", null)
    }
    // When the count is odd, the last row holds a single tile.
    val chunks = categories.chunked(2).map { it.toImmutableList() }
    return NoResultsParams(
        treatmentName = null,
        categoryRows = chunks.take(2).toImmutableList(),
        categoriesExpanded = false,
        categoriesToggleVisible = chunks.size > 2,
    )
}

/**
 * Drawn once for each value produced by ExplorePreviewProvider.
 */
@Preview
@Composable
@Suppress("detekt:UnusedPrivateMember")
private fun ExploreContentPreview(
    @PreviewParameter(ExplorePreviewProvider::class) preview: ExploreContentPreviewParams
) {
    // Wraps the preview paging data in a flow so collectAsLazyPagingItems can collect it. The flow
    // is remembered, so it is not recreated on recomposition.
    val pagingDataFlow = remember { MutableStateFlow(preview.pagingData) }
    val businesses = pagingDataFlow.collectAsLazyPagingItems()
    // Passes fixed values: 300 bonus points, so the banner shows once paging is not loading, a
    // results header with 12 results, and a no-op lambda for every callback.
    ExploreContent(
        businesses = businesses,
        listState = rememberLazyListState(),
        gallery = null,
        galleryRowState = rememberLazyListState(),
        treatments = preview.treatments,
        treatmentsRowState = rememberLazyListState(),
        filtersAndSort = FiltersAndSortParams(
            false,
            textResource(R.string.sort_by_recommended),
        ),
        resultsHeader = ResultsHeaderParams(
            textResource(R.string.results),
            12,
        ),
        subcategories = preview.subcategories,
        noResults = preview.noResults,
        loadingFacets = false,
        referralReward = preview.referralReward,
        promotionBonusPoints = 300,
        promotionBannerState = rememberQuameraClubExplorePromotionBannerState(),
        onTreatmentClick = {},
        onFiltersClick = {},
        onSortClick = {},
        onBusinessClick = { _, _, _ -> },
        onGalleryBusinessClick = { _, _ -> },
        onServiceClick = { _, _, _ -> },
        onBookClick = { _, _, _ -> },
        onHighlightBadgeClick = { _, _ -> },
        onPromotedLabelClick = {},
        onDiscoverMoreClick = { _, _ -> },
        onScoringInfoClick = {},
        onCategoryClick = {},
        onCategoriesToggleClick = {},
        onSubcategoryClick = {},
        onParentCategoryBack = {},
        onReferralShareClick = {},
        onListingItemDisplay = { _, _, _ -> },
        onGalleryItemDisplay = { _, _ -> },
        onBusinessPhotoSwipe = { _, _, _, _ -> },
        onMapClick = {},
        onPromotionBannerClick = {},
    )
}
