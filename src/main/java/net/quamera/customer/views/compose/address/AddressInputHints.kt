/*
 * Shows a full-screen address search: a small header with a back action, a search field, and below
 * them either a "no results" empty state or a scrolling list of hint rows. All displayed values
 * come from params, and user actions leave only through its callbacks. The composable keeps no
 * state of its own, so the caller must feed each changed input back in as inputText.
 */
package net.quamera.customer.views.compose.address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R

@Composable
fun AddressInputHints(
    params: AddressInputHintsParams,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title text comes from titleResId, and the back click calls params.onBackPressed.
        HeaderSmall(
            params = HeaderSmallParams.createSimple(
                back = ClickableItem.Show(params.onBackPressed),
                text = stringResource(params.titleResId),
            )
        )
        // The field is controlled. Each keystroke goes to onInputChange and appears only once the
        // caller passes the new inputText back. The IME search action calls onImeDone, and
        // titleResId is reused as the hint.
        Search(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            params = SearchParams(
                text = params.inputText,
                hint = stringResource(params.titleResId),
                keyboardOptions = params.keyboardOptions,
                semanticsContentType = params.contentTypes,
                onValueChange = {
                    params.onInputChange(it)
                },
                onSearchActionClicked = { params.onImeDone() },
            ),
        )
        // Only showEmptyState picks the branch, so hints are not drawn when it is true, even if
        // the list is non-empty.
        if (params.showEmptyState) {
            // weight(1f) gives the empty state all the height left under the header and search
            // field.
            EmptyState(
                modifier = Modifier
                    .weight(weight = 1f)
                    .fillMaxWidth()
                    .padding(36.dp),
                params = EmptyStateParams(
                    mode = EmptyStateParams.Mode.Medium(
                        texts = EmptyStateParams.Texts.HeaderAndDescription(
                            header = stringResource(R.string.no_results),
                            description = stringResource(R.string.no_results_description),
                        ),
                    ),
                    imageType = EmptyStateParams.ImageType.Search,
                ),
            )
        } else {
            // weight(1f) bounds the list to the remaining height so it scrolls there.
            LazyColumn(
                modifier = Modifier
                    .weight(weight = 1f),
            ) {
                // Each hint goes unchanged to AddressStreetHintRow. With no key given, rows are
                // keyed by position.
                items(params.hints) { item ->
                    AddressStreetHintRow(
                        params = item,
                    )
                }
            }
        }
    }
}
