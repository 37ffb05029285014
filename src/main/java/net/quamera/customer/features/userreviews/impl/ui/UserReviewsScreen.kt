/*
 * Shows the signed-in user's reviews by connecting a Hilt view model to a stateless content
 * composable. Taps and scrolling become UserReviewsIntent values sent to viewModel.onAction, and
 * state comes back through uiState. One-off side effects become navigation, a review-form launch
 * or a toast. The review form's result goes back to the view model as another intent.
 * UserReviewsContent only renders the state it receives, picking an empty view or a list and
 * overlaying a loader during the initial load.
 */
package net.quamera.customer.features.userreviews.impl.ui

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.basic.R
import net.quamera.customer.features.reviews.api.navigation.ReviewFormExitDataObject
import net.quamera.customer.features.userreviews.impl.navigation.UserReviewsNavigator
import net.quamera.customer.features.userreviews.impl.navigation.UserReviewsReviewFormContract
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.launchWithTransition
import net.quamera.shared.navigation.currentComposeNavigator
import net.quamera.shared.ui.components.loading.LoadingContent
import net.quamera.shared.ui.toast.showToast

@Composable
internal fun UserReviewsScreen(viewModel: UserReviewsViewModel = hiltViewModel()) {
    val composeNavigator = currentComposeNavigator
    // Keyed on the navigator instance, so the cast runs again only when that instance changes. If
    // the current navigator is not a UserReviewsNavigator, composition fails with an error that
    // names the class it actually found.
    val navigator = remember(composeNavigator) {
        composeNavigator as? UserReviewsNavigator
            ?: error("Expected navigator to be of type UserReviewsNavigator, but found ${composeNavigator::class.java.simpleName}.")
    }

    val context: Context = LocalContext.current
    val contract = UserReviewsReviewFormContract()
    // The launcher is registered during composition, so it exists before any NavigateToReviewForm
    // effect asks for it. A null result is dropped, so the view model is told only about forms
    // that returned an exit data object.
    val reviewFormLauncher = rememberLauncherForActivityResult(contract = contract) { result: ReviewFormExitDataObject? ->
        result?.let { viewModel.onAction(UserReviewsIntent.HandleReviewFormResult(it)) }
    }

    // Each side effect maps to a single action here. Navigation goes to the navigator, the review
    // form goes through the launcher above, and errors become a toast that uses the toast
    // parameters carried by the effect.
    ObserveAsEvents(viewModel.sideEffect) { sideEffect ->
        when (sideEffect) {
            UserReviewsSideEffect.NavigateBack -> navigator.back()
            UserReviewsSideEffect.RequestSoftRestart -> navigator.requestSoftRestart()
            is UserReviewsSideEffect.NavigateToBusinessDetails -> navigator.navigateToBusinessDetails(sideEffect.businessId)
            is UserReviewsSideEffect.NavigateToReviewForm -> reviewFormLauncher.launchWithTransition(context, sideEffect.entryData)
            is UserReviewsSideEffect.ShowError -> showToast(context = context, params = sideEffect.toastParams)
        }
    }

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
    // default. `.value` reads the latest state on each recomposition.
    UserReviewsContent(
        state = viewModel.uiState.collectAsStateWithLifecycle().value,
        onBackClick = { viewModel.onAction(UserReviewsIntent.BackClick) },
        onScrollToEnd = { viewModel.onAction(UserReviewsIntent.ScrollEndReached) },
        onAddReviewClick = { businessId -> viewModel.onAction(UserReviewsIntent.AddReviewClick(businessId)) },
        onEditReviewClick = { reviewId -> viewModel.onAction(UserReviewsIntent.EditReviewClick(reviewId)) },
        onBusinessClick = { businessId -> viewModel.onAction(UserReviewsIntent.BusinessClick(businessId)) },
        onBookNowClick = { viewModel.onAction(UserReviewsIntent.BookNowClick) },
    )
}

/**
 * Holds no state of its own and forwards every callback unchanged. Review ids and the id for
 * adding a review are Strings, while business ids are Ints, matching the intents built in
 * UserReviewsScreen.
 */
@Composable
internal fun UserReviewsContent(
    state: UserReviewsState,
    onBackClick: () -> Unit,
    onScrollToEnd: () -> Unit,
    onAddReviewClick: (String) -> Unit,
    onEditReviewClick: (String) -> Unit,
    onBusinessClick: (Int) -> Unit,
    onBookNowClick: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize().background(QuameraTheme.colors.backgroundPrimary),
        contentAlignment = Alignment.TopStart,
    ) {
        // statusBarsPadding keeps the header below the status bar. Only the empty view also adds
        // navigationBarsPadding; the list fills the remaining space without it.
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HeaderSmall(
                params = HeaderSmallParams.createSimple(
                    back = ClickableItem.Show(onBackClick),
                    text = stringResource(id = R.string.business_details_reviews),
                )
            )

            // The state alone decides between the empty view and the list. The header stays
            // visible in both cases.
            if (state.isEmpty()) {
                UserReviewsEmpty(
                    onBookNowClick = onBookNowClick,
                    modifier = Modifier.fillMaxSize().navigationBarsPadding(),
                )
            } else {
                // isLoadingMore is passed to the list, which handles the page-loading indicator
                // for later pages. onScrollToEnd lets the view model load more when the user
                // reaches the end.
                UserReviewsList(
                    awaitingReviews = state.awaitingReviews,
                    submittedReviews = state.submittedReviews,
                    isLoadingMore = state.isLoadingMore,
                    onScrollToEnd = onScrollToEnd,
                    onAddReviewClick = onAddReviewClick,
                    onEditReviewClick = onEditReviewClick,
                    onBusinessClick = onBusinessClick,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }

        // Placed after the Column in the Box, so it draws on top of the whole screen. It reacts
        // only to isInitialLoading, not to later page loads.
        LoadingContent(isLoading = state.isInitialLoading)
    }
}

/**
 * Renders UserReviewsContent once for each state given by the provider, with every callback set to
 * do nothing.
 */
@Composable
private fun UserReviewsContentPreview(
    @PreviewParameter(provider = UserReviewsContentPreviewProvider::class)
    state: UserReviewsState,
) {
    UserReviewsContent(
        state = state,
        onBackClick = {},
        onScrollToEnd = {},
        onAddReviewClick = {},
        onEditReviewClick = {},
        onBusinessClick = {},
        onBookNowClick = {},
    )
}
