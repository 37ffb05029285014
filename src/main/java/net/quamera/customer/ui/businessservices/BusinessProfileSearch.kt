/*
 * Renders a stateless search field whose text and expanded state come from the caller, reporting
 * taps, edits and clearing through callbacks. An effect keyed on the search mode moves focus into
 * the field when search mode turns on and clears focus when it turns off, through a focus
 * requester attached to the field's modifier.
 */
package net.quamera.customer.ui.businessservices

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.customer.basic.R

@Composable
fun BusinessProfileSearch(
    inSearchMode: Boolean,
    searchQuery: String,
    onSearchClick: () -> Unit,
    onSearchChange: (String) -> Unit,
    onSearchCancelClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same requester instance is used by the modifier below and by the effect
    // across recompositions.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // True while rendered by preview tooling, where the focus calls are skipped.
    val inPreviewMode = LocalInspectionMode.current

    // Focus is requested or released whenever the search mode toggles; skipped in previews.
    LaunchedEffect(inSearchMode) {
        if (!inPreviewMode) {
            // The effect restarts each time inSearchMode changes, so this branch runs once per
            // toggle, not on every recomposition.
            if (inSearchMode) {
                focusRequester.requestFocus()
            } else {
                focusManager.clearFocus()
                // The wait is the effect's last step; if the mode flips again during it, the
                // effect is cancelled and restarted with the new value.
                delay(300.milliseconds)
            }
        }
    }

    // The field is only drawn expanded when inSearchMode is true; the clear button reports through
    // onSearchCancelClick.
    Search(
        params = SearchParams(
            query = searchQuery,
            placeholder = stringResource(R.string.business_details_search_hint),
            color = SearchParams.Color.White,
            expanded = inSearchMode,
            showCancel = true,
            onQueryClean = onSearchCancelClick,
            onQueryChange = onSearchChange,
            onClick = onSearchClick,
        ),
        modifier = modifier.focusRequester(focusRequester),
    )
}

/**
 * Collapsed state with an empty query.
 */
@Preview
@Composable
private fun BusinessProfileSearchCollapsedPreview() {
    BusinessProfileSearch(
        inSearchMode = false,
        searchQuery = "",
        onSearchClick = {},
        onSearchChange = {},
        onSearchCancelClick = {},
        modifier = Modifier.padding(16.dp),
    )
}

/**
 * Expanded state with a typed query.
 */
@Preview
@Composable
private fun BusinessProfileSearchActivePreview() {
    BusinessProfileSearch(
        inSearchMode = true,
        searchQuery = "Manicure",
        onSearchClick = {},
        onSearchChange = {},
        onSearchCancelClick = {},
        modifier = Modifier.padding(16.dp),
    )
}
