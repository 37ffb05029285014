/*
 * Builds the business reviews screen on top of a Hilt-provided view model that exposes a UI state
 * flow, a side-effect stream and a single onAction entry point. Every user gesture becomes a
 * BusinessReviewsIntent sent through onAction. Side effects come back to open other screens:
 * sorting, filters and the review form go through activity-result launchers whose non-null results
 * return as intents, while the rest go through the compose navigator. The stateless content
 * function chooses between the empty state and the summary-plus-list layout and flags the
 * full-screen loader. A shared bottom padding keeps the last visible element clear of the
 * navigation bar.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import net.quamera.common.ui.reviews.ReviewSummaryParams
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.features.businessdetails.impl.navigation.ReviewsFiltersContract
import net.quamera.customer.features.businessdetails.impl.navigation.ReviewsSortingContract
import net.quamera.customer.features.businessdetails.impl.reviews.navigation.BusinessReviewsNavigator
import net.quamera.customer.features.businessdetails.impl.reviews.navigation.BusinessReviewsReviewFormContract
import net.quamera.customer.ui.components.FiltersAndSortParams
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.launchWithTransition
import net.quamera.shared.navigation.rememberComposeNavigatorOf
import net.quamera.shared.ui.components.layout.Screen
import net.quamera.shared.ui.components.toast.showToast

/**
 * Public entry point that renders the screen with its default, Hilt-provided view model.
 */
@Composable
fun BusinessReviews() {
    BusinessReviewsScreen()
}

@Composable
internal fun BusinessReviewsScreen(
    viewModel: BusinessReviewsViewModel = hiltViewModel()
) {
    // Launchers registered with rememberLauncherForActivityResult are created during composition,
    // so they already exist before any side effect below tries to launch them.
    val navigator = rememberComposeNavigatorOf<BusinessReviewsNavigator>()
    val context = LocalContext.current
    val sortingLauncher = rememberLauncherForActivityResult(ReviewsSortingContract()) {
        // A null result is dropped and no intent is sent, so the view model only hears about a
        // completed sorting choice.
        if (it != null) {
            viewModel.onAction(BusinessReviewsIntent.HandleReviewsSortingResult(it))
        }
    }
    val filtersLauncher = rememberLauncherForActivityResult(ReviewsFiltersContract()) {
        if (it != null) {
            viewModel.onAction(BusinessReviewsIntent.HandleReviewsFiltersResult(it))
        }
    }
    val reviewFormLauncher = rememberLauncherForActivityResult(BusinessReviewsReviewFormContract()) {
        if (it != null) {
            viewModel.onAction(BusinessReviewsIntent.HandleReviewFormResult(it))
        }
    }
    // Routes each one-off side effect. Toasts use the composition's context. Screens that return
    // data go through the launchers above, so their results re-enter the view model as intents.
    // The remaining destinations are opened through the navigator and return nothing here.
    ObserveAsEvents(viewModel.sideEffect) { sideEffect ->
        when (sideEffect) {
            is BusinessReviewsSideEffect.ShowToast ->
                context.showToast(sideEffect.params)

            is BusinessReviewsSideEffect.NavigateToReviewsSorting ->
                sortingLauncher.launchWithTransition(context, sideEffect.entryData)

            is BusinessReviewsSideEffect.NavigateToReviewsFilters ->
                filtersLauncher.launchWithTransition(context, sideEffect.entryData)

            // Matched without `is`, so these cases compare against single instances rather than
            // checking a type.
            BusinessReviewsSideEffect.NavigateToConfirmedClientInfo ->
                navigator.navigateToConfirmedClientInfo()

            BusinessReviewsSideEffect.NavigateToHowReviewsWork ->
                navigator.navigateToHowReviewsWork()

            is BusinessReviewsSideEffect.NavigateToReviewForm ->
                reviewFormLauncher.launchWithTransition(context, sideEffect.entryData)

            is BusinessReviewsSideEffect.NavigateToReviewReport ->
                navigator.navigateToReviewReport(reviewId = sideEffect.reviewId)

            is BusinessReviewsSideEffect.NavigateToPhotoViewer ->
                navigator.navigateTo(sideEffect.entryData)
        }
    }

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates pause while the screen is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Each lambda wraps exactly one intent. The index-based callbacks pass positions, which the
    // view model resolves against the state it holds.
    BusinessReviewsContent(
        state = state,
        onVerifiedClick = { viewModel.onAction(BusinessReviewsIntent.VerifiedBadgeClick) },
        onPhotoClick = { reviewIndex, photoIndex ->
            viewModel.onAction(BusinessReviewsIntent.ReviewPhotoClick(reviewIndex, photoIndex))
        },
        onReportClick = { reviewIndex ->
            viewModel.onAction(BusinessReviewsIntent.ReportClick(reviewIndex))
        },
        onClientPhotosScrolled = { viewModel.onAction(BusinessReviewsIntent.ClientPhotosScrolled) },
        onClientPhotosEndScrollReached = { viewModel.onAction(BusinessReviewsIntent.ClientPhotosEndScrollReached) },
        onClientPhotosClick = { index -> viewModel.onAction(BusinessReviewsIntent.ClientPhotoClick(index)) },
        onReviewsListEndScrollReached = { viewModel.onAction(BusinessReviewsIntent.ReviewsListEndScrollReached) },
        onFiltersClick = { viewModel.onAction(BusinessReviewsIntent.FiltersClick) },
        onSortClick = { viewModel.onAction(BusinessReviewsIntent.SortClick) },
        onHowReviewsWorkClick = { viewModel.onAction(BusinessReviewsIntent.HowReviewsWorkClick) },
        onAddReviewClick = { viewModel.onAction(BusinessReviewsIntent.AddReviewClick) },
        onBookNowClick = { viewModel.onAction(BusinessReviewsIntent.BookNowClick) },
    )
}

@Composable
private fun BusinessReviewsContent(
    state: BusinessReviewsState,
    onVerifiedClick: () -> Unit,
    onPhotoClick: (reviewIndex: Int, photoIndex: Int) -> Unit,
    onReportClick: (reviewIndex: Int) -> Unit,
    onClientPhotosScrolled: () -> Unit,
    onClientPhotosEndScrollReached: () -> Unit,
    onClientPhotosClick: (index: Int) -> Unit,
    onReviewsListEndScrollReached: () -> Unit,
    onFiltersClick: () -> Unit,
    onSortClick: () -> Unit,
    onHowReviewsWorkClick: () -> Unit,
    onAddReviewClick: () -> Unit,
    onBookNowClick: () -> Unit,
){
    // The mapped items are rebuilt only when reviews or loggedUserId change. The callback lambdas
    // are captured at that moment and are not part of the keys.
    val reviews = remember(state.reviews, state.loggedUserId) {
        state.reviews.toBusinessReviewsItemParams(
            loggedUserId = state.loggedUserId,
            onVerifiedClick = onVerifiedClick,
            onReportClick = onReportClick,
            onPhotoClick = onPhotoClick,
        ).toImmutableList()
    }
    // Only ListLoader.Fullscreen turns on the screen-wide loader. ListLoader.Pagination is shown
    // inside the list instead.
    Screen(
        isFullScreenLoader = state.reviewsLoader == ListLoader.Fullscreen,
    ) {
        val summary = state.reviewsSummary
        // isEmpty wins over the summary. If the state is not empty and reviewsSummary is null,
        // neither branch draws anything, and only the Screen's loader flag has an effect.
        if (state.isEmpty) {
            BusinessReviewsEmptyContent(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = bottomPadding()),
                footer = state.emptyFooter,
                onBookNowClick = onBookNowClick,
                onAddReviewClick = onAddReviewClick,
            )
        } else if (summary != null) {
            // Item mapping happens in the remember block above, but the summary params are rebuilt
            // on every recomposition of this branch.
            BusinessReviewsListContent(
                modifier = Modifier.fillMaxSize(),
                reviewSummaryParams = summary.toReviewSummaryParams(),
                clientPhotos = state.clientPhotoItems,
                filtersAndSortParams = state.filtersAndSortParams,
                reviews = reviews,
                showLoader = state.reviewsLoader == ListLoader.Pagination,
                lastVisitDateText = state.lastVisitDateText,
                onClientPhotosScrolled = onClientPhotosScrolled,
                onClientPhotosEndScrollReached = onClientPhotosEndScrollReached,
                onClientPhotosClick = onClientPhotosClick,
                onReviewsListEndScrollReached = onReviewsListEndScrollReached,
                onFiltersClick = onFiltersClick,
                onSortClick = onSortClick,
                onHowReviewsWorkClick = onHowReviewsWorkClick,
                onAddReviewClick = onAddReviewClick,
            )
        }
    }
}

/**
 * Marked ReadOnlyComposable because it only reads resources. pluralStringResource uses
 * allReviewsCount both to choose the quantity form and as the format argument, so a count of 1 and
 * a count of 12 pick different plural strings, each showing its own number. The per-rank counts
 * are passed through unchanged.
 */
@Composable
@ReadOnlyComposable
private fun ReviewsSummary.toReviewSummaryParams() = ReviewSummaryParams.create(
    rank = rank,
    starsCount = starsCount,
    allReviewsText = pluralStringResource(
        id = R.plurals.review,
        count = allReviewsCount,
        allReviewsCount,
    ),
    allReviewsCount = allReviewsCount,
    fiveStarsReviewsCount = reviewNumPerRank.rank5,
    fourStarsReviewsCount = reviewNumPerRank.rank4,
    threeStarsReviewsCount = reviewNumPerRank.rank3,
    twoStarsReviewsCount = reviewNumPerRank.rank2,
    oneStarReviewsCount = reviewNumPerRank.rank1,
)

@Composable
private fun BusinessReviewsListContent(
    reviewSummaryParams: ReviewSummaryParams,
    clientPhotos: ImmutableList<ClientPhotoItemParams>,
    filtersAndSortParams: FiltersAndSortParams,
    reviews: ImmutableList<BusinessReviewsItemParams>,
    showLoader: Boolean,
    lastVisitDateText: String?,
    modifier: Modifier,
    onClientPhotosScrolled: () -> Unit,
    onClientPhotosEndScrollReached: () -> Unit,
    onClientPhotosClick: (index: Int) -> Unit,
    onReviewsListEndScrollReached: () -> Unit,
    onFiltersClick: () -> Unit,
    onSortClick: () -> Unit,
    onHowReviewsWorkClick: () -> Unit,
    onAddReviewClick: () -> Unit,
) {
    // Read once and applied in exactly one place: to the list's content padding when there is no
    // last-visit footer, otherwise to the footer itself.
    val bottomPadding = bottomPadding()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives the list whatever height the optional footer leaves. For example, with
        // a 24dp navigation bar and no footer, the list gets 36dp of bottom content padding, so
        // its last item can scroll above the bar.
        BusinessReviewsList(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            reviewSummaryParams = reviewSummaryParams,
            clientPhotos = clientPhotos,
            filtersAndSortParams = filtersAndSortParams,
            reviews = reviews,
            showLoader = showLoader,
            onClientPhotosScrolled = onClientPhotosScrolled,
            onClientPhotosEndScrollReached = onClientPhotosEndScrollReached,
            onClientPhotosClick = onClientPhotosClick,
            onReviewsListEndScrollReached = onReviewsListEndScrollReached,
            onFiltersClick = onFiltersClick,
            onSortClick = onSortClick,
            onHowReviewsWorkClick = onHowReviewsWorkClick,
            contentPadding = PaddingValues(
                bottom = if (lastVisitDateText == null) bottomPadding else 0.dp,
            ),
        )

        // When present, the footer sits below the list and carries the bottom padding. This keeps
        // the inset from being applied twice.
        if (lastVisitDateText != null) {
            BusinessReviewsLastVisit(
                modifier = Modifier.padding(bottom = bottomPadding),
                lastVisitDateText = lastVisitDateText,
                onAddReviewClick = onAddReviewClick,
            )
        }
    }
}

/**
 * Adds 12dp to the bottom navigation-bar inset. A 48dp inset gives 60dp, and a zero inset still
 * gives 12dp. It must be called from composition because it reads WindowInsets.
 */
@Composable
private fun bottomPadding() = WindowInsets.navigationBars
    .asPaddingValues()
    .calculateBottomPadding() + 12.dp

/**
 * Empty-state layout. The caller's modifier already includes the bottom padding, so the footer
 * here adds none of its own.
 */
@Composable
private fun BusinessReviewsEmptyContent(
    footer: EmptyStateFooter?,
    modifier: Modifier,
    onBookNowClick: () -> Unit,
    onAddReviewClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The safe cast yields null both for a BookNow footer and for a null footer, so those
        // cases show no last-visit row.
        val lastVisit = footer as? EmptyStateFooter.LastVisit
        // The book-now handler is passed only for a BookNow footer. Any other footer, or none,
        // passes null to EmptyBusinessReviews.
        EmptyBusinessReviews(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            onBookNowClick = when (footer) {
                is EmptyStateFooter.BookNow -> onBookNowClick
                else -> null
            },
        )

        if (lastVisit != null) {
            BusinessReviewsLastVisit(
                lastVisitDateText = lastVisit.lastVisitDateText,
                onAddReviewClick = onAddReviewClick,
            )
        }
    }
}

/**
 * Renders the stateless content inside the app theme once per state from
 * BusinessReviewsContentPreviewProvider, with no-op callbacks, so no view model or navigation is
 * needed.
 */
@Preview
@Composable
private fun BusinessReviewsContentPreview(
    @PreviewParameter(BusinessReviewsContentPreviewProvider::class)
    state: BusinessReviewsState,
) {
    QuameraCustomerTheme {
        BusinessReviewsContent(
            state = state,
            onVerifiedClick = { },
            onPhotoClick = { _, _ -> },
            onReportClick = { },
            onClientPhotosScrolled = { },
            onClientPhotosEndScrollReached = { },
            onClientPhotosClick = { },
            onReviewsListEndScrollReached = { },
            onFiltersClick = { },
            onSortClick = { },
            onHowReviewsWorkClick = { },
            onAddReviewClick = { },
            onBookNowClick = { },
        )
    }
}
