/*
 * Hosts the search hub screen: it renders a "what" field, a "where" field, recent searches,
 * popular services and a search button, and sends every user action to the view model as a
 * SearchHubIntent. State flows one way: the view model's uiState is collected and passed into a
 * stateless content composable, which only emits intents. Side effects flow back through
 * ObserveAsEvents: they either finish the screen through the SearchHubNavigator or open the what
 * and where pickers with activity result launchers. The pickers' results come back into the view
 * model as further intents, which closes the loop.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.collections.immutable.persistentListOf
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.basic.R
import net.quamera.customer.features.searchhub.api.hub.navigation.SearchHubDismissedExitDataObject
import net.quamera.customer.features.searchhub.impl.hub.navigation.SearchHubNavigator
import net.quamera.customer.features.searchhub.impl.hub.navigation.WhatResultContract
import net.quamera.customer.features.searchhub.impl.hub.navigation.WhereResultContract
import net.quamera.customer.features.searchhub.impl.search.ui.components.BusinessItem
import net.quamera.customer.features.searchhub.impl.search.ui.components.SectionLabel
import net.quamera.customer.features.searchhub.impl.search.ui.components.TreatmentItem
import net.quamera.customer.features.searchhub.impl.search.ui.model.PopularServiceParams
import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.currentComposeNavigator
import net.quamera.shared.navigation.launchWithTransition
import net.quamera.shared.resources.text.asString
import net.quamera.shared.resources.text.textResource
import net.quamera.shared.ui.components.layout.Screen

@Composable
fun SearchHubScreen(
    viewModel: SearchHubViewModel = hiltViewModel(),
) {
    // The navigator is captured once, and the cast is redone only when the composition's navigator
    // instance changes.
    val composeNavigator = currentComposeNavigator
    // The screen needs finishWithResult and navigateToBusinessDetails, so any other navigator type
    // fails fast with an IllegalStateException instead of failing later at the first side effect.
    val navigator: SearchHubNavigator = remember(composeNavigator) {
        composeNavigator as? SearchHubNavigator
            ?: throw IllegalStateException("Expected navigator to be of type SearchHubNavigator, but found ${composeNavigator.javaClass.simpleName ?: "null"}.")
    }
    val context = LocalContext.current
    // Launchers are registered with remember so they survive recomposition; they must exist before
    // any NavigateToWhat or NavigateToWhere effect arrives.
    val whatLauncher = rememberLauncherForActivityResult(WhatResultContract()) { result ->
        if (result != null) {
            // A null result, such as the picker closing without a choice, is ignored, and the view
            // model's what state stays as it was.
            viewModel.onAction(SearchHubIntent.HandleWhatResult(result))
        }
    }
    // Unlike the what launcher, this callback reacts on every return, including a null result.
    val whereLauncher = rememberLauncherForActivityResult(WhereResultContract()) { result ->
        viewModel.onAction(SearchHubIntent.RefreshLocation)
        if (result != null) {
            viewModel.onAction(SearchHubIntent.HandleWhereResult(result))
        }
    }

    // System back and the header's back arrow both send the same BackClick intent, so the view
    // model alone decides how leaving the screen ends.
    BackHandler {
        viewModel.onAction(SearchHubIntent.BackClick)
    }
    // Side effects are one-shot events, not state, so navigation runs once per emission and is not
    // replayed on recomposition.
    ObserveAsEvents(viewModel.sideEffect) { sideEffect ->
        when (sideEffect) {
            is SearchHubSideEffect.FinishWithResult -> {
                navigator.finishWithResult(sideEffect.exitData)
            }

            SearchHubSideEffect.FinishDismissed -> {
                // A dismissal still finishes with a result, using the dismissed marker object, so
                // the caller can tell it apart from a completed search.
                navigator.finishWithResult(SearchHubDismissedExitDataObject)
            }

            is SearchHubSideEffect.NavigateToWhat -> {
                // Both launches pass the activity context, which launchWithTransition receives
                // alongside the entry data.
                whatLauncher.launchWithTransition(context, sideEffect.entryData)
            }

            is SearchHubSideEffect.NavigateToWhere -> {
                whereLauncher.launchWithTransition(context, sideEffect.entryData)
            }

            is SearchHubSideEffect.NavigateToBusinessDetails -> {
                navigator.navigateToBusinessDetails(
                    businessId = sideEffect.businessId,
                    categoryId = sideEffect.categoryId,
                    dateRange = sideEffect.dateRange,
                    timeOfDay = sideEffect.timeOfDay
                )
            }
        }
    }

    // Collection pauses while the lifecycle is below the started state, so no state is collected
    // while the screen is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    Screen {
        SearchHubContent(
            state = state,
            onAction = viewModel::onAction
        )
    }
}

/**
 * Stateless layout driven only by state and onAction, which lets both previews below render it
 * without a view model.
 */
@Composable
private fun SearchHubContent(
    state: SearchHubState,
    onAction: (SearchHubIntent) -> Unit,
) {
    // Status and navigation bar padding keep the header and the bottom button clear of the system
    // bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        Header(
            params = HeaderParams.createSimple(
                title = stringResource(R.string.explore_search_hub_header),
                back = ClickableItem.Show { onAction(SearchHubIntent.BackClick) },
            ),
            modifier = Modifier
                .padding(bottom = 12.dp)
                .testTag("search_hub_what_header"),
        )
        // The field only displays whatText. A change to empty text is forwarded as ClearWhatClick;
        // any other change is not sent to the view model, and a click sends WhatClick instead.
        Search(
            params = SearchParams(
                text = state.whatText,
                hint = stringResource(R.string.search_services_or_businesses),
                size = SearchParams.Size.Large,
                onValueChange = { text -> if (text.isEmpty()) onAction(SearchHubIntent.ClearWhatClick) },
                onClick = { onAction(SearchHubIntent.WhatClick) },
            ),
            modifier = Modifier
                .testTag("search_hub_what_search")
                .padding(horizontal = 16.dp)
                .padding(bottom = 12.dp),
        )
        // whereText is a text resource resolved here with asString(). The clear button's
        // visibility comes from state rather than from whether the text is empty.
        Search(
            params = SearchParams(
                text = state.whereText.asString(),
                hint =  stringResource(R.string.search_entire_country),
                size = SearchParams.Size.Large,
                customIcon = R.drawable.control_pin_outlined,
                clearButtonAvailable = state.whereClearAvailable,
                onValueChange = { text -> if (text.isEmpty()) onAction(SearchHubIntent.ClearWhereClick) },
                onClick = { onAction(SearchHubIntent.WhereClick) },
            ),
            modifier = Modifier
                .testTag("search_hub_where_search")
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
        )
        // weight(1f) gives the list all space left over after the header, the fields and the
        // button, so the button stays pinned at the bottom while the list scrolls.
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(vertical = 16.dp),
        ) {
            // Recent searches are added before popular services, so they appear above them
            // whenever both lists are non-empty.
            recentSearchesSection(
                recentSearches = state.recentSearches,
                onRecentSearchClick = { params -> onAction(SearchHubIntent.RecentSearchClick(params)) },
            )
            popularServicesSection(
                popularServices = state.popularServices,
                onPopularServiceClick = { params -> onAction(SearchHubIntent.PopularServiceClick(params)) },
            )
        }
        PrimaryButton(
            text = stringResource(R.string.search),
            modifier = Modifier
                .testTag("search_hub_search_button")
                .padding(horizontal = 16.dp)
                .padding(
                    top = 16.dp,
                    bottom = 12.dp,
                ),
            onClick = { onAction(SearchHubIntent.SearchClick) },
        )
    }
}

/**
 * Adds recent searches through the generic suggestion section and picks a row composable for each
 * params subtype.
 */
private fun LazyListScope.recentSearchesSection(
    recentSearches: List<SuggestionItemParams>,
    onRecentSearchClick: (SuggestionItemParams) -> Unit,
) {
    suggestionSection(
        labelRes = R.string.recent_searches,
        suggestions = recentSearches,
        labelTestTag = "search_hub_recent_searches_label",
        itemTestTag = "search_hub_recent_searches_hint",
        row = { params, modifier ->
            when (params) {
                is SuggestionItemParams.Treatment -> {
                    // The click lambda is remembered per callback and params pair, so a row gets
                    // the same lambda instance across recompositions until one of them changes.
                    val onClick = remember(onRecentSearchClick, params) {
                        { onRecentSearchClick(params) }
                    }
                    TreatmentItem(
                        params,
                        onClick = onClick,
                        modifier = modifier.padding(horizontal = 16.dp),
                    )
                }

                is SuggestionItemParams.BusinessType -> {
                    val onClick = remember(onRecentSearchClick, params) {
                        { onRecentSearchClick(params) }
                    }
                    // Business rows get vertical padding of 12.dp on top of the horizontal
                    // padding, which treatment rows do not get.
                    BusinessItem(
                        params,
                        onClick = onClick,
                        modifier = modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    )
                }
            }
        },
    )
}

/**
 * Unlike the suggestion sections, all popular services live inside one lazy item, so the FlowRow
 * can wrap its buttons across lines.
 */
private fun LazyListScope.popularServicesSection(
    popularServices: List<PopularServiceParams>,
    onPopularServiceClick: (PopularServiceParams) -> Unit,
) {
    // With an empty list, nothing is emitted, not even the label or the spacer.
    if (popularServices.isEmpty()) return

    item(key = "popular_services") {
        SectionLabel(text = stringResource(R.string.popular_services))
        FlowRow(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            PopularServiceButtons(
                popularServices = popularServices,
                onPopularServiceClick = onPopularServiceClick,
            )
        }
        // This spacer is 40.dp, wider than the 24.dp spacer that ends a suggestion section.
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Emits a label item, one item per suggestion and a trailing spacer, or nothing at all when the
 * list is empty. The row lambda receives a modifier that already carries the item test tag, and
 * callers add their own padding to it.
 */
private fun <T : SuggestionItemParams> LazyListScope.suggestionSection(
    @StringRes labelRes: Int,
    suggestions: List<T>,
    labelTestTag: String,
    itemTestTag: String,
    row: @Composable (T, Modifier) -> Unit,
) {
    if (suggestions.isEmpty()) return

    // Header and spacer keys embed the label's resource id, so two sections built by this function
    // get distinct keys in the same list.
    item(key = "header:$labelRes") {
        SectionLabel(
            text = stringResource(labelRes),
            modifier = Modifier.testTag(labelTestTag),
        )
    }
    // Each suggestion is keyed by its params hashCode, so a row's key depends on the params'
    // contents.
    items(
        items = suggestions,
        key = { item -> item.hashCode() },
    ) { params ->
        row(
            params,
            Modifier.testTag(itemTestTag),
        )
    }
    item(key = "spacer:$labelRes") {
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Preview
@Composable
private fun SearchHubContentPopulatedPreview() {
    // Fills every section so the populated layout can be checked: two recent searches of different
    // types and three popular services.
    SearchHubContent(
        state = SearchHubState(
            whatText = "Haircut",
            whereText = textResource("12 Sample Street, Exampletown"),
            whereClearAvailable = true,
            recentSearches = persistentListOf<SuggestionItemParams>(
                SuggestionItemParams.Treatment(
                    1,
                    AnnotatedString("Balayage"),
                ),
                SuggestionItemParams.Business(
                    1,
                    null,
                    AnnotatedString("Sample Hair Barber"),
                    "123 Main St, New York",
                ),
            ),
            popularServices = persistentListOf(
                PopularServiceParams(1, "Haircut"),
                PopularServiceParams(2, "Manicure"),
                PopularServiceParams(3, "Massage"),
            ),
        ),
        onAction = {},
    )
}

@Preview
@Composable
private fun SearchHubContentEmptyPreview() {
    // Default state renders just the header, the empty fields and the button, because empty lists
    // make both sections return early.
    SearchHubContent(
        state = SearchHubState(),
        onAction = {},
    )
}
