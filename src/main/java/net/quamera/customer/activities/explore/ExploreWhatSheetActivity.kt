/*
 * Builds the sheet-styled screen for choosing what to explore. It wraps the content supplied by
 * BaseExploreWhatActivity in a themed sheet with a back header, a heading and a search field, all
 * bound to ExploreWhatSheetViewModel. The query is read from the view model as Compose state and
 * shown in the field. Every edit, search, cancel and focus change is passed back to the view
 * model, and the base content renders below with the same view model.
 */
package net.quamera.customer.activities.explore

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.focusRequesterIfNotNull
import net.quamera.customer.R
import net.quamera.customer.mvvm.explore.ExploreWhatSheetViewModel
import net.quamera.customer.ui.theme.QuameraCustomerTheme

class ExploreWhatSheetActivity : BaseExploreWhatActivity<ExploreWhatSheetViewModel>() {

    /**
     * Passes straight through to the base implementation; the override carries the
     * PreviewParameter annotation so previews can take a view model from
     * ExploreWhatSheetPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ExploreWhatSheetPreviewProvider::class)
        viewModelSupplier: @Composable () -> ExploreWhatSheetViewModel
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun ExploreWhatContainer(
        viewModel: ExploreWhatSheetViewModel,
        content: @Composable (viewModel: ExploreWhatSheetViewModel) -> Unit,
    ) {
        // Collecting the query as state makes this block recompose whenever the view model's query
        // changes, so the search field always shows the current text.
        val query by viewModel.query.collectAsState()

        // The theme lambda supplies a focus requester, which the search field attaches only when
        // it is non-null.
        QuameraCustomerTheme(true) { focusRequester ->
            Sheet(
                sheetHeaderParams = SheetHeaderParams(
                    type = SheetHeaderParams.Type.Back(
                        onBackPressed = ::backPressed
                    )
                ),
            ) {

                Text(
                    text = stringResource(R.string.explore_what_services_or_businesses),
                    style = QuameraTheme.typography.headingL,
                    color = QuameraTheme.colors.contentPrimary,
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .padding(horizontal = 16.dp)

                )

                // Focus changes go to the view model as a plain boolean.
                Search(
                    searchParams = SearchParams(
                        query = query,
                        placeholder = stringResource(R.string.search_services_or_businesses),
                        onQueryChanged = {
                            viewModel.onQueryChanged(it)
                        },
                        onSearchClicked = {
                            viewModel.onSearchClicked()
                        },
                        onCancelClicked = {
                            viewModel.onCancelClicked()
                        }
                    ),
                    modifier = Modifier
                        .testTag("explore_what_search")
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 20.dp)
                        .focusRequesterIfNotNull(focusRequester)
                        .onFocusChanged { viewModel.onSearchFocusChanged(it.isFocused) }
                )

                // The shared content is drawn inside the sheet, after the heading and search
                // field.
                content(viewModel)
            }
        }
    }
}
