/*
 * Draws the custom forms screen: a header with a back action, then a list of rows, an empty-state
 * panel or nothing, chosen by the view model's state. A loader is added at the bottom whenever the
 * view model's loading flag is true. Both values come from CustomFormsViewModel flows, collected
 * with lifecycle awareness so collection pauses while the screen is not started. Scrolling the
 * list to its end calls back into the view model through onScrollEndReached.
 */
package net.quamera.customer.activities.customforms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.Loader
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.rememberLazyListStateWithOnScrolledToEnd
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.customforms.CustomFormsViewModel

class CustomFormsActivity : BaseComposeViewModelActivity<CustomFormsViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(CustomFormsPreviewProvider::class)
        viewModelSupplier: @Composable () -> CustomFormsViewModel,
    ) {
        // Delegates unchanged to the base implementation. The override only attaches the preview
        // annotation to the supplier parameter.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: CustomFormsViewModel) {
        // State and loading are collected separately, so the loader shows independently of the
        // state. For example, Content with loading true shows the list with the loader beneath it.
        val state = viewModel.state.collectAsStateWithLifecycle().value
        val loading = viewModel.loading.collectAsStateWithLifecycle().value
        // Requests the next page once the list is scrolled to its end
        val listState = rememberLazyListStateWithOnScrolledToEnd {
            viewModel.onScrollEndReached()
        }

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header's clickable item calls backPressed, which gives the screen its back
            // navigation.
            Header(
                HeaderParams.createSimple(
                    stringResource(R.string.custom_forms),
                    ClickableItem.Show(::backPressed)
                ),
                Modifier
            )

            // Init draws nothing below the header, so only the header and possibly the loader
            // appear until the state changes.
            when (state) {
                is CustomFormsViewModel.State.Init -> {}
                is CustomFormsViewModel.State.Content -> {
                    // listState is attached only here, so the scroll-end callback can fire only
                    // while Content is shown.
                    LazyColumn(
                        state = listState,
                        modifier = Modifier
                    ) {
                        // Each element of state.params becomes one ListingBasic row with 16dp side
                        // padding. No key is passed, so rows are identified by position.
                        items(
                            items = state.params
                        ) { params ->
                            ListingBasic(
                                params,
                                Modifier.padding(horizontal = 16.dp)
                            )
                        }
                    }
                }
                is CustomFormsViewModel.State.Empty -> {
                    EmptyState(
                        EmptyStateParams(
                            EmptyStateParams.Mode.Large(
                                EmptyStateParams.Texts.HeaderAndDescription(
                                    stringResource(R.string.custom_forms),
                                    stringResource(R.string.custom_forms_description)
                                )
                            ),
                            EmptyStateParams.ImageType.Elements
                        ),
                        Modifier.then(
                            Modifier
                                .padding(horizontal = 32.dp)
                                .padding(top = 48.dp)
                        ),
                    )
                }
            }

            // The loader sits after the state branch inside the Column, so it is drawn below the
            // list or the empty state.
            if (loading) {
                Loader(
                    Modifier.then(
                        Modifier
                            .padding(top = 24.dp, bottom = 32.dp)
                            .fillMaxWidth()
                            .size(48.dp)
                    )
                )
            }
        }
    }
}
