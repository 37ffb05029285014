/*
 * Builds the scrolling explore listing as one LazyColumn that combines fixed items with the paged
 * business rows from a LazyPagingItems stream. The refresh and append load states pick what the
 * list shows: a skeleton while refreshing, a full retry row when the first load failed with
 * nothing cached, and a loader, retry row or referral banner after the rows. Above the rows sit an
 * optional treatments row, a sticky filters and sort header, a spacer, and either a results header
 * with sub-category rows or the no-results content. A SideEffect compares the list's scroll
 * position with the previous composition so a newly shown treatments row is not left above the
 * viewport.
 */
package net.quamera.customer.features.explore.impl.ui.listing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import kotlinx.collections.immutable.ImmutableList
import net.quamera.common.ui.Loader
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R
import net.quamera.customer.features.explore.impl.ui.gallery.GalleryParams
import net.quamera.customer.features.explore.impl.ui.noresults.NoResultsParams
import net.quamera.customer.features.explore.impl.ui.noresults.noResultsContent
import net.quamera.customer.features.explore.impl.ui.treatments.RecommendedTreatmentsRow
import net.quamera.customer.features.explore.impl.ui.treatments.TreatmentChipParams
import net.quamera.customer.features.searchhub.api.search.model.SearchBusiness
import net.quamera.customer.features.searchhub.api.search.model.SearchCategoryFacet
import net.quamera.customer.features.searchhub.api.search.model.SearchService
import net.quamera.customer.features.searchhub.api.search.model.Treatment
import net.quamera.customer.ui.components.FiltersAndSortParams

// Keys and content types of the list's items.
private const val ContentTypeBusiness = "business"
private const val ContentTypeBListingsHeader = "b_listings_header"
/**
 * This value is used both as the item key and as its content type. Every key in the LazyColumn
 * must be unique, so no two fixed items may share a value.
 */
private const val KeyContentTypeLoader = "loader"
private const val KeyContentTypeError = "error"
private const val KeyTreatments = "treatments"
private const val KeyFiltersAndSort = "filters_and_sort"
private const val KeySpacerAfterFiltersAndSort = "spacer_after_filters_and_sort"
private const val KeySubcategory = "subcategory"
private const val KeyReferralBanner = "referral_banner"
private const val KeyRefreshError = "refresh_error"
private const val KeyResultsHeader = "results_header"

private const val GalleryInsertionIndex = 2

/**
 * Bottom padding that keeps the last card clear of the floating map button.
 */
private val MapFabClearance = 96.dp

/**
 * Groups the content above the results for accessibility traversal.
 */
private val AboveResultsTraversalGroup = Modifier.semantics { isTraversalGroup = true }

/**
 * Listing screen list: treatments row, sticky filters and sort header, results header or
 * no-results content, the paged business rows and the append state row.
 */
@Composable
@Suppress("ktlint:standard:function-naming")
internal fun BusinessListingList(
    businesses: LazyPagingItems<ListingRowParams>,
    state: LazyListState,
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
    onBusinessClick: (SearchBusiness, Int, Boolean) -> Unit,
    onGalleryBusinessClick: (SearchBusiness, Int) -> Unit,
    onServiceClick: (Int, SearchService, Int) -> Unit,
    onBookClick: (Int, Int, Int) -> Unit,
    onHighlightBadgeClick: (Int, HighlightBadge) -> Unit,
    onPromotedLabelClick: (PromotedLabelParams) -> Unit,
    onDiscoverMoreClick: (SearchBusiness, Int) -> Unit,
    onScoringInfoClick: () -> Unit,
    onCategoryClick: (Int) -> Unit,
    onCategoriesToggleClick: () -> Unit,
    /** Sub-category chip tap. */
    onSubcategoryClick: (SearchCategoryFacet) -> Unit,
    /** Back control on the results header, returning to the parent category. */
    onParentCategoryBack: () -> Unit,
    onReferralShareClick: () -> Unit,
    onListingItemDisplay: (position: Int, businessId: Int, cardSeen: Boolean) -> Unit,
    onGalleryItemDisplay: (Int, Int) -> Unit,
    onBusinessPhotoSwipe: (Int, Int, Int, BusinessPhotoType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The treatments row is inserted above the current first item. When it first appears while
    // the list sits at the top, scroll back to the top so the new row is visible.
    val treatmentsRevealed = treatments.isNotEmpty()
    // Seeded with the current value, so a screen whose first composition already has treatments
    // does not trigger the scroll below.
    var treatmentsWereRevealed by remember { mutableStateOf(treatmentsRevealed) }
    // SideEffect runs after each successful composition. Without this scroll, the lazy list would
    // keep its previous first item in place by key, and the new row would land just above the
    // visible area.
    SideEffect {
        // Only an exact top position counts. If the user has scrolled to index 3, or even a few
        // pixels into index 0, the list is not moved.
        val atTop = state.firstVisibleItemIndex == 0 && state.firstVisibleItemScrollOffset == 0
        if (treatmentsRevealed && !treatmentsWereRevealed && atTop) {
            state.requestScrollToItem(0)
        }
        // Updated after the check, so the scroll fires only when treatments go from empty to
        // non-empty. If they are later cleared and then return while at the top, it fires again.
        treatmentsWereRevealed = treatmentsRevealed
    }

    // The refresh state decides between skeleton, error and content. The append state is read
    // separately at the end.
    val refresh = businesses.loadState.refresh
    val isRefreshLoading =
        refresh is LoadState.Loading
    // peek reads the first loaded row without making Paging load more. A list whose first row is
    // not a Business row counts as having no results.
    val hasListingResults =
        businesses.itemCount > 0 &&
            businesses.peek(0) is ListingRowParams.Business
    val showsActiveSubCategoryHeader = subcategories.isNotEmpty()
    val showResultsSection = hasListingResults || showsActiveSubCategoryHeader

    // No-results state: the first page loaded without a business row, there are no
    // sub-categories to show and facets have finished loading.
    val firstPageIsEmpty = refresh is LoadState.NotLoading && !hasListingResults
    val hasListingOrResults = hasListingResults || showsActiveSubCategoryHeader
    // This only mutes the treatments label. Whether the no-results items are added is decided
    // below by showResultsSection and loadingFacets.
    val showNoResults = firstPageIsEmpty && !hasListingOrResults && !loadingFacets

    // Reserve [MapFabClearance] at the bottom so the last card can scroll clear of the map button.
    val fabClearance = PaddingValues(bottom = MapFabClearance)

    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = fabClearance,
        userScrollEnabled = !isRefreshLoading,
    ) {
        // The skeleton replaces the whole list. Returning from the builder skips every other item
        // until the refresh settles.
        if (isRefreshLoading) {
            exploreListingSkeleton()
            return@LazyColumn
        }

        if (treatmentsRevealed) {
            item(key = KeyTreatments, contentType = KeyTreatments) {
                treatmentsRowContent(
                    treatments = treatments,
                    state = treatmentsRowState,
                    onTreatmentClick = onTreatmentClick,
                    noResultsVisible = showNoResults,
                )
            }
        }

        // The header stays pinned once scrolled to. Its key is fixed, so it keeps its scroll
        // identity across changes in the treatments row.
        stickyHeader(key = KeyFiltersAndSort, contentType = KeyFiltersAndSort) {
            filtersAndSortHeader(
                filtersAndSort = filtersAndSort,
                listState = state,
                // The treatments row, when shown, is the only item above this header.
                indexInList = if (treatmentsRevealed) 1 else 0,
                onFiltersClick = onFiltersClick,
                onSortClick = onSortClick,
            )
        }

        item(key = KeySpacerAfterFiltersAndSort, contentType = KeySpacerAfterFiltersAndSort) {
            spacerAfterFiltersAndSort()
        }

        // A failed refresh takes over the list only when no rows are cached. If earlier rows
        // exist, they stay visible and the error shows as the append state instead.
        if (refresh is LoadState.Error && businesses.itemCount == 0) {
            item(key = KeyRefreshError, contentType = KeyRefreshError) {
                BusinessListingError(onRetryClick = { businesses.retry() })
            }
            return@LazyColumn
        }

        if (showResultsSection) {
            // The header is optional even when the results section shows. Sub-category rows can
            // appear without it.
            resultsHeader?.let {
                item(key = KeyResultsHeader, contentType = KeyResultsHeader) {
                    resultsHeaderContent(
                        params = it,
                        onScoringInfoClick = onScoringInfoClick,
                        onBackClick = onParentCategoryBack,
                    )
                }
            }
            // Each facet gets its own item keyed by categoryId. Two facets with the same id would
            // give duplicate keys, which LazyColumn rejects.
            subcategories.forEach { category ->
                item(key = "subcategory-${category.categoryId}", contentType = KeySubcategory) {
                    subcategoryContent(
                        category = category,
                        onSubcategoryClick = onSubcategoryClick,
                    )
                }
            }
        } else if (!loadingFacets) {
            // Reached when there is neither a leading Business row nor any sub-category, and
            // facets have loaded. Paged rows that are not businesses can still follow these items.
            noResultsContent(
                noResults,
                onScoringInfoClick,
                onCategoryClick,
                onCategoriesToggleClick,
            )
        }

        // The key joins the row's content type with its own key. A card keyed 42 becomes
        // "business_42", so a header and a card with the same raw key never collide. Rows not yet
        // loaded fall back to Paging's placeholder key.
        items(
            count = businesses.itemCount,
            key = businesses.itemKey { item -> "${item.contentType()}_${item.key}" },
            contentType = businesses.itemContentType { it.contentType() },
        ) { index ->
            businessItemContent(
                businesses = businesses,
                onBusinessClick = onBusinessClick,
                onBusinessPhotoSwipe = onBusinessPhotoSwipe,
                onServiceClick = onServiceClick,
                onBookClick = onBookClick,
                onHighlightBadgeClick = onHighlightBadgeClick,
                onPromotedLabelClick = onPromotedLabelClick,
                onDiscoverMoreClick = onDiscoverMoreClick,
                onListingItemDisplay = onListingItemDisplay,
                gallery = gallery,
                galleryRowState = galleryRowState,
                onGalleryBusinessClick = onGalleryBusinessClick,
                onGalleryItemDisplay = onGalleryItemDisplay,
                index = index,
            )
        }

        // Only one trailing item is added for the append state. When the append is NotLoading, a
        // row is added only if the banner conditions pass.
        when (val append = businesses.loadState.append) {
            is LoadState.Loading -> {
                item(key = KeyContentTypeLoader, contentType = KeyContentTypeLoader) {
                    BusinessListingLoader()
                }
            }

            is LoadState.Error -> {
                item(key = KeyContentTypeError, contentType = KeyContentTypeError) {
                    BusinessListingError(onRetryClick = { businesses.retry() })
                }
            }

            // Referral banner once the listing has finished loading.
            is LoadState.NotLoading -> {
                // The decision about endOfPaginationReached, facets loading, whether any rows
                // exist, sub-categories and the reward is made by this helper.
                val showBanner =
                    shouldShowReferralBanner(
                        append.endOfPaginationReached,
                        loadingFacets,
                        businesses.itemCount > 0,
                        showsActiveSubCategoryHeader,
                        referralReward,
                    )
                // Checking referralReward again smart-casts it to String for the banner, even if
                // the helper already allowed for null.
                if (showBanner && referralReward != null) {
                    item(key = KeyReferralBanner, contentType = KeyReferralBanner) {
                        referralBannerContent(
                            referralReward = referralReward,
                            onReferralShareClick = onReferralShareClick,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Wraps the treatments row as a lazy item. The row gets its own LazyListState from the caller, so
 * its horizontal scroll position outlives recomposition of this item.
 */
@Composable
private fun LazyItemScope.treatmentsRowContent(
    treatments: ImmutableList<TreatmentChipParams>,
    state: LazyListState,
    onTreatmentClick: (Treatment) -> Unit,
    noResultsVisible: Boolean,
) {
    // Next to the no-results content the row's label is muted.
    RecommendedTreatmentsRow(
        chips = treatments,
        rowState = state,
        onTreatmentClick = onTreatmentClick,
        mutedLabel = noResultsVisible,
    )
}

/**
 * Forwards the sticky header's parameters, including the outer list state and the header's own
 * index, to the filters and sort bar.
 */
@Composable
private fun LazyItemScope.filtersAndSortHeader(
    filtersAndSort: FiltersAndSortParams,
    listState: LazyListState,
    indexInList: Int,
    onFiltersClick: () -> Unit,
    onSortClick: () -> Unit,
) {
    BusinessListingFiltersAndSort(
        params = filtersAndSort,
        listState = listState,
        indexInList = indexInList,
        onFiltersClick = onFiltersClick,
        onSortClick = onSortClick,
    )
}

@Composable
private fun LazyItemScope.spacerAfterFiltersAndSort() {
    // Fixed 16 dp gap between the sticky header and the first result or state item.
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Passes the scoring-info and back callbacks through to the results header unchanged.
 */
@Composable
private fun LazyItemScope.resultsHeaderContent(
    params: ResultsHeaderParams,
    onScoringInfoClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    ResultsHeader(
        params = params,
        onScoringInfoClick = onScoringInfoClick,
        onBackClick = onBackClick,
    )
}

@Composable
private fun LazyItemScope.subcategoryContent(
    category: SearchCategoryFacet,
    onSubcategoryClick: (SearchCategoryFacet) -> Unit,
) {
    // Binds the facet into the click lambda, so the caller receives the tapped facet rather than a
    // bare click.
    SubcategoryRow(
        facet = category,
        onClick = { onSubcategoryClick(category) },
    )
}

@Composable
private fun LazyItemScope.referralBannerContent(
    referralReward: String,
    onReferralShareClick: () -> Unit,
) {
    ReferralBanner(
        reward = referralReward,
        onShareClick = onReferralShareClick,
    )
}

/**
 * The when is exhaustive, so adding a ListingRowParams subtype fails to compile until it has a
 * value here. The string is used both as the lazy content type and as the key prefix above.
 * BListingsHeader is matched by identity because it is a single object.
 */
private fun ListingRowParams.contentType(): String =
    when (this) {
        is ListingRowParams.Card -> ContentTypeBusiness
        ListingRowParams.BListingsHeader -> ContentTypeBListingsHeader
    }

@Composable
@Suppress("ktlint:standard:function-naming")
fun BusinessListingLoader(modifier: Modifier = Modifier) {
    // Centred 48 dp loader with 16 dp padding, shown as the trailing row while the next page
    // loads.
    Box(
        modifier = modifier.padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Loader(modifier = Modifier.size(48.dp))
    }
}

@Composable
@Suppress("ktlint:standard:function-naming")
fun BusinessListingError(
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Shared by the first-load failure and the append failure. In both cases the caller passes
    // businesses.retry, which retries the failed load.
    Column(
        modifier = modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.something_went_wrong_try_again),
            style = QuameraTheme.typography.paragraphM,
            color = QuameraTheme.colors.contentSecondary,
            textAlign = TextAlign.Center,
        )

        // The 8 dp top padding separates the button from the message above.
        TertiaryButton(
            stringResource(R.string.try_again),
            ActionButtonParams.TertiaryColor.Sea,
            Modifier.padding(top = 8.dp),
            onClick = onRetryClick,
        )
    }
}
