/*
 * Builds the Compose screen for picking a location to explore: a sheet with a back header, a
 * title, a search field and a lazy list whose rows depend on the view model's state. The search
 * field shows the view model's query and sends text changes, search, cancel and focus changes back
 * to it. The list branches on viewModel.state: query hints list suggested locations, the no-query
 * state shows the current location and then recent locations, and the no-results state shows one
 * placeholder row. EspressoTestTags tags each element so UI tests can find it.
 */
package net.quamera.customer.activities.explore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.clearFocusOnClick
import net.quamera.common.ui.utils.focusRequesterIfNotNull
import net.quamera.common.ui.utils.hideKeyboardOnScroll
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseLocationActivity
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.explore.ExploreWhereViewModel
import net.quamera.customer.utils.views.searchQueryItemsWithLabel
import net.quamera.customer.views.compose.explore.CurrentLocation
import net.quamera.customer.views.compose.explore.CurrentLocationParams
import net.quamera.customer.views.compose.explore.SearchQueryItem

class ExploreWhereActivity : BaseLocationActivity<ExploreWhereViewModel>() {

    /**
     * Tags for UI tests; every hint row gets the same LOCATION_ITEM tag, so tests must match
     * several nodes with it.
     */
    object EspressoTestTags {
        const val SEARCH = "explore_where_search"
        const val CURRENT_LOCATION = "explore_where_current_location"
        const val RECENT_LOCATIONS_LABEL = "explore_where_recent_locations_label"
        const val RECENT_LOCATIONS_HINT = "explore_where_recent_locations_hint"
        const val LOCATION_ITEM = "explore_where_location_item"
        const val NO_RESULTS = "explore_where_no_results"
    }

    @Composable
    override fun MainContent(
        @PreviewParameter(ExploreWherePreviewProvider::class) viewModelSupplier: @Composable () -> ExploreWhereViewModel,
    ) {
        // Delegates to the base activity; the PreviewParameter lets previews supply the view model
        // from ExploreWherePreviewProvider.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ExploreWhereViewModel) {
        // The theme hands out a focus requester that may be null; focusRequesterIfNotNull attaches
        // it to the search field only when it is present.
        QuameraCustomerTheme(true) { focusRequester ->
            val title = stringResource(id = R.string.explore_what_services_or_businesses)

            SheetLayout(
                title = title,
                backPressed = ::backPressed
            ) {
                // The query is collected with collectAsState, so it keeps updating regardless of
                // lifecycle, unlike currentLocationParams below.
                val query by viewModel.query.collectAsState()

                Search(
                    params = SearchParams(
                        text = query,
                        hint = stringResource(id = R.string.search_enter_new_location),
                        onValueChange = viewModel::onQueryChanged,
                        onSearchActionClicked = viewModel::onSearchClicked,
                        onCancelClicked = viewModel::onCancelClicked,
                    ),
                    modifier = Modifier
                        .testTag(EspressoTestTags.SEARCH)
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp, bottom = 16.dp)
                        .focusRequesterIfNotNull(focusRequester)
                        .onFocusChanged {
                            // Runs on every focus change, so the view model hears both gaining and
                            // losing focus on the search field.
                            viewModel.onSearchFocusChanged(it.isFocused)
                        }
                )

                // collectAsStateWithLifecycle stops collecting while the lifecycle is below
                // STARTED and resumes with the latest value afterwards.
                val currentLocation by viewModel.currentLocationParams.collectAsStateWithLifecycle()

                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .hideKeyboardOnScroll()
                ) {
                    // QueryHints and NoQuery carry data and are matched by type, while NoResults
                    // is matched as a single value.
                    when (val state = viewModel.state) {
                        is ExploreWhereViewModel.State.QueryHints -> {
                            handleQueryHints(state)
                        }
                        is ExploreWhereViewModel.State.NoQuery -> {
                            // currentLocation may be null here and is passed to CurrentLocation
                            // unchanged.
                            handleNoQueryState(state, currentLocation)
                        }
                        ExploreWhereViewModel.State.NoResults -> {
                            handleNoResultsState()
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun SheetLayout(
        title: String,
        backPressed: () -> Unit,
        content: @Composable ColumnScope.() -> Unit
    ) {
        Sheet(
            sheetHeaderParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Back(onClick = backPressed)
            )
        ) {
            // clearFocusOnClick is applied to the whole column that holds the title, search field
            // and list.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .clearFocusOnClick(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .padding(horizontal = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingL
                )
                // The caller's content goes after the title in the same column, so the search
                // field and list sit under the heading.
                content()
            }
        }
    }

    private fun LazyListScope.handleQueryHints(state: ExploreWhereViewModel.State.QueryHints) {
        val queryHints = state.suggestedLocations
        // Rows are created by position without stable keys; an empty suggestion list produces no
        // rows and no message.
        items(queryHints.size) { index ->
            SearchQueryItem(
                params = queryHints[index],
                modifier = Modifier
                    .testTag(EspressoTestTags.LOCATION_ITEM)
                    .padding(horizontal = 16.dp)
            )
        }
    }

    private fun LazyListScope.handleNoQueryState(
        state: ExploreWhereViewModel.State.NoQuery,
        currentLocation: CurrentLocationParams?
    ) {
        // The current-location view and its 24dp spacer share one list item, so they scroll and
        // recompose together.
        item {
            CurrentLocation(
                params = currentLocation,
                modifier = Modifier
                    .testTag(EspressoTestTags.CURRENT_LOCATION)
                    .padding(horizontal = 16.dp)
            )

            Spacer(modifier = Modifier.height(24.dp))
        }

        // Recent locations are added through the shared helper, which receives the label string
        // and both test tags.
        searchQueryItemsWithLabel(
            state.recentLocations,
            R.string.recent_locations,
            EspressoTestTags.RECENT_LOCATIONS_LABEL,
            EspressoTestTags.RECENT_LOCATIONS_HINT
        )
    }

    private fun LazyListScope.handleNoResultsState() {
        item {
            // The no-results state adds exactly one item to the list.
            ExploreWhereActivityComposableProvider.NoResults()
        }
    }
}
