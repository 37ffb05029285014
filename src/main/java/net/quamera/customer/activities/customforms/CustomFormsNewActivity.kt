/*
 * Renders the custom forms screen from the view model's state flow: a header with a back button,
 * then a body chosen by the current state. Init leaves the body empty, Empty shows a large
 * empty-state message, and Content shows the form listings. When the list scroll callback fires,
 * it forwards to viewModel.onScrollEndReached, and a trailing loading row appears while the
 * content state reports loading.
 */
package net.quamera.customer.activities.customforms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.rememberLazyListStateWithOnScrolledToEnd
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.customforms.CustomFormsNewViewModel

class CustomFormsNewActivity : BaseComposeViewModelActivity<CustomFormsNewViewModel>() {

    /**
     * Its only addition over the base implementation is the PreviewParameter annotation, which
     * lets previews take the view model from CustomFormsNewPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(CustomFormsNewPreviewProvider::class) viewModelSupplier: @Composable () -> CustomFormsNewViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: CustomFormsNewViewModel) {
        // Collects only while the lifecycle is at least STARTED, and recomposes this function
        // whenever a new state is emitted.
        val state by viewModel.state.collectAsStateWithLifecycle()

        // This list state is remembered outside the when branches, so switching between states
        // keeps the same LazyListState and its scroll position.
        val listState = rememberLazyListStateWithOnScrolledToEnd {
            viewModel.onScrollEndReached()
        }

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(
                headerParams = HeaderParams.createSimple(
                    titleText = stringResource(R.string.custom_forms),
                    backClickableItem = ClickableItem.Show(::backPressed)
                )
            )

            // The delegated state property can't be smart-cast, so it is copied into a local to
            // read params and loading in the Content branch.
            when (val currentState = state) {
                is CustomFormsNewViewModel.State.Init -> {
                    // Do nothing
                }

                is CustomFormsNewViewModel.State.Empty -> {
                    EmptyState(
                        params = EmptyStateParams(
                            mode = EmptyStateParams.Mode.Large(
                                texts = EmptyStateParams.Texts.HeaderAndDescription(
                                    header = stringResource(R.string.custom_forms),
                                    description = stringResource(R.string.custom_forms_description)
                                )
                            ),
                            imageType = EmptyStateParams.ImageType.Elements
                        ),
                        modifier = Modifier
                            .padding(horizontal = 32.dp)
                            .padding(top = 48.dp)
                    )
                }

                is CustomFormsNewViewModel.State.Content -> {
                    LazyColumn(state = listState) {
                        // No keys are given, so rows are identified by their position in params.
                        items(currentState.params) { params ->
                            ListingBasic(params, Modifier.padding(horizontal = 16.dp))
                        }

                        // This item is added after all listings, so the spinner sits at the end of
                        // the list and shows only while loading is true.
                        if (currentState.loading) {
                            item {
                                Loading()
                            }
                        }
                    }
                }
            }
        }
    }
}
