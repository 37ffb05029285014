/*
 * Shows the user's favorite businesses as a paged, pull-to-refresh list. The fragment collects the
 * view model's UI state and passes plain values and callbacks down to stateless composables.
 * FavoritesListContent puts a header above a refreshable box, FavoritesList lays the items out
 * lazily and reports when the end is reached, and FavoriteListItem draws either a business card or
 * the empty state. User actions go back up as callbacks into view model methods; the only state
 * kept in these composables is the remembered pull-refresh state and the list scroll state.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.datadog.android.compose.datadog
import kotlinx.collections.immutable.ImmutableList
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.rememberLazyListStateWithOnScrolledToEnd
import net.quamera.customer.activities.base.BaseComposeViewModelFragment
import net.quamera.customer.mvvm.fragments.FavoritesViewModel
import net.quamera.customer.views.compose.favorites.FavoriteBusiness
import net.quamera.customer.views.compose.favorites.FavoritesEmptyState
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.asString

/**
 * The base class supplies the view model, so this fragment only overrides the two content
 * composables.
 */
class FavoritesFragment : BaseComposeViewModelFragment<FavoritesViewModel>() {

    /**
     * The supplier overload only delegates to the base class; its PreviewParameter annotation lets
     * previews feed it view models built by FavoritesPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(provider = FavoritesPreviewProvider::class) viewModelSupplier: @Composable (() -> FavoritesViewModel),
    ) {
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: FavoritesViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // state changes are not applied while the fragment is in the background.
        val uiState = viewModel.uiState.collectAsStateWithLifecycle()
        // Each method reference is wrapped in remember keyed on viewModel, so children get the
        // same lambda instance on every recomposition; only a new view model produces new
        // references.
        FavoritesListContent(
            headerTitle = uiState.value.headerTitle,
            items = uiState.value.items,
            bottomLoaderVisible = uiState.value.bottomLoaderVisible,
            isRefreshing = uiState.value.isRefreshing,
            onScrollEnd = remember(viewModel) { viewModel::onScrollEndReached },
            onRefresh = remember(viewModel) { viewModel::onRefresh },
            onHeartClick = remember(viewModel) { viewModel::onHeartClicked },
            onBusinessClick = remember(viewModel) { viewModel::onBusinessClicked },
            onInfoClick = remember(viewModel) { viewModel::onInfoClicked },
            onExploreBusinessesClick = remember(viewModel) { viewModel::onExploreBusinessesClicked },
            modifier = Modifier.datadog("FavoritesListContent", false)
                .then(getDefaultRootModifier()),
        )
    }

}

/**
 * The opt-in is needed because the material pull-refresh APIs used here are marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun FavoritesListContent(
    headerTitle: TextResource,
    items: ImmutableList<FavoritesViewModel.FavoriteListItem>,
    bottomLoaderVisible: Boolean,
    isRefreshing: Boolean,
    onScrollEnd: () -> Unit,
    onRefresh: () -> Unit,
    onHeartClick: (Int) -> Unit,
    onBusinessClick: (Int) -> Unit,
    onInfoClick: () -> Unit,
    onExploreBusinessesClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The refreshing flag comes from the view model, so the spinner stays until uiState reports
    // isRefreshing as false; onRefresh only starts the request.
    val state = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = onRefresh
    )

    Column(
        modifier = modifier,
    ) {
        // The header hides the back button, so it shows only the title.
        Header(
            params = HeaderParams.createSimple(
                title = headerTitle.asString(),
                back = ClickableItem.Hide
            )
        )

        // pullRefresh on the Box catches the drag gesture over the whole list. Box draws its
        // children in order, so the indicator declared after the list is drawn on top of it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(state)
        ) {
            FavoritesList(
                modifier = Modifier.fillMaxSize(),
                items = items,
                bottomLoaderVisible = bottomLoaderVisible,
                onScrollEnd = onScrollEnd,
                onHeartClick = onHeartClick,
                onBusinessClick = onBusinessClick,
                onInfoClick = onInfoClick,
                onExploreBusinessesClick = onExploreBusinessesClick,
            )

            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = state,
                modifier = Modifier.align(Alignment.TopCenter),
                backgroundColor = QuameraTheme.colors.backgroundPrimary,
                contentColor = QuameraTheme.colors.contentPrimary
            )
        }
    }
}

@Composable
private fun FavoritesList(
    items: ImmutableList<FavoritesViewModel.FavoriteListItem>,
    bottomLoaderVisible: Boolean,
    onScrollEnd: () -> Unit,
    onHeartClick: (Int) -> Unit,
    onBusinessClick: (Int) -> Unit,
    onInfoClick: () -> Unit,
    onExploreBusinessesClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The list state is built by a shared helper that receives onScrollEnd, which the fragment
    // wires to the view model's onScrollEndReached for paging.
    val state = rememberLazyListStateWithOnScrolledToEnd(
        onScrolledToEnd = onScrollEnd
    )

    // Items are spaced 32dp apart, and a 16dp bottom padding keeps the last item or the loader off
    // the screen edge.
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp)
    ) {
        // Keying by id keeps each row's identity when pages are added or items are removed, which
        // animateItem needs to animate those changes. LazyColumn throws if two items share a key,
        // so ids must be unique across the list.
        items(
            items = items,
            key = { it.id }
        ) { item ->
            FavoriteListItem(
                item = item,
                onHeartClick = onHeartClick,
                onBusinessClick = onBusinessClick,
                onInfoClick = onInfoClick,
                onExploreBusinessesClick = onExploreBusinessesClick,
                modifier = Modifier
                    .animateItem()
                    .fillMaxWidth()
            )
        }

        // Loader shown below the list while the next page is loading
        if (bottomLoaderVisible) {
            // The loader is an extra lazy item after the favorites, so it scrolls with the list
            // and counts toward reaching the end.
            item {
                CircularLoaderBottom()
            }
        }
    }
}

@Composable
private fun FavoriteListItem(
    item: FavoritesViewModel.FavoriteListItem,
    onHeartClick: (Int) -> Unit,
    onBusinessClick: (Int) -> Unit,
    onInfoClick: () -> Unit,
    onExploreBusinessesClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The when covers the BusinessItem subtype and the EmptyState object; both cases emit UI, and
    // the empty state is matched by equality.
    when (item) {
        is FavoritesViewModel.FavoriteListItem.BusinessItem -> {
            // Card and heart taps both send back item.id, so the view model can tell which
            // business was acted on; the info tap carries no argument.
            FavoriteBusiness(
                params = item.params,
                onCardClick = {
                    onBusinessClick(item.id)
                },
                onHeartClick = {
                    onHeartClick(item.id)
                },
                onInfoClick = onInfoClick,
                modifier = modifier,
            )
        }

        FavoritesViewModel.FavoriteListItem.EmptyState -> {
            FavoritesEmptyState(
                onExploreBusinessesClick = onExploreBusinessesClick,
            )
        }
    }
}
