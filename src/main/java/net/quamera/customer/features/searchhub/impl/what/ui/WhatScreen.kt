/*
 * Shows the "what" step of the search hub as a sheet with a title, a search field and a lazy list
 * whose contents come from the screen state. WhatScreen collects the view model's ui state and
 * sends every user event to it as a WhatIntent. It also observes the view model's side effects and
 * turns them into navigator calls or a toast. WhatContent holds no state itself; it renders one of
 * five body kinds returned by state.getBody(). The list builders are LazyListScope extensions that
 * share suggestionSection, which adds nothing for an empty list.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.collections.immutable.ImmutableList
import net.quamera.common.ui.accessibility.sectionHeading
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.focusRequesterIfNotNull
import net.quamera.common.ui.utils.hideKeyboardOnScroll
import net.quamera.customer.basic.R
import net.quamera.customer.features.searchhub.impl.search.ui.components.BusinessItem
import net.quamera.customer.features.searchhub.impl.search.ui.components.SectionLabel
import net.quamera.customer.features.searchhub.impl.search.ui.components.TreatmentItem
import net.quamera.customer.features.searchhub.impl.search.ui.model.PopularServiceParams
import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams
import net.quamera.customer.features.searchhub.impl.ui.SuggestionsLoading
import net.quamera.customer.features.searchhub.impl.what.navigation.WhatNavigator
import net.quamera.customer.features.searchhub.impl.what.ui.model.WhatBody
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.currentComposeNavigator
import net.quamera.shared.ui.components.toast.showToast

/**
 * Entry point that connects the view model to the stateless content. The focusRequester is passed
 * down to the search field only, and may be null.
 */
@Composable
fun WhatScreen(
    focusRequester: FocusRequester?,
    viewModel: WhatViewModel = hiltViewModel()
) {
    val composeNavigator = currentComposeNavigator
    // The cast runs again only when the current navigator instance changes. If the host does not
    // provide a WhatNavigator, the screen fails at once with the actual class name instead of
    // failing later on a navigation call.
    val navigator: WhatNavigator = remember(composeNavigator) {
        composeNavigator as? WhatNavigator
            ?: error(
                "Expected navigator to be of type WhatNavigator, " +
                    "but found ${composeNavigator::class.java.simpleName ?: "null"}."
            )
    }
    // Read here, during composition, so the event handler below can show toasts without touching
    // composition locals.
    val context = LocalContext.current

    // System back sends the same intent as the header back button. Both go through the view model,
    // so navigation happens only when it emits a side effect.
    BackHandler { viewModel.onAction(WhatIntent.BackClick) }

    // Each side effect is handled once as an event, not as state. A recomposition therefore does
    // not repeat a navigation or a toast.
    ObserveAsEvents(viewModel.sideEffect) { sideEffect ->
        when (sideEffect) {
            WhatSideEffect.NavigateBack -> navigator.back()
            is WhatSideEffect.FinishWithResult -> navigator.finishWithResult(
                sideEffect.result
            )
            is WhatSideEffect.ShowError -> context.showToast(sideEffect.toastParams)
            is WhatSideEffect.NavigateToBusinessDetails -> navigator.navigateToBusinessDetails(
                businessId = sideEffect.businessId,
                categoryId = sideEffect.categoryId,
                dateRange = sideEffect.dateRange,
                timeOfDay = sideEffect.timeOfDay
            )
        }
    }

    // Collection follows the lifecycle, so updates stop while the screen is below the started
    // state and resume after.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The query is passed on its own as well as inside state, so callers such as the preview pass
    // both from the same state object.
    WhatContent(
        query = state.query,
        state = state,
        onBackClick = { viewModel.onAction(WhatIntent.BackClick) },
        onQueryChange = { viewModel.onAction(WhatIntent.QueryChange(it)) },
        onSuggestionClick = { viewModel.onAction(WhatIntent.SuggestionClick(it)) },
        onRecentSearchClick = { viewModel.onAction(WhatIntent.RecentSearchClick(it)) },
        onPopularServiceClick = { viewModel.onAction(WhatIntent.PopularServiceClick(it)) },
        onSearchActionClick = { viewModel.onAction(WhatIntent.SearchActionClick(it)) },
        onCancelClick = { viewModel.onAction(WhatIntent.CancelClick) },
        focusRequester = focusRequester
    )
}

/**
 * Stateless layout shared by the real screen and the preview. Every interaction leaves through a
 * callback and nothing is decided here.
 */
@Composable
private fun WhatContent(
    query: String,
    state: WhatState,
    onBackClick: () -> Unit,
    onQueryChange: (String) -> Unit,
    onSuggestionClick: (SuggestionItemParams) -> Unit,
    onRecentSearchClick: (SuggestionItemParams) -> Unit,
    onPopularServiceClick: (PopularServiceParams) -> Unit,
    onSearchActionClick: (String) -> Unit,
    onCancelClick: () -> Unit,
    focusRequester: FocusRequester? = null
) {
    SheetLayout(onBackClick = onBackClick) {
        // The search action sends the query from the current composition, which is the text the
        // field shows at that moment.
        Search(
            params = SearchParams(
                text = query,
                hint = stringResource(R.string.search_services_or_businesses),
                onValueChange = onQueryChange,
                onSearchActionClicked = { onSearchActionClick(query) },
                onCancelClicked = onCancelClick
            ),
            modifier = Modifier
                .testTag("explore_what_search")
                .padding(horizontal = 16.dp)
                .focusRequesterIfNotNull(focusRequester)
        )

        // The body is derived again on every recomposition. The effect below restarts only when
        // the new body is not equal to the previous one.
        val body = state.getBody()
        // One list state is shared across all body kinds, so scroll position carries over unless
        // the effect changes it.
        val listState = rememberLazyListState()
        // Runs ScrollToTopEffect with the new body and the shared list state each time the body
        // changes.
        LaunchedEffect(body) { ScrollToTopEffect(body, listState).invoke() }
        // Content padding adds the navigation bar inset plus 20dp at the top, so the last rows can
        // scroll clear of the system bar.
        LazyColumn(
            modifier = Modifier
                .testTag("explore_what_scrollable_container")
                .fillMaxSize()
                .hideKeyboardOnScroll(),
            state = listState,
            contentPadding = WindowInsets.navigationBars
                .add(WindowInsets(top = 20.dp))
                .asPaddingValues()
        ) {
            // Exactly one body kind fills the list. Blank adds no items, so only the title and
            // search field remain visible.
            when (body) {
                is WhatBody.Landing -> landingList(
                    popularServices = body.popularServices,
                    recentSearches = body.recentSearches,
                    onRecentSearchClick = onRecentSearchClick,
                    onPopularServiceClick = onPopularServiceClick
                )
                is WhatBody.Suggestions -> suggestionsList(
                    suggestions = body,
                    onSuggestionClick = onSuggestionClick
                )
                is WhatBody.NoResults -> item { NoResults() }
                is WhatBody.Loading -> item { SuggestionsLoading() }
                is WhatBody.Blank -> Unit
            }
        }
    }
}

/**
 * Adds up to three sections in a fixed order: services, businesses, then businesses awaiting
 * invitation. A section is left out when its list is empty, and every row reports clicks through
 * the same onSuggestionClick.
 */
private fun LazyListScope.suggestionsList(
    suggestions: WhatBody.Suggestions,
    onSuggestionClick: (SuggestionItemParams) -> Unit,
) {
    // Treatment rows get horizontal padding only, while business rows below also get 12dp vertical
    // padding.
    suggestionSection(
        header = R.string.services,
        list = suggestions.treatments,
        labelTestTag = "explore_what_services_label",
        itemTestTag = "explore_what_service_hint",
        row = { item, modifier ->
            TreatmentItem(
                params = item,
                onClick = { onSuggestionClick(item) },
                modifier = modifier.padding(horizontal = 16.dp)
            )
        }
    )
    suggestionSection(
        header = R.string.businesses,
        list = suggestions.businesses,
        labelTestTag = "explore_what_businesses_label",
        itemTestTag = "explore_what_business_hint",
        row = { item, modifier ->
            BusinessItem(
                params = item,
                onClick = { onSuggestionClick(item) },
                modifier = modifier.padding(horizontal = 16.dp, vertical = 12.dp)
            )
        }
    )
    suggestionSection(
        header = R.string.search_businesses_awaiting_your_invitation,
        list = suggestions.bListings,
        labelTestTag = "explore_what_blistings_label",
        itemTestTag = "explore_what_blisting_hint",
        row = { item, modifier ->
            BusinessItem(
                params = item,
                onClick = { onSuggestionClick(item) },
                modifier = modifier.padding(horizontal = 16.dp, vertical = 12.dp)
            )
        }
    )
}

/**
 * Recent searches come first, then popular services as a single list item. With no recent searches
 * and no popular services, the landing body adds no items at all.
 */
private fun LazyListScope.landingList(
    popularServices: ImmutableList<PopularServiceParams>,
    recentSearches: ImmutableList<SuggestionItemParams>,
    onRecentSearchClick: (SuggestionItemParams) -> Unit,
    onPopularServiceClick: (PopularServiceParams) -> Unit,
) {
    recentSearchesSection(
        recentSearches = recentSearches,
        onRecentSearchClick = onRecentSearchClick,
    )
    // Skipping the empty case avoids showing a "popular services" label with no chips under it.
    if (popularServices.isEmpty()) return
    // The fixed key together with animateItem lets this block animate when items around it appear
    // or disappear.
    item("popular_services") {
        Column(
            modifier = Modifier.animateItem(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionLabel(text = stringResource(R.string.popular_services))
            // Chips wrap onto new lines with 12dp gaps in both directions, so the row count
            // depends on screen width.
            FlowRow(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The chip content is built from the list and click handler and emitted inside the
                // FlowRow scope.
                PopularServiceFlowRowContent(
                    popularServices = popularServices,
                    onPopularServiceClick = onPopularServiceClick
                ).Content()
            }
        }
    }
}

/**
 * Empty state shown when a search returns nothing. It has 48dp padding on top and on both sides,
 * and the top padding is applied before the side padding.
 */
@Composable
private fun NoResults(
    modifier: Modifier = Modifier
) {
    EmptyState(
        EmptyStateParams(
            mode = EmptyStateParams.Mode.Medium(
                texts = EmptyStateParams.Texts.Header(stringResource(R.string.search_no_results_description))
            ),
            imageType = EmptyStateParams.ImageType.Search
        ),
        modifier = modifier
            .padding(top = 48.dp)
            .padding(horizontal = 48.dp)
    )
}

/**
 * Recent searches can mix treatments and business types, so the row type is chosen for each entry.
 * Both kinds report clicks through onRecentSearchClick.
 */
private fun LazyListScope.recentSearchesSection(
    recentSearches: ImmutableList<SuggestionItemParams>,
    onRecentSearchClick: (SuggestionItemParams) -> Unit,
) {
    suggestionSection(
        header = R.string.recent_searches,
        list = recentSearches,
        labelTestTag = "explore_what_recent_searches_label",
        itemTestTag = "explore_what_recent_searches_hint",
        row = { item, modifier ->
            when (item) {
                is SuggestionItemParams.Treatment -> TreatmentItem(
                    params = item,
                    onClick = { onRecentSearchClick(item) },
                    modifier = modifier.padding(horizontal = 16.dp)
                )
                is SuggestionItemParams.BusinessType -> BusinessItem(
                    params = item,
                    onClick = { onRecentSearchClick(item) },
                    modifier = modifier.padding(horizontal = 16.dp, vertical = 12.dp)
                )
            }
        }
    )
}

/**
 * Shared section builder. For a non-empty list it adds one header item and then one item per
 * entry, so three entries produce four list items.
 */
private fun <T : SuggestionItemParams> LazyListScope.suggestionSection(
    header: Int,
    list: ImmutableList<T>,
    labelTestTag: String,
    itemTestTag: String,
    row: @Composable (T, Modifier) -> Unit,
) {
    // Returning early keeps a header from appearing without any rows under it.
    if (list.isEmpty()) return
    // The header key is built from the string resource id, so each section header keeps a stable
    // key of its own.
    item("header:$header") {
        SectionLabel(
            text = stringResource(header),
            modifier = Modifier.testTag(labelTestTag)
        )
    }
    // Each row's key comes from the entry's hashCode, so a row keeps its key when its position
    // changes. The row lambda gets a modifier that already has the item test tag, and adds its own
    // padding to it.
    items(list, key = { it.hashCode() }) { params ->
        row(params, Modifier.testTag(itemTestTag))
    }
}

/**
 * Wraps the screen in a Sheet whose header shows a back button. It places the heading text above
 * the given content.
 */
@Composable
private fun SheetLayout(
    onBackClick: () -> Unit,
    content: @Composable () -> Unit
) {
    Sheet(
        SheetHeaderParams(SheetHeaderParams.Type.Back(onClick = onBackClick)),
        false
    ) {
        // Marked as a section heading for accessibility. The 8dp bottom padding separates it from
        // the search field.
        Text(
            text = stringResource(R.string.explore_what_services_or_businesses),
            modifier = Modifier
                .sectionHeading()
                .padding(bottom = 8.dp)
                .padding(horizontal = 16.dp),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.headingL
        )
        content()
    }
}

/**
 * Renders the content for each state the provider supplies, with no-op callbacks and no focus
 * requester.
 */
@Preview
@Composable
private fun WhatContentPreview(
    @PreviewParameter(WhatPreviewDataProvider::class) state: WhatState
) {
    WhatContent(
        query = state.query,
        state = state,
        onBackClick = { },
        onQueryChange = { },
        onSuggestionClick = { },
        onRecentSearchClick = { },
        onPopularServiceClick = { },
        onSearchActionClick = { },
        onCancelClick = { },
    )
}
