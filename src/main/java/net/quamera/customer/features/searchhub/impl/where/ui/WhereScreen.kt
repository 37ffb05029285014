/*
 * Renders a sheet for picking a location: a search field above a list that shows the current and
 * recent locations, matching hints, or a no-results message, all read from WhereState. Every user
 * interaction becomes a WhereIntent passed to viewModel.onAction. The view model answers in two
 * ways: with state updates, which are collected while the lifecycle allows, and with one-off
 * WhereSideEffect events, which this screen turns into navigation, toasts, a permission request or
 * the rationale dialog. Permission results go back to the view model as LocationPermissionResult
 * intents. Only the rationale dialog's visibility is held locally; the previews render
 * WhereContent with fixed states.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import net.quamera.common.ui.accessibility.sectionHeading
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.clearFocusOnClick
import net.quamera.common.ui.utils.focusRequesterIfNotNull
import net.quamera.common.ui.utils.hideKeyboardOnScroll
import net.quamera.customer.basic.R
import net.quamera.customer.features.searchhub.api.where.model.LocationHint
import net.quamera.customer.features.searchhub.impl.where.ui.components.CurrentLocationRow
import net.quamera.customer.features.searchhub.impl.where.ui.components.LocationHintRow
import net.quamera.customer.features.searchhub.impl.where.ui.components.LocationPermissionRationaleDialog
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.location.api.model.Coordinates
import net.quamera.shared.navigation.currentComposeNavigator
import net.quamera.shared.permissions.rememberLocationPermissions
import net.quamera.shared.ui.components.layout.Screen
import net.quamera.shared.ui.components.toast.showToast

/**
 * Entry composable that connects WhereViewModel to the UI. The focusRequester comes from the
 * caller and is forwarded to the search field; it may be null.
 */
@Composable
fun WhereScreen(
    focusRequester: FocusRequester?,
    viewModel: WhereViewModel = hiltViewModel<WhereViewModel>(),
) {
    // Navigator and context are captured here because the side-effect handler and the dialog's
    // confirm action run outside the composable body and need them.
    val navigator = currentComposeNavigator
    val context = LocalContext.current

    // The results map holds one granted flag per requested permission; an empty map yields false
    // from any, which the view model receives as a denial.
    val locationPermissionsState = rememberLocationPermissions { results, _ ->
        // Granting any of the location permissions is enough
        viewModel.onAction(WhereIntent.LocationPermissionResult(results.values.any { it }))
    }

    // Held with remember rather than in WhereState, so the dialog's visibility lives only in this
    // composition and is set to true only by the ShowPermissionRationale side effect.
    val showPermissionRationaleDialog = remember { mutableStateOf(false) }

    // System back is not handled here directly; it becomes a BackClick intent, and the screen only
    // leaves once the view model emits NavigateBack.
    BackHandler {
        viewModel.onAction(WhereIntent.BackClick)
    }

    // Events are consumed once as they arrive, unlike state, so a navigation or toast does not
    // repeat when the screen recomposes.
    net.quamera.shared.lifecycle.redux.ObserveAsEvents(viewModel.sideEffects) { sideEffect ->
        when (sideEffect) {
            WhereSideEffect.NavigateBack -> {
                navigator.back()
            }
            is WhereSideEffect.FinishWithResult -> {
                // Closes the screen and hands the chosen result back through the navigator, as
                // opposed to NavigateBack, which returns nothing.
                navigator.finishWithResult(sideEffect.result)
            }
            is WhereSideEffect.ShowError -> {
                context.showToast(sideEffect.toastParams)
            }
            WhereSideEffect.RequestLocationPermission -> {
                // The outcome of this request arrives asynchronously in the
                // rememberLocationPermissions callback above, not here.
                locationPermissionsState.launchRequest()
            }
            WhereSideEffect.ShowPermissionRationale -> {
                showPermissionRationaleDialog.value = true
            }
        }
    }

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below its active state,
    // so the UI only reads state while visible.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // The loading overlay is driven only by isResolvingHint, which is separate from
    // hintsLoading.
    Screen(
        backgroundColor = Color.Transparent,
        isFullScreenLoader = state.isResolvingHint,
    ) {
        // query is passed alongside state although it equals state.query, so both the search field
        // and the rows receive the same text.
        WhereContent(
            query = state.query,
            state = state,
            onBackClick = { viewModel.onAction(WhereIntent.BackClick) },
            onQueryChange = { viewModel.onAction(WhereIntent.QueryChange(it)) },
            onHintClick = { viewModel.onAction(WhereIntent.HintClick(it)) },
            onRecentLocationClick = { viewModel.onAction(WhereIntent.RecentLocationClick(it)) },
            onCurrentLocationClick = { viewModel.onAction(WhereIntent.CurrentLocationClick) },
            onEnableLocationClick = { viewModel.onAction(WhereIntent.EnableLocationClick) },
            onSearchActionClick = { viewModel.onAction(WhereIntent.SearchActionClick) },
            onCancelClick = { viewModel.onAction(WhereIntent.CancelClick) },
            focusRequester = focusRequester,
        )

        // Confirming opens the system app-details settings page for this package, built as a
        // package URI from context.packageName, because a permission that can no longer be
        // requested in-app must be granted there; both buttons hide the dialog first.
        LocationPermissionRationaleDialog(
            showPermissionRationaleDialog.value,
            onConfirm = {
                showPermissionRationaleDialog.value = false
                context.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null),
                    )
                )
            },
            onDismiss = {
                showPermissionRationaleDialog.value = false
            },
        )
    }
}

/**
 * Stateless layout used by both the screen and the previews; it only reads state and forwards each
 * interaction to its matching callback.
 */
@Composable
private fun WhereContent(
    query: String,
    state: WhereState,
    onBackClick: () -> Unit,
    onQueryChange: (String) -> Unit,
    onHintClick: (LocationHint) -> Unit,
    onRecentLocationClick: (LocationHint) -> Unit,
    onCurrentLocationClick: () -> Unit,
    onEnableLocationClick: () -> Unit,
    onSearchActionClick: () -> Unit,
    onCancelClick: () -> Unit,
    focusRequester: FocusRequester? = null,
) {
    SheetLayout(onBackClick = onBackClick) {
        // The search field is always rendered above the list; its text comes back from state, so
        // typed input appears only after the view model updates query.
        Search(
            modifier = Modifier
                .testTag("explore_where_search")
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp, bottom = 16.dp)
                .focusRequesterIfNotNull(focusRequester),
            params = SearchParams(
                text = query,
                hint = stringResource(R.string.search_enter_new_location),
                onValueChange = onQueryChange,
                onSearchActionClicked = onSearchActionClick,
                onCancelClicked = onCancelClick,
            ),
        )

        val listState = rememberLazyListState()
        // Keyed on the hints list, so every new result list restarts the effect and jumps back to
        // the first item instead of keeping the old scroll offset.
        LaunchedEffect(key1 = state.hints) {
            listState.scrollToItem(0)
        }

        // Navigation-bar insets are added to the fixed padding, so the last row clears the system
        // bar; with a 48dp bar the bottom padding becomes 48 + 16 = 64dp.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .hideKeyboardOnScroll(),
            state = listState,
            contentPadding = WindowInsets.navigationBars.add(
                WindowInsets(top = 8.dp, bottom = 16.dp)
            ).asPaddingValues(),
        ) {
            // Branch order sets precedence. While the query is empty, noResults and
            // hints are ignored, and the no-results text wins over any hints.
            if (state.isQueryEmpty) {
                // Reached only while the query is empty; this branch ignores hints and noResults
                // entirely.
                recentLocationsSection(
                    currentLocation = state.currentLocation,
                    recentLocations = state.recentLocations,
                    query = query,
                    onCurrentLocationClick = onCurrentLocationClick,
                    onEnableLocationClick = onEnableLocationClick,
                    onRecentLocationClick = onRecentLocationClick,
                )
            } else if (state.noResults) {
                noResultsItem()
            } else {
                hintListSection(
                    hints = state.hints,
                    query = query,
                    onHintClick = onHintClick,
                )
            }
        }
    }
}

/**
 * The current-location item is emitted unconditionally, whereas the label and recent rows appear
 * only when recentLocations is non-empty.
 */
private fun LazyListScope.recentLocationsSection(
    currentLocation: CurrentLocation?,
    recentLocations: ImmutableList<LocationHint>,
    query: String,
    onCurrentLocationClick: () -> Unit,
    onEnableLocationClick: () -> Unit,
    onRecentLocationClick: (LocationHint) -> Unit,
) {
    // A null currentLocation and CurrentLocation.Unavailable both give false and a null label;
    // only Available supplies true plus its label, e.g. the label "Krakowska 18, Psie Pole,
    // Wrocław" from the first preview.
    item(key = "current_location") {
        CurrentLocationRow(
            currentLocation is CurrentLocation.Available,
            (currentLocation as? CurrentLocation.Available)?.label,
            onCurrentLocationClick,
            onEnableLocationClick,
            Modifier
                .testTag("explore_where_current_location")
                .padding(horizontal = 16.dp),
        )
        // The spacer sits inside the same item, so the 24dp gap scrolls together with the
        // current-location row.
        Spacer(Modifier.height(24.dp))
    }
    if (recentLocations.isNotEmpty()) {
        item(key = "recent_locations_label") {
            Text(
                text = stringResource(R.string.search_hub_recent_locations),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
            )
        }
        // Keys are built from the index, so they stay unique even if two hints are equal; the
        // "recent_location_" prefix keeps them distinct from the fixed keys above.
        itemsIndexed(
            recentLocations,
            key = { index, _ -> "recent_location_$index" },
        ) { _, hint ->
            LocationHintRow(
                hint,
                query,
                { onRecentLocationClick(hint) },
                Modifier
                    .testTag("explore_where_recent_locations_hint")
                    .padding(horizontal = 16.dp),
            )
        }
    }
}

/**
 * Each row's click lambda captures its own hint, so onHintClick receives the clicked element
 * rather than an index.
 */
private fun LazyListScope.hintListSection(
    hints: ImmutableList<LocationHint>,
    query: String,
    onHintClick: (LocationHint) -> Unit,
) {
    // Index-based keys, e.g. "hint_0" and "hint_1", are reused for whatever hint occupies that
    // position after the list changes.
    itemsIndexed(
        hints,
        key = { index, _ -> "hint_$index" },
    ) { _, hint ->
        LocationHintRow(
            hint,
            query,
            { onHintClick(hint) },
            Modifier
                .testTag("explore_where_location_item")
                .padding(horizontal = 16.dp),
        )
    }
}

/**
 * A single fixed-key item, so at most one no-results message is ever in the list.
 */
private fun LazyListScope.noResultsItem() {
    item(key = "no_results") {
        Text(
            text = stringResource(R.string.search_hub_no_results),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = QuameraTheme.colors.contentPrimary,
        )
    }
}

/**
 * Wraps the content in a sheet with a back header, so the header back button and the system back
 * (through BackHandler) both lead to BackClick.
 */
@Composable
private fun SheetLayout(
    onBackClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Sheet(
        SheetHeaderParams(
            type = SheetHeaderParams.Type.Back(onClick = onBackClick),
        ),
        false,
    ) {
        // Puts the title above whatever the caller supplies, so the search field and the list
        // stack below it in one column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clearFocusOnClick(),
        ) {
            // Marked as a section heading, so accessibility services can jump to it.
            Text(
                text = stringResource(id = R.string.search_hub_where_title),
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .padding(horizontal = 16.dp)
                    .sectionHeading(),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingL,
            )
            content()
        }
    }
}

@Preview
@Composable
private fun WhereContentRecentLocationsAvailablePreview() {
    val query = ""
    // With an empty query and an Available location, this preview shows a labelled
    // current-location row, the recent label and two recent rows.
    val state = WhereState(
        recentLocations = persistentListOf(
            LocationHint("Krakowska 12", "1", "Krakowska 12", "12 Sample Street, Springfield"),
            LocationHint("Rynek", "2", "Rynek", "Wrocław"),
        ),
        currentLocation = CurrentLocation.Available(
            Coordinates(51.1078852, 17.0385376),
            "Krakowska 18, Psie Pole, Wrocław",
        ),
        isQueryEmpty = true,
    )

    WhereContent(
        query = query,
        state = state,
        onBackClick = {},
        onQueryChange = {},
        onHintClick = {},
        onRecentLocationClick = {},
        onCurrentLocationClick = {},
        onEnableLocationClick = {},
        onSearchActionClick = {},
        onCancelClick = {},
    )
}

@Preview
@Composable
private fun WhereContentRecentLocationsUnavailablePreview() {
    val query = ""
    // Unavailable makes CurrentLocationRow get false and a null label, so this preview shows the
    // row's other look beside one recent location.
    val state = WhereState(
        recentLocations = persistentListOf(
            LocationHint("Krakowska 12", "1", "Krakowska 12", "12 Sample Street, Springfield"),
        ),
        currentLocation = CurrentLocation.Unavailable,
        isQueryEmpty = true,
    )

    WhereContent(
        query = query,
        state = state,
        onBackClick = {},
        onQueryChange = {},
        onHintClick = {},
        onRecentLocationClick = {},
        onCurrentLocationClick = {},
        onEnableLocationClick = {},
        onSearchActionClick = {},
        onCancelClick = {},
    )
}

@Preview
@Composable
private fun WhereContentHintResultsPreview() {
    val query = "Krak"
    // A non-empty query skips the recent section, so when noResults is false the two hints render
    // through hintListSection.
    val state = WhereState(
        hints = persistentListOf(
            LocationHint("Krakowska 18", "1", "Krakowska 18", "Wrocław, Polska"),
            LocationHint("Krakowska 20", "2", "Krakowska 20", "Wrocław, Polska"),
        ),
        isQueryEmpty = false,
    )

    WhereContent(
        query = query,
        state = state,
        onBackClick = {},
        onQueryChange = {},
        onHintClick = {},
        onRecentLocationClick = {},
        onCurrentLocationClick = {},
        onEnableLocationClick = {},
        onSearchActionClick = {},
        onCancelClick = {},
    )
}

@Preview
@Composable
private fun WhereContentNoResultsPreview() {
    // noResults shows only because isQueryEmpty is false. With recent locations
    // visible, that branch takes precedence.
    val query = "xxx"
    // Only noResults and isQueryEmpty are set, so the list renders the single no-results item.
    val state = WhereState(
        noResults = true,
        isQueryEmpty = false,
    )

    WhereContent(
        query = query,
        state = state,
        onBackClick = {},
        onQueryChange = {},
        onHintClick = {},
        onRecentLocationClick = {},
        onCurrentLocationClick = {},
        onEnableLocationClick = {},
        onSearchActionClick = {},
        onCancelClick = {},
    )
}

@Preview
@Composable
private fun WhereContentHintsLoadingPreview() {
    val query = "Wars"
    // WhereContent does not read hintsLoading, so this preview's list follows isQueryEmpty,
    // noResults and hints alone; the full-screen loader depends on isResolvingHint in WhereScreen.
    val state = WhereState(
        hintsLoading = true,
        isQueryEmpty = false,
    )

    WhereContent(
        query = query,
        state = state,
        onBackClick = {},
        onQueryChange = {},
        onHintClick = {},
        onRecentLocationClick = {},
        onCurrentLocationClick = {},
        onEnableLocationClick = {},
        onSearchActionClick = {},
        onCancelClick = {},
    )
}
