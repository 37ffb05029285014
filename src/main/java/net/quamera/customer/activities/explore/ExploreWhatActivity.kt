/*
 * Shows a full-screen sheet for searching services and businesses. The search field's text comes
 * from the view model's query, and each edit goes back to the view model. A list below it shows
 * sections chosen from the view model's screen state: query hints, recent and popular items, or an
 * empty list. Both the query and the state are read as Compose state, so any new value recomposes
 * the screen. Fixed test tags mark the search field, the list, and each section's label and items.
 */
package net.quamera.customer.activities.explore

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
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
import net.quamera.common.ui.utils.focusRequesterIfNotNull
import net.quamera.common.ui.utils.hideKeyboardOnScroll
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseLocationActivity
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.mvvm.explore.ExploreWhatViewModel
import net.quamera.customer.utils.views.popularServicesWithLabel
import net.quamera.customer.utils.views.searchQueryItemsWithLabel

class ExploreWhatActivity : BaseLocationActivity<ExploreWhatViewModel>() {

    /**
     * Hands the supplier straight to the base class, which resolves the view model and calls the
     * overload below; the annotation lets previews supply one from ExploreWhatPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(provider = ExploreWhatPreviewProvider::class)
        viewModelSupplier: @Composable () -> ExploreWhatViewModel,
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: ExploreWhatViewModel) {
        // collectAsState keeps collecting while this composable is in composition, so the field's
        // text follows every change to the query.
        val query by viewModel.query.collectAsState()
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // state changes made in the background show up when the screen resumes.
        val screenState by viewModel.state.collectAsStateWithLifecycle()
        // The theme lambda supplies a focus requester, which is passed to the search field below.
        QuameraCustomerTheme(true) { focusRequester ->
            SheetLayout(
                title = stringResource(R.string.explore_what_services_or_businesses),
                backPressed = ::backPressed,
            ) {
                // Typing calls onQueryChanged, the keyboard search action calls onSearchClicked,
                // and cancel calls onCancelClicked. The view model's replies come back through
                // query and state.
                Search(
                    modifier = Modifier
                        .testTag(EspressoTestTags.SEARCH)
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 20.dp)
                        .focusRequesterIfNotNull(focusRequester),
                    params = SearchParams(
                        text = query,
                        hint = stringResource(R.string.search_services_or_businesses),
                        onValueChange = viewModel::onQueryChanged,
                        onSearchActionClicked = viewModel::onSearchClicked,
                        onCancelClicked = viewModel::onCancelClicked,
                    ),
                )
                // The list fills the space left under the title and search field, and the keyboard
                // is hidden as soon as the user scrolls it.
                LazyColumn(
                    modifier = Modifier
                        .testTag(EspressoTestTags.SCROLLABLE_CONTAINER)
                        .fillMaxSize()
                        .hideKeyboardOnScroll(),
                ) {
                    // Copying the state into a local val lets Kotlin smart-cast it in each branch,
                    // which it cannot do on a delegated property such as screenState.
                    when (val state = screenState) {
                        is ExploreWhatViewModel.State.QueryHints -> {
                            // Adds a blank first entry before the sections.
                            item { }
                            // The three hint sections are added in a fixed order: services, then
                            // businesses, then listings. Each section gets its own label and item
                            // tags.
                            searchQueryItemsWithLabel(
                                queryItems = state.services,
                                labelId = R.string.services,
                                labelTestTag = EspressoTestTags.SERVICES_LABEL,
                                itemTestTag = EspressoTestTags.SERVICE_HINT,
                            )
                            searchQueryItemsWithLabel(
                                queryItems = state.businesses,
                                labelId = R.string.businesses,
                                labelTestTag = EspressoTestTags.BUSINESSES_LABEL,
                                itemTestTag = EspressoTestTags.BUSINESS_HINT,
                            )
                            searchQueryItemsWithLabel(
                                queryItems = state.bListings,
                                labelId = R.string.search_businesses_awaiting_your_invitation,
                                labelTestTag = EspressoTestTags.BLISTINGS_LABEL,
                                itemTestTag = EspressoTestTags.BLISTING_HINT,
                            )
                        }

                        is ExploreWhatViewModel.State.NoQuery -> {
                            item { }
                            // With no query, recent searches come first, then popular services.
                            searchQueryItemsWithLabel(
                                queryItems = state.recentSearches,
                                labelId = R.string.recent_searches,
                                labelTestTag = EspressoTestTags.RECENT_SEARCHES_LABEL,
                                itemTestTag = EspressoTestTags.RECENT_SEARCHES_HINT,
                            )
                            popularServicesWithLabel(
                                popularServices = state.popularServices,
                                itemTestTag = EspressoTestTags.POPULAR_SERVICE,
                            )
                        }

                        // With no results, the list holds only the blank entry.
                        ExploreWhatViewModel.State.NoResults ->
                            item { }
                    }
                }
            }
        }
    }

    /**
     * Wraps the content in a sheet whose header has a back button. The title is placed above the
     * content, so it stays above the search field.
     */
    @Composable
    private fun SheetLayout(
        title: String,
        backPressed: () -> Unit,
        content: @Composable () -> Unit,
    ) = Sheet(
        sheetHeaderParams = SheetHeaderParams(
            type = SheetHeaderParams.Type.Back(
                onClick = backPressed
            )
        ),
    ) {
        // The title uses horizontal padding of 16 dp, the same as the search field, and 8 dp below
        // it.
        Text(
            text = title,
            style = QuameraTheme.typography.headingL,
            color = QuameraTheme.colors.contentPrimary,
            modifier = Modifier
                .padding(bottom = 8.dp)
                .padding(horizontal = 16.dp),
        )
        content()
    }

    /**
     * Fixed strings passed to Modifier.testTag so that UI tests can find each node by tag.
     */
    object EspressoTestTags {
        const val SEARCH = "explore_what_search"
        const val SCROLLABLE_CONTAINER = "explore_what_scrollable_container"

        const val SERVICES_LABEL = "explore_what_services_label"
        const val SERVICE_HINT = "explore_what_service_hint"

        const val BUSINESSES_LABEL = "explore_what_businesses_label"
        const val BUSINESS_HINT = "explore_what_business_hint"

        const val BLISTINGS_LABEL = "explore_what_blistings_label"
        const val BLISTING_HINT = "explore_what_blisting_hint"

        const val RECENT_SEARCHES_LABEL = "explore_what_recent_searches_label"
        const val RECENT_SEARCHES_HINT = "explore_what_recent_searches_hint"

        const val POPULAR_SERVICE = "explore_what_popular_service"

        const val NO_RESULTS = "explore_what_no_results"
    }
}
