/*
 * Home screen UI, wired to a Hilt-provided HomeViewModel. HomeScreen connects the view model in
 * both directions: it forwards taps to viewModel.onAction as HomeIntent values, and turns each
 * HomeSideEffect the view model emits into one navigator call. The stateless HomeContent only
 * draws a HomeUiState and reports taps through its callbacks. That keeps it usable with any state,
 * as the preview below shows.
 */
package net.quamera.customer.features.home.impl.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.collections.immutable.persistentListOf
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.utils.QuameraGradient
import net.quamera.customer.basic.R
import net.quamera.customer.features.home.api.model.HomeBusiness
import net.quamera.customer.features.home.api.model.HomeCategory
import net.quamera.customer.features.home.api.testfixtures.MockedHomeHelper
import net.quamera.customer.features.home.impl.navigation.HomeNavigator
import net.quamera.customer.features.home.impl.ui.components.HomeCategoriesRow
import net.quamera.customer.features.home.impl.ui.components.HomeFavoritesSection
import net.quamera.customer.features.home.impl.ui.model.HomeCategoryParams
import net.quamera.customer.features.home.impl.ui.model.toDomain
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.rememberComposeNavigatorOf

@Composable
internal fun HomeScreen(viewModel: HomeViewModel = hiltViewModel()) {
    // The navigator is the only target of navigation here; the view model never navigates directly
    // and only emits side effects.
    val navigator: HomeNavigator = rememberComposeNavigatorOf()

    // The handler is wrapped in remember(navigator) so the same lambda instance survives
    // recompositions and is only rebuilt when the navigator instance changes.
    ObserveAsEvents(
        flow = viewModel.sideEffect,
        onEvent = remember(navigator) {
            { sideEffect ->
                when (sideEffect) {
                    // Each side effect maps to exactly one navigator method, with its payload
                    // passed through unchanged; the book-again case also carries a separate source
                    // used for the error path.
                    HomeSideEffect.NavigateToSearch ->
                        navigator.navigateToSearch()
                    is HomeSideEffect.NavigateToCategory ->
                        navigator.navigateToCategory(sideEffect.category)
                    is HomeSideEffect.NavigateToBusinessDetails ->
                        navigator.navigateToBusinessDetails(
                            sideEffect.business,
                            sideEffect.bookingSource
                        )
                    is HomeSideEffect.NavigateToBookAgain ->
                        navigator.navigateToBookAgain(
                            sideEffect.businessId,
                            sideEffect.appointment,
                            sideEffect.bookingSource,
                            sideEffect.errorBookingSource,
                        )
                    // Object side effects such as this one and NavigateToSearch carry no data, so
                    // they are matched by equality rather than with is.
                    HomeSideEffect.NavigateToFavoritesInfo ->
                        navigator.navigateToFavoritesInfo()
                }
            }
        }
    )

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the UI
    // only reads uiState while visible; the by delegate re-reads it on every recomposition.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    HomeContent(
        state = uiState,
        onSearchClick = remember(viewModel) { { viewModel.onAction(HomeIntent.SearchClick) } },
        onCategoryClick = remember(viewModel) {
            { category -> viewModel.onAction(HomeIntent.CategoryClick(category.toDomain())) }
        },
        onFavoriteClick = remember(viewModel) {
            { business -> viewModel.onAction(HomeIntent.FavoriteClick(business)) }
        },
        onFavoriteAppointmentClick = remember(viewModel) {
            { business -> viewModel.onAction(HomeIntent.FavoriteAppointmentClick(business)) }
        },
        onBookAgainClick = remember(viewModel) {
            { business -> viewModel.onAction(HomeIntent.BookAgainClick(business)) }
        },
        onFavoritesInfoClick = remember(viewModel) { { viewModel.onAction(HomeIntent.FavoritesInfoClick) } },
    )
}

@Composable
internal fun HomeContent(
    state: HomeUiState,
    onSearchClick: () -> Unit,
    onCategoryClick: (HomeCategoryParams) -> Unit,
    onFavoriteClick: (HomeBusiness) -> Unit,
    onFavoriteAppointmentClick: (HomeBusiness) -> Unit,
    onBookAgainClick: (HomeBusiness) -> Unit,
    onFavoritesInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here: the gradient background comes before verticalScroll, so it
    // fills the screen and stays still while content scrolls. statusBarsPadding comes after it, so
    // the inset is part of the scrolled content rather than a fixed gap.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(brush = QuameraGradient.GradientBlack())
            .verticalScroll(rememberScrollState())
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With enabled set to false, an empty text and a no-op onValueChange, the search field is
        // never edited on this screen; it only serves as a tap target that reports through
        // onSearchClick.
        Search(
            params = SearchParams(
                text = "",
                hint = stringResource(R.string.search_what),
                color = SearchParams.Color.Gray,
                size = SearchParams.Size.Large,
                enabled = false,
                onValueChange = remember { { _ -> } },
                onClick = onSearchClick,
            ),
            modifier = Modifier
                .testTag("home_search")
                .padding(horizontal = 16.dp)
                .padding(top = 24.dp),
        )
        // The test tags on this row and the sections around it give UI tests a stable handle for
        // each section.
        HomeCategoriesRow(
            categories = state.categories,
            onCategoryClick = onCategoryClick,
            modifier = Modifier
                .testTag("home_categories")
                .fillMaxWidth()
                .padding(top = 24.dp),
        )
        // All four favorite interactions are passed straight through to HomeContent's callbacks;
        // this section adds no logic of its own.
        HomeFavoritesSection(
            favorites = state.favorites,
            onFavoriteClick = onFavoriteClick,
            onFavoriteAppointmentClick = onFavoriteAppointmentClick,
            onBookAgainClick = onBookAgainClick,
            onInfoClick = onFavoritesInfoClick,
            modifier = Modifier
                .testTag("home_favorites")
                .fillMaxWidth()
                .padding(top = 16.dp),
        )
    }
}

@Composable
private fun HomeContentPreview() {
    // The sample state goes through toUiState, the same conversion the real state uses. It holds
    // three categories without icons and one favorite with a review rank of 2.0 and an
    // appointment, so both the categories row and the favorites section have data to draw.
    HomeContent(
        state = HomeState(
            loading = false,
            categories = persistentListOf(
                HomeCategory(id = 1, name = "Hair", iconUrl = null),
                HomeCategory(id = 2, name = "Barber", iconUrl = null),
                HomeCategory(id = 3, name = "Nails", iconUrl = null),
            ),
            favorites = persistentListOf(
                MockedHomeHelper.getHomeBusiness(
                    reviewsRank = 2.0,
                    appointment = MockedHomeHelper.getFavoriteAppointment(),
                ),
            ),
        ).toUiState(),
        onSearchClick = remember { {} },
        onCategoryClick = remember { { _ -> } },
        onFavoriteClick = remember { { _ -> } },
        onFavoriteAppointmentClick = remember { { _ -> } },
        onBookAgainClick = remember { { _ -> } },
        onFavoritesInfoClick = remember { {} },
    )
}
