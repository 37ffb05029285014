package net.quamera.customer.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.datadog.android.compose.instrumentedDatadog
import net.quamera.customer.activities.base.BaseComposeViewModelFragment
import net.quamera.customer.mvvm.fragments.FavoritesViewModel

class FavoritesFragment : BaseComposeViewModelFragment<FavoritesViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(provider = FavoritesPreviewProvider::class) viewModelSupplier: @Composable (() -> FavoritesViewModel),
    ) {
        // Only forwards to super. The override exists to attach FavoritesPreviewProvider to the
        // supplier parameter for previews.
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: FavoritesViewModel) {
        // Collection pauses while the lifecycle is below STARTED, so state updates are not applied
        // to a hidden screen.
        val uiState = viewModel.uiState.collectAsStateWithLifecycle()
        // Each viewModel::x reference is a new function object on every recomposition.
        // remember(viewModel) keeps the same instance while the view model stays the same, so
        // FavoritesListContent is not handed changed callbacks on each state update.
        FavoritesListContent(
            headerTitle = uiState.value.headerTitle,
            list = uiState.value.items,
            bottomLoaderVisible = uiState.value.bottomLoaderVisible,
            isRefreshing = uiState.value.isRefreshing,
            onScrollEndReached = remember(viewModel) { viewModel::onScrollEndReached },
            onRefresh = remember(viewModel) { viewModel::onRefresh },
            onHeartClicked = remember(viewModel) { viewModel::onHeartClicked },
            onBusinessClicked = remember(viewModel) { viewModel::onBusinessClicked },
            onInfoClicked = remember(viewModel) { viewModel::onInfoClicked },
            onExploreBusinessesClicked = remember(viewModel) { viewModel::onExploreBusinessesClicked },
            modifier = Modifier.instrumentedDatadog("FavoritesListContent", false)
                .then(getDefaultRootModifier()),
        )
    }

}
