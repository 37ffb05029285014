/*
 * Renders the explore listing: a header that collapses as the list scrolls, then a LazyColumn of
 * recommended treatments, a pinned filters-and-sort bar, result content or an empty state with
 * categories, extra listings, a bottom loader and a referral banner, with a loading skeleton and a
 * map button layered on top. Data comes from ExploreViewModel flows collected with lifecycle
 * awareness, and user actions and scroll events go back to the view model as calls. A shared
 * collapsing-header state is fed by a nested-scroll connection before the list moves, settled when
 * scrolling stops and reset on the view model's reset signal. Visibility tracking reports listed
 * businesses to their own callbacks once they appear on screen.
 */
package net.quamera.customer.fragments

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.banners.MarketingBanner
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.addDebugPanelTrigger
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.common.ui.utils.rememberLazyListStateWithOnScrolledToEnd
import net.quamera.common.ui.utils.toDp
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseLocationFragment
import net.quamera.customer.basic.android.activities.BasicActivity
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.mvvm.fragments.ExploreViewModel
import net.quamera.customer.utils.launchAndCollectIn
import net.quamera.customer.views.booksygiftcards.QuameraGiftCardsBanner
import net.quamera.customer.views.booksygiftcards.QuameraGiftCardsBannerParams
import net.quamera.customer.views.compose.HorizontalGallery
import net.quamera.customer.views.compose.HorizontalGalleryParams
import net.quamera.customer.views.compose.explore.CategoryRow
import net.quamera.customer.views.compose.explore.CategoryRowParams
import net.quamera.customer.views.compose.explore.ExploreHeader
import net.quamera.customer.views.compose.explore.FiltersAndSort
import net.quamera.customer.views.FiltersAndSortParams
import net.quamera.customer.views.compose.explore.LargeGallery
import net.quamera.customer.views.compose.explore.LoadingSkeleton
import net.quamera.customer.views.compose.explore.MapButton
import net.quamera.customer.views.compose.explore.SubcategoriesRow
import net.quamera.customer.views.compose.explore.rememberCollapsingHeaderState
import net.quamera.shared.resources.text.rememberAnnotatedString
import net.quamera.shared.resources.text.textResource

/**
 * Top-level label for AnnotatedString text; the in-class String overload further down adds a
 * colour parameter, and both attach the debug-panel trigger to the text.
 */
@Composable
internal fun SectionLabel(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = QuameraTheme.typography.headingS,
) {
    Text(
        modifier = modifier.addDebugPanelTrigger(),
        text = text,
        color = QuameraTheme.colors.contentPrimary,
        style = style,
    )
}

/**
 * True once the list has moved off its very start: either the first visible item is not item 0, or
 * item 0 is partly scrolled out. For example index 0 with offset 12 counts as not at top.
 */
internal fun LazyListState.isNotAtTop() =
    this.firstVisibleItemIndex != 0 || this.firstVisibleItemScrollOffset != 0

class ExploreFragment : BaseLocationFragment<ExploreViewModel>() {

    /**
     * Tags looked up by UI tests; changing a value breaks the tests that match on it.
     */
    object EspressoTestTags {
        const val EXPLORE_HEADER = "explore_explore_header"
        const val LISTING_CONTAINER = "explore_listing_container"
        const val FILTERS_AND_SORT = "explore_filters_and_sort"
    }

    /**
     * Only forwards the supplier to the base class; the annotation lets preview tooling feed
     * mocked view models from ExplorePreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ExplorePreviewProvider::class)
        viewModelSupplier: @Composable () -> ExploreViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ExploreViewModel) {
        // Each flow is collected as lifecycle-aware state, so reading .value inside the
        // composables below recomposes them when the view model emits.
        val exploreHeaderParams = viewModel.exploreHeaderParams.collectAsStateWithLifecycle()
        val filtersAndSortParams = viewModel.filtersAndSortParams.collectAsStateWithLifecycle()
        val state = viewModel.listingState.collectAsStateWithLifecycle()
        val showBottomLoader = viewModel.showBottomLoader.collectAsStateWithLifecycle()
        val referralParams = viewModel.referralParams.collectAsStateWithLifecycle()
        val mapButtonVisible = viewModel.mapButtonVisible.collectAsStateWithLifecycle()
        // Delegated with by, so indexToScroll is read as a plain Int here and handed down to the
        // treatments row.
        val indexToScroll by viewModel.treatmentIndexToScrollTo.collectAsStateWithLifecycle()
        val blockDisplayedEvents = viewModel.blockDisplayedEvents.collectAsStateWithLifecycle()
        val categoriesExpanded = viewModel.categoriesExpanded.collectAsStateWithLifecycle()
        val showLoadingSkeleton = viewModel.showLoadingSkeleton.collectAsStateWithLifecycle()

        // Separate states for the gallery row inside the results, the treatments row and the
        // collapsing header; the first two are remembered across recompositions.
        val horizontalGalleryContentListState = rememberLazyListState()
        val recommendedTreatmentsListState = rememberLazyListState()
        val mainContentListsScrollState = rememberCollapsingHeaderState()
        // Remembered per view model so the same lambda instance reaches the list state on every
        // recomposition instead of a fresh one each time.
        val onScrolledToEnd = remember(viewModel) { { viewModel.onScrolledToEnd() } }
        // State of the main LazyColumn; besides scroll position it forwards the end-of-list event
        // to viewModel.onScrolledToEnd.
        val businessesListState = rememberLazyListStateWithOnScrolledToEnd(2, onScrolledToEnd)

        // Keyed on the scrolling flag, so the block reruns on each start and stop of a scroll, and
        // also once at first composition when the flag is false. Only the stop case acts: the
        // header settles and the view model gets the first visible index, e.g. 4 when the fifth
        // item is at the top.
        LaunchedEffect(businessesListState.isScrollInProgress) {
            if (!businessesListState.isScrollInProgress) {
                mainContentListsScrollState.settle()
                viewModel.onListScrollFinished(businessesListState.firstVisibleItemIndex)
            }
        }

        val currentDensity = LocalDensity.current
        // The collapsible height is defined in dp while the nested-scroll math works in pixels, so
        // it is converted with the current density, e.g. 100dp at density 2.75 gives 275px.
        val collapsingHeaderHeightInPx = with(currentDensity) {
            ExploreHeader.collapsibleSectionHeight.toPx()
        }

        // Remembered without keys, so the modifier is built once and reused on every
        // recomposition.
        val header = remember {
            Modifier
                .testTag(EspressoTestTags.EXPLORE_HEADER)
                .statusBarsPadding()
        }

        // Rebuilt only when the pixel height or either scroll state changes. The Offset returned
        // from onPreScroll is the part the header consumed; the LazyColumn scrolls only by what
        // remains.
        val nestedScrollConnection =
            remember(collapsingHeaderHeightInPx, businessesListState, mainContentListsScrollState) {
                // Collapses the header before the listing itself scrolls
                object : NestedScrollConnection {
                    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
                        mainContentListsScrollState.onPreScroll(
                            available,
                            businessesListState,
                            collapsingHeaderHeightInPx
                        )
                }
            }

        // For each emission both lists jump to their first item and the header state is reset;
        // only after all three is the view model told, so it sees a finished reset.
        viewModel.resetListsPosition.launchAndCollectIn {
            horizontalGalleryContentListState.scrollToItem(0)
            businessesListState.scrollToItem(0)
            mainContentListsScrollState.reset()
            viewModel.onListsPositionReset()
        }

        // Smoothly scrolls the main list to the item index the view model emits.
        viewModel.scrollToCategories.launchAndCollectIn { index ->
            businessesListState.animateScrollToItem(index)
        }

        // Outside the Results state there is no gallery, so an empty list is tracked and nothing
        // is reported.
        val horizontalGalleryBusinesses =
            (state.value as? ExploreViewModel.State.Results)?.galleryBusinesses
                ?: emptyList()
        // Gallery items without displayed params get an empty display key; gallery item keys are a
        // displayed key or an index, so that empty key finds no visible match and the item is not
        // reported.
        TrackItemsVisibility(
            listState = horizontalGalleryContentListState,
            items = horizontalGalleryBusinesses,
            blockDisplayedEvents = blockDisplayedEvents.value,
            getDisplayKey = { params -> params.onDisplayedParams?.key.orEmpty() },
            onDisplayed = { params, key -> params.onDisplayedParams?.onDisplayed?.invoke(key) }
        )
        // Businesses and extra listings share one list state; their onDisplayedKey values double
        // as the LazyColumn item keys below, which is what lets them match the visible keys.
        val businesses = (state.value as? ExploreViewModel.State.Results)?.businesses ?: emptyList()
        TrackItemsVisibility(
            listState = businessesListState,
            items = businesses + state.value.bListings,
            blockDisplayedEvents = blockDisplayedEvents.value,
            getDisplayKey = { params -> params.onDisplayedKey },
            onDisplayed = { params, key -> params.onDisplayed(key) }
        )

        // Outer Box lets the map button sit over the column in the bottom-end corner.
        Box(
            Modifier
                .fillMaxSize()
                .background(QuameraTheme.colors.backgroundPrimary)
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                ExploreHeader(
                    params = exploreHeaderParams.value,
                    mainContentListsScrollState = mainContentListsScrollState,
                    modifier = header
                )
                // Inner Box stacks the loading skeleton on top of the LazyColumn.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    // The nested-scroll modifier routes each scroll delta through the connection
                    // above before the list applies it; contentPadding leaves 96dp of empty space
                    // after the last item.
                    LazyColumn(
                        modifier = Modifier
                            .testTag(EspressoTestTags.LISTING_CONTAINER)
                            .fillMaxWidth()
                            .nestedScroll(nestedScrollConnection),
                        state = businessesListState,
                        contentPadding = PaddingValues(bottom = 96.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Item order: treatments row, pinned filters bar and spacer come first in
                        // both states, then the state-specific content, then extra listings,
                        // loader and referral banner.
                        addPopularServicesAndRecommendedTreatments(
                            treatmentsListState = recommendedTreatmentsListState,
                            mainContentListState = businessesListState,
                            recommendedTreatmentList = state.value.recommendedTreatments,
                            indexToScroll = indexToScroll,
                            filtersAndSortParams = filtersAndSortParams.value,
                            isNoResults = state.value is ExploreViewModel.State.NoResults
                        )

                        // Binding currentState gives a smart-cast value, so the branch functions
                        // get the typed state read during this composition.
                        when (val currentState = state.value) {
                            is ExploreViewModel.State.Results -> addResultsContent(
                                currentState,
                                viewModel,
                                horizontalGalleryContentListState
                            )

                            is ExploreViewModel.State.NoResults -> addNoResultsContent(
                                state = currentState,
                                viewModel = viewModel,
                                categoriesExpanded = categoriesExpanded.value,
                            )
                        }
                        // The header item always exists; it composes nothing unless there are
                        // extra listings and a header text, so its key stays in the list either
                        // way.
                        item(key = KEY_BLISTINGS_HEADER) {
                            val bListingsHeaderText = state.value.bListingsHeaderText
                            if (state.value.bListings.isNotEmpty() && bListingsHeaderText != null) {
                                SectionLabel(
                                    text = bListingsHeaderText,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(16.dp)
                                )
                            }
                        }
                        // Keys come from onDisplayedKey and must be unique among these and the
                        // businesses, since a LazyColumn does not accept the same key twice.
                        items(
                            items = state.value.bListings,
                            key = { it.onDisplayedKey },
                        ) {
                            LargeGallery(params = it)
                        }

                        // Always-present items with conditional content: when hidden they take no
                        // space but keep their key.
                        item(key = KEY_BOTTOM_LOADER) {
                            if (showBottomLoader.value) {
                                CircularProgressIndicator(modifier = Modifier.padding(16.dp))
                            }
                        }
                        item(key = KEY_REFERRAL_BANNER) {
                            referralParams.value?.let {
                                MarketingBanner(
                                    params = it,
                                    modifier = Modifier.padding(16.dp)
                                )
                            }
                        }
                    }
                    // The skeleton fades in and out over 300ms above the list whenever
                    // showLoadingSkeleton flips.
                    androidx.compose.animation.AnimatedVisibility(
                        visible = showLoadingSkeleton.value,
                        enter = fadeIn(animationSpec = tween(durationMillis = 300)),
                        exit = fadeOut(animationSpec = tween(durationMillis = 300))
                    ) {
                        LoadingSkeleton()
                    }
                }
            }
            // The map button stays hidden while the skeleton shows, even if the view model marks
            // it visible.
            AnimatedVisibility(
                visible = mapButtonVisible.value && !showLoadingSkeleton.value,
                modifier = Modifier.align(Alignment.BottomEnd),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                MapButton(
                    modifier = Modifier.padding(16.dp),
                    onClick = { viewModel.onMapButtonClicked() }
                )
            }
        }
    }

    /**
     * The host activity must be a BasicActivity, otherwise the cast throws; the light status bar
     * flag is cleared as soon as the fragment attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        UiUtils.clearLightStatusBar(contextActivity as BasicActivity)
    }

    /**
     * No-results layout: gift-cards banner slot, empty-state card, then category rows only when
     * there is at least one.
     */
    private fun LazyListScope.addNoResultsContent(
        state: ExploreViewModel.State.NoResults,
        viewModel: ExploreViewModel,
        categoriesExpanded: Boolean,
    ) {
        addQuameraGiftCardsBannerIfAvailable(viewModel.quameraGiftCardsBannerParams)
        addEmptyStateInformation(
            headerText = state.emptyStateHeaderText,
            description = state.emptyStateDescription,
            onResultsScoringDescriptionClicked = { viewModel.onResultsScoringDescriptionClicked() }
        )
        if (state.categoryRowParams.isNotEmpty()) {
            addExpandableCategories(
                allRows = state.categoryRowParams,
                expanded = categoriesExpanded,
                onToggle = { viewModel.onCategoriesExpandToggled() },
            )
        }
    }

    /**
     * Card and the 40dp spacer under it share one item, so they scroll and are keyed together.
     */
    private fun LazyListScope.addEmptyStateInformation(
        headerText: String,
        description: ExploreViewModel.EmptyStateDescription,
        onResultsScoringDescriptionClicked: () -> Unit,
    ) {
        item(key = KEY_EMPTY_STATE) {
            EmptyStateCard(
                modifier = Modifier.padding(horizontal = 16.dp),
                labelText = headerText,
                description = description,
                onResultsScoringDescriptionClicked = onResultsScoringDescriptionClicked
            )
            Spacer(Modifier.height(40.dp))
        }
    }

    /**
     * Results layout: gift-cards banner slot, businesses label with optional back arrow,
     * subcategories row, then one item per business.
     */
    private fun LazyListScope.addResultsContent(
        state: ExploreViewModel.State.Results,
        viewModel: ExploreViewModel,
        galleryState: LazyListState,
    ) {
        addQuameraGiftCardsBannerIfAvailable(viewModel.quameraGiftCardsBannerParams)
        addLabelWithScoringDescription(
            labelText = state.businessesHeaderText,
            backButtonVisible = state.backButtonVisible,
            onBackPressed = { viewModel.onBackPressed() },
            onResultsScoringDescriptionClicked = { viewModel.onResultsScoringDescriptionClicked() }
        )
        item(key = KEY_SUBCATEGORIES) {
            SubcategoriesRow(params = state.subcategories)
        }

        // The gallery is not a separate item; it is drawn inside the business item at
        // HORIZONTAL_GALLERY_INSERTION_INDEX, above that business. With 5 businesses it appears
        // above the third; with 2 or fewer, or no gallery businesses, it never appears.
        itemsIndexed(
            items = state.businesses,
            key = { _, params -> params.onDisplayedKey }
        ) { index, params ->
            if (index == HORIZONTAL_GALLERY_INSERTION_INDEX && state.galleryBusinesses.isNotEmpty()) {
                HorizontalGalleryContent(
                    state = galleryState,
                    headerText = state.galleryHeaderText,
                    businessesParams = state.galleryBusinesses,
                )
            }
            LargeGallery(params = params)
        }
    }

    /**
     * Shared top of the list for both states; the filters bar is a sticky header, so it stays
     * pinned at the top while later items scroll under it.
     */
    private fun LazyListScope.addPopularServicesAndRecommendedTreatments(
        mainContentListState: LazyListState,
        treatmentsListState: LazyListState,
        recommendedTreatmentList: List<ActionButtonParams>,
        indexToScroll: Int,
        filtersAndSortParams: FiltersAndSortParams?,
        isNoResults: Boolean,
    ) {
        addRecommendedTreatmentsRowIfAvailable(
            treatmentList = recommendedTreatmentList,
            listState = treatmentsListState,
            indexToScroll = indexToScroll,
            isNoResults = isNoResults
        )
        stickyHeader(key = KEY_FILTERS_AND_SORT) {
            FiltersAndSortWithSeparator(filtersAndSortParams, mainContentListState)
        }
        item(
            key = KEY_SPACER_AFTER_FILTERS_AND_SORT,
            content = { Spacer(Modifier.height(8.dp)) },
        )
    }

    /**
     * Card with a rounded secondary-colour background: a label with the scoring-description link,
     * a bold subtitle and one bullet row per string resource in description.items; an empty items
     * list leaves just the label and subtitle.
     */
    @Composable
    private fun EmptyStateCard(
        modifier: Modifier = Modifier,
        labelText: String,
        description: ExploreViewModel.EmptyStateDescription,
        onResultsScoringDescriptionClicked: () -> Unit,
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = QuameraTheme.colors.backgroundSecondary,
                    shape = RoundedCornerShape(16.dp)
                )
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 16.dp,
                        vertical = 24.dp
                    )
            ) {
                BusinessesLabel(
                    labelText = labelText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    labelStyle = QuameraTheme.typography.headingM,
                    onResultsScoringDescriptionClicked = onResultsScoringDescriptionClicked
                )
                Text(
                    modifier = Modifier.testTag("explore_no_results_subtitle"),
                    text = stringResource(description.subtitleResId),
                    fontWeight = FontWeight.Bold,
                    style = QuameraTheme.typography.paragraphM,
                )
                Spacer(
                    Modifier
                        .height(8.dp)
                )
                description.items.forEach { resourceId ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "\u2022",
                            style = QuameraTheme.typography.paragraphM,
                        )
                        Spacer(
                            Modifier
                                .width(8.dp)
                        )
                        Text(
                            text = stringResource(resourceId),
                            style = QuameraTheme.typography.paragraphM,
                        )
                    }
                }
            }
        }
    }

    /**
     * Composes nothing when params is null, leaving the sticky header empty. The divider under the
     * bar appears only while the main list can scroll backward, that is once content has passed
     * under the pinned bar.
     */
    @Composable
    private fun FiltersAndSortWithSeparator(
        params: FiltersAndSortParams?,
        mainContentListState: LazyListState
    ) {
        if (params != null) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(QuameraTheme.colors.backgroundPrimary)
            ) {
                FiltersAndSort(
                    modifier = Modifier
                        .testTag(EspressoTestTags.FILTERS_AND_SORT)
                        .padding(16.dp),
                    params = params
                )
                AnimatedVisibility(
                    visible = mainContentListState.canScrollBackward,
                ) {
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = QuameraTheme.colors.borderPrimary,
                        thickness = 1.dp
                    )
                }
            }
        }
    }

    /**
     * The back arrow is composed only when backButtonVisible; it has no content description and
     * its click goes straight to onBackPressed.
     */
    private fun LazyListScope.addLabelWithScoringDescription(
        labelText: String,
        backButtonVisible: Boolean,
        onBackPressed: () -> Unit,
        onResultsScoringDescriptionClicked: () -> Unit,
    ) {
        item(key = KEY_BUSINESSES_LABEL) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (backButtonVisible) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .noRippleClickable { onBackPressed() }
                    )
                }
                BusinessesLabel(
                    labelText = labelText,
                    onResultsScoringDescriptionClicked = onResultsScoringDescriptionClicked
                )
            }
        }
    }

    /**
     * The item exists even for an empty list, keeping its key; the row and its scroll effect are
     * composed only when there are treatments.
     */
    private fun LazyListScope.addRecommendedTreatmentsRowIfAvailable(
        treatmentList: List<ActionButtonParams>,
        listState: LazyListState,
        indexToScroll: Int,
        isNoResults: Boolean,
    ) {
        item(key = KEY_TREATMENTS_ROW) {
            if (treatmentList.isNotEmpty()) {
                // Reruns only when indexToScroll changes, so the same index emitted twice scrolls
                // once; a negative value such as -1 leaves the row where it is.
                LaunchedEffect(indexToScroll) {
                    if (indexToScroll >= 0) {
                        listState.animateScrollToItem(indexToScroll)
                    }
                }
                // Extra 16dp top padding only in the no-results state.
                LazyRow(
                    modifier = Modifier.padding(top = if (isNoResults) 16.dp else 0.dp),
                    state = listState,
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(treatmentList) {
                        ActionButton(params = it)
                    }
                }
            }
        }
    }

    /**
     * Gallery section drawn inside a business item: a label and a snapping horizontal row whose
     * state is hoisted, so the visibility tracker and the reset handler work on the same row.
     */
    @Composable
    fun HorizontalGalleryContent(
        state: LazyListState,
        headerText: String,
        businessesParams: List<HorizontalGalleryParams>,
    ) {
        Column {
            SectionLabel(
                text = headerText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(
                        bottom = 16.dp
                    )
            )
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = 16.dp
                    ),
                state = state,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                flingBehavior = rememberSnapFlingBehavior(state),
            ) {
                // Items without displayed params fall back to their index as key, so the row still
                // has a key for each item.
                itemsIndexed(
                    items = businessesParams,
                    key = { index, params -> params.onDisplayedParams?.key ?: index }
                ) { _, params ->
                    HorizontalGallery(params = params)
                }
            }
        }
    }

    /**
     * Collapsed shows at most the first two rows, and the toggle exists only with more than two.
     * With 5 rows: collapsed shows 2 plus "show more", expanded shows 5 plus "show less"; with 2
     * rows both states show 2 and no toggle.
     */
    private fun LazyListScope.addExpandableCategories(
        allRows: List<CategoryRowParams>,
        expanded: Boolean,
        onToggle: () -> Unit,
    ) {
        item(key = KEY_CATEGORIES_SECTION_LABEL) {
            SectionLabel(
                text = stringResource(R.string.explore_categories_section_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                style = QuameraTheme.typography.labelM,
                color = QuameraTheme.colors.contentSecondary
            )
        }
        // Row keys are the prefix plus the row index, e.g. category_row_0, keeping them apart from
        // the fixed keys in the companion.
        items(
            count = if (expanded) allRows.size else 2.coerceAtMost(allRows.size),
            key = { CATEGORY_ROW_KEY_PREFIX + it }
        ) {
            CategoryRow(params = allRows[it])
        }
        if (allRows.size > 2) {
            item(key = KEY_CATEGORIES_EXPAND_TOGGLE) {
                Text(
                    text = stringResource(
                        if (expanded) R.string.explore_categories_show_less else R.string.explore_categories_show_more
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .noRippleClickable { onToggle() },
                    style = QuameraTheme.typography.labelM,
                )
            }
        }
    }

    /**
     * Same keyed slot in both states; the banner is composed only when the view model has params
     * for it.
     */
    private fun LazyListScope.addQuameraGiftCardsBannerIfAvailable(
        bannerParams: QuameraGiftCardsBannerParams?
    ) {
        item(key = KEY_GIFT_CARDS_BANNER) {
            if (bannerParams != null) {
                QuameraGiftCardsBanner(
                    params = bannerParams,
                    modifier = Modifier.padding(16.dp)
                )
            }
        }
    }

    // Reports every item once, the first time its key shows up among the visible list items
    @Composable
    private fun <T> TrackItemsVisibility(
        listState: LazyListState,
        items: List<T>,
        blockDisplayedEvents: Boolean,
        getDisplayKey: (T) -> String,
        onDisplayed: (T, String) -> Unit,
    ) {
        // The set of reported keys lives inside the effect, so it starts empty whenever listState,
        // items or blockDisplayedEvents change, and items may then be reported again. While
        // blocked, nothing is collected at all.
        LaunchedEffect(listState, items, blockDisplayedEvents) {
            if (blockDisplayedEvents) return@LaunchedEffect
            val displayedKeys = mutableSetOf<String>()
            // snapshotFlow emits again whenever the visible keys change; keys are compared as
            // strings, so a display key must equal the item key's toString. Each emission checks
            // every item, e.g. 20 items against 6 visible keys means 20 lookups in a 6-element
            // list.
            snapshotFlow { listState.layoutInfo.visibleItemsInfo.map { it.key.toString() } }
                .collect { visibleKeys ->
                    items.forEach { item ->
                        val displayKey = getDisplayKey(item)
                        // add returns false for a key already in the set, which is what stops a
                        // second report.
                        if (displayKey in visibleKeys && displayedKeys.add(displayKey)) {
                            onDisplayed(item, displayKey)
                        }
                    }
                }
        }
    }

    /**
     * Label plus a tappable "what affects search results" row with an info icon; the whole row,
     * not just the icon, triggers onResultsScoringDescriptionClicked.
     */
    @Composable
    fun BusinessesLabel(
        labelText: String,
        modifier: Modifier = Modifier,
        labelStyle: TextStyle = QuameraTheme.typography.headingS,
        onResultsScoringDescriptionClicked: () -> Unit,
    ) {
        Column(
            modifier = modifier
        ) {
            SectionLabel(
                text = textResource(labelText).rememberAnnotatedString(),
                style = labelStyle
            )
            Row(
                modifier = Modifier
                    .padding(
                        top = 4.dp
                    )
                    .noRippleClickable {
                        onResultsScoringDescriptionClicked.invoke()
                    },
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.what_affects_search_results_title),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphXS,
                )
                Icon(
                    modifier = Modifier
                        .size(12.sp.toDp()),
                    painter = painterResource(id = R.drawable.control_info_circle_fill_off),
                    contentDescription = null
                )
            }
        }
    }

    /**
     * In-class overload for plain strings, with a colour parameter the top-level one lacks; calls
     * with String text resolve here.
     */
    @Composable
    private fun SectionLabel(
        text: String,
        modifier: Modifier = Modifier,
        style: TextStyle = QuameraTheme.typography.headingS,
        color: Color = QuameraTheme.colors.contentPrimary,
    ) {
        Text(
            text = text,
            modifier = modifier
                .addDebugPanelTrigger(),
            color = color,
            style = style
        )
    }

    /**
     * These keys share one LazyColumn with the businesses' onDisplayedKey values and must stay
     * distinct from them and from each other.
     */
    private companion object {
        /**
         * Index in the businesses list whose item also draws the horizontal gallery, i.e. the
         * third business.
         */
        const val HORIZONTAL_GALLERY_INSERTION_INDEX = 2

        const val KEY_SUBCATEGORIES = "subcategories"
        const val KEY_BUSINESSES_LABEL = "businesses_label"
        const val KEY_GIFT_CARDS_BANNER = "gift_cards_banner"
        const val KEY_TREATMENTS_ROW = "treatments_row"
        const val KEY_FILTERS_AND_SORT = "filters_and_sort"
        const val KEY_SPACER_AFTER_FILTERS_AND_SORT = "spacer_after_filters_and_source"
        const val KEY_BLISTINGS_HEADER = "blistings_header"
        const val KEY_BOTTOM_LOADER = "bottom_loader"
        const val KEY_REFERRAL_BANNER = "referral_banner"
        const val KEY_EMPTY_STATE = "empty_state"
        const val KEY_CATEGORIES_SECTION_LABEL = "categories_section_label"
        const val KEY_CATEGORIES_EXPAND_TOGGLE = "categories_expand_toggle"
        const val CATEGORY_ROW_KEY_PREFIX = "category_row_"
    }

}
