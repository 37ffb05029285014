/*
 * Builds the explore search hub screen in Compose: a header with a back arrow, three tappable
 * search fields for what, where and when, a scrolling list of recent searches and popular
 * services, and a search button. The changing values come from state flows on
 * ExploreSearchHubViewModel, which are collected as Compose state so the screen redraws whenever
 * the view model emits. Taps and clears are forwarded to view model methods, and the screen keeps
 * no local state of its own. The layout stacks the header, fields, list and button in one column,
 * with the list taking whatever height is left.
 */
package net.quamera.customer.activities.explore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseLocationActivity
import net.quamera.customer.mvvm.explore.ExploreSearchHubViewModel
import net.quamera.customer.utils.views.popularServicesWithLabel
import net.quamera.customer.utils.views.searchQueryItemsWithLabel

/**
 * The root modifier and backPressed used below are inherited, and this class only supplies the
 * composable content for the view model type.
 */
class ExploreSearchHubActivity : BaseLocationActivity<ExploreSearchHubViewModel>() {

    /**
     * Each value is passed to testTag so UI tests can find the node, and a test that looks up a
     * renamed string no longer matches anything.
     */
    object EspressoTestTags {
        const val HEADER = "search_hub_what_header"
        const val WHAT_SEARCH = "search_hub_what_search"
        const val WHERE_SEARCH = "search_hub_where_search"
        const val WHEN_SEARCH = "search_hub_when_search"
        const val SEARCH_BUTTON = "search_hub_search_button"
        const val RECENT_SEARCHES_LABEL = "search_hub_recent_searches_label"
        const val RECENT_SEARCHES_HINT = "search_hub_recent_searches_hint"
        const val POPULAR_SERVICE = "search_hub_popular_service"
    }

    @Composable
    override fun MainContent(@PreviewParameter(ExploreSearchHubPreviewProvider::class) viewModelSupplier: @Composable () -> ExploreSearchHubViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ExploreSearchHubViewModel) {
        // Each delegate reads the latest flow value on recomposition, and collection pauses while
        // the lifecycle is below STARTED, so off-screen updates are picked up on return.
        val whatText by viewModel.whatText.collectAsStateWithLifecycle()
        val whereText by viewModel.whereText.collectAsStateWithLifecycle()
        val whereClearAvailable by viewModel.whereClearAvailable.collectAsStateWithLifecycle()
        val whenText by viewModel.whenText.collectAsStateWithLifecycle()
        val recentSearchItem by viewModel.recentSearches.collectAsStateWithLifecycle()
        val popularServices by viewModel.popularServices.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The back arrow calls backPressed through a function reference wrapped in
            // ClickableItem.Show.
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.explore_search_hub_header),
                    back = ClickableItem.Show(::backPressed)
                ),
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .testTag(EspressoTestTags.HEADER)
            )
            // A tap goes to onWhatClicked instead of opening a keyboard, and the text only mirrors
            // view model state.
            Search(
                params = SearchParams(
                    text = whatText,
                    hint = stringResource(R.string.search_services_or_businesses),
                    size = SearchParams.Size.Large,
                    onValueChange = {
                        // Only an emptied text counts as clearing the field
                        if (it.isEmpty()) {
                            // A change to a value like "abc" is ignored here, and only an empty
                            // value reaches onClearWhatClicked, so typing never alters view model
                            // state.
                            viewModel.onClearWhatClicked()
                        }
                    },
                    onClick = viewModel::onWhatClicked
                ),
                modifier = Modifier
                    .testTag(EspressoTestTags.WHAT_SEARCH)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp)
            )
            // Unlike the other two fields, clear button visibility follows whereClearAvailable,
            // and an emptied text calls onClearWhereClicked while a tap goes to onWhereClicked.
            Search(
                params = SearchParams(
                    text = whereText,
                    hint = stringResource(R.string.search_entire_country),
                    size = SearchParams.Size.Large,
                    customIcon = R.drawable.control_pin_outlined,
                    clearButtonAvailable = whereClearAvailable,
                    onValueChange = {
                        if (it.isEmpty()) {
                            viewModel.onClearWhereClicked()
                        }
                    },
                    onClick = viewModel::onWhereClicked
                ),
                modifier = Modifier
                    .testTag(EspressoTestTags.WHERE_SEARCH)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
            )
            // Same empty-text rule as the what field; a tap goes to onWhenClicked.
            Search(
                params = SearchParams(
                    text = whenText,
                    hint = stringResource(R.string.search_when),
                    size = SearchParams.Size.Large,
                    customIcon = R.drawable.calendar,
                    onValueChange = {
                        if (it.isEmpty()) {
                            viewModel.onClearWhenClicked()
                        }
                    },
                    onClick = viewModel::onWhenClicked
                ),
                modifier = Modifier
                    .testTag(EspressoTestTags.WHEN_SEARCH)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
            )
            // weight(1f) makes the Column measure the header, fields and button first and give
            // this list the remaining height, so only the list scrolls and the button stays at the
            // bottom.
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(vertical = 16.dp)
            ) {
                // Recent searches are added to the lazy scope before popular services, so they
                // appear above them, and each group carries its own label and item test tags.
                searchQueryItemsWithLabel(
                    queryItems = recentSearchItem,
                    labelId = R.string.recent_searches,
                    labelTestTag = EspressoTestTags.RECENT_SEARCHES_LABEL,
                    itemTestTag = EspressoTestTags.RECENT_SEARCHES_HINT
                )
                popularServicesWithLabel(popularServices, EspressoTestTags.POPULAR_SERVICE)
            }
            // The button sits outside the LazyColumn, so it never scrolls away, and it only calls
            // onSearchClicked without passing the field values, which stay in the view model.
            PrimaryButton(
                text = stringResource(R.string.search),
                modifier = Modifier
                    .testTag(EspressoTestTags.SEARCH_BUTTON)
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp),
                onClick = viewModel::onSearchClicked
            )
        }
    }
}
